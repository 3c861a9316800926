/*
 * Holds one OkHttpClient with 30-second read and connect timeouts, a Handler on the main looper
 * and a shared Gson. Requests go out in one of three ways: queued with a raw OkHttp Callback,
 * queued through ResponseCallback so parsed results reach a ResultCallback on the main thread, or
 * run synchronously. Calls can be cancelled by tag.
 */
package com.syletor.renyan.rylogic.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.syletor.renyan.rylogic.http.callback.ResultCallback;
import com.syletor.renyan.rylogic.gson.GsonProvider;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class HttpManager {


    /**
     * volatile lets the double-checked locking in getInstance see a fully built manager.
     */
    private static volatile HttpManager instance;
    private OkHttpClient client;
    Gson gson;
    Handler mainHandler;

    public HttpManager() {
        this.client = new OkHttpClient();
        // Built on the main looper, so every runnable posted here runs on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        gson = GsonProvider.getGson();
        client.setReadTimeout(30, TimeUnit.SECONDS);
        client.setConnectTimeout(30, TimeUnit.SECONDS);
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating a manager.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }


    public void enqueue3(Request request, Callback callback) {
        client.newCall(request).enqueue(callback);
    }

    /**
     * The wrapper parses the body with gson and posts the outcome through mainHandler.
     */
    public void enqueue2(Request request, ResultCallback callback) {
        Call call = client.newCall(request);
        call.enqueue(new ResponseCallback(this, callback));
    }

    public Response execute2(Request request) throws IOException {
        return client.newCall(request).execute();
    }

    public void cancel(Object tag) {
        client.cancel(tag);
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
