/*
 * Bridges OkHttp's background callbacks to a ResultCallback on the main thread. Transport errors
 * and body-read errors post a FailureRunnable, a parsed body posts a SuccessRunnable, and
 * malformed JSON posts a NullResultRunnable.
 */
package com.syletor.renyan.rylogic.http;

import com.google.gson.JsonSyntaxException;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.syletor.renyan.rylogic.http.callback.ResultCallback;

import java.io.IOException;

class ResponseCallback implements Callback {

    final HttpManager manager;

    final ResultCallback callback;

    ResponseCallback(HttpManager manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        manager.mainHandler.post(new FailureRunnable(this, e));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String json;
        try {
            // Every status code reaches this point, so the body of an error response is read and
            // parsed the same way. A read failure is reported like a transport failure.
            json = response.body().string();
        } catch (IOException e) {
            manager.mainHandler.post(new FailureRunnable(this, e));
            return;
        }
        try {
            // The class returned by callback.getType() decides what Gson builds. The parsed object
            // is handed over untyped, as Object.
            Object o = manager.gson.fromJson(json, callback.getType());
            manager.mainHandler.post(new SuccessRunnable(this, o));
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            manager.mainHandler.post(new NullResultRunnable(this));
        }
    }

}
