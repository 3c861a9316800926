/*
 * Base for HTTP requests sent through the shared HttpManager. Subclasses build an OkHttp body and
 * request. Each enqueue or execute call first runs prepare, which builds the body before the
 * request so that buildRequest can use the body field. The tag placed on the built request is the
 * one cancel later uses.
 */
package com.syletor.renyan.rylogic.http.request;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.syletor.renyan.rylogic.http.HttpManager;
import com.syletor.renyan.rylogic.http.callback.ResultCallback;

import java.io.IOException;
import java.util.Map;

public abstract class BaseRequest {

    protected HttpManager manager;

    protected String url;

    protected Object tag;

    protected Map<String, String> params;

    protected Map<String, String> headers;

    protected String content;

    protected RequestBody body;

    protected Request request;


    /**
     * Each constructor fetches the shared manager. Fields a constructor does not take stay null,
     * and subclasses treat a null field as absent.
     */
    public BaseRequest(String url, Object tag, String content, Map<String, String> headers) {
        manager = HttpManager.getInstance();
        this.url = url;
        this.tag = tag;
        this.content = content;
        this.headers = headers;
    }

    public BaseRequest(String url, Object tag, Map<String, String> headers) {
        manager = HttpManager.getInstance();
        this.url = url;
        this.tag = tag;
        this.headers = headers;
    }

    public BaseRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers) {
        manager = HttpManager.getInstance();
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
    }


    protected abstract Request buildRequest();

    protected abstract RequestBody buildBody();

    protected void prepare() {
        body = buildBody();
        request = buildRequest();
    }

    /**
     * prepare runs on every call, so sending the same object again rebuilds both the body and the
     * request.
     */
    public BaseRequest enqueue(Callback callback) {
        prepare();
        manager.enqueue3(request, callback);
        return this;
    }

    public BaseRequest enqueue(ResultCallback callback) {
        prepare();
        manager.enqueue2(request, callback);
        return this;
    }

    public Response execute() throws IOException {
        prepare();
        return manager.execute2(request);
    }


    /**
     * A null builder is rejected. Headers are only applied when the map has entries, and
     * builder.headers replaces any headers already on the builder.
     */
    protected void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (builder == null) throw new IllegalArgumentException("builder can not be empty!");
        Headers.Builder headersBuilder = new Headers.Builder();
        if (headers != null && !headers.isEmpty()) {
            for (String key : headers.keySet()) {
                headersBuilder.add(key, headers.get(key));
            }
            builder.headers(headersBuilder.build());
        }
    }

    protected String getCharset() {
        return "utf-8";
    }

    protected String getContentType() {
        return "application/x-www-form-urlencoded;charset=" + getCharset();
    }

    /**
     * Takes effect on the next prepare, because the tag is copied into the Request when it is
     * built.
     */
    public BaseRequest setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Cancels through the client by tag, so other calls carrying an equal tag are cancelled too.
     */
    public void cancel() {
        manager.cancel(tag);
    }

}
