/*
 * Sends an HTTP GET with no body, carrying params as a query string built onto the url and
 * applying any given headers.
 */
package com.syletor.renyan.rylogic.http.request;

import android.net.Uri;
import android.text.TextUtils;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.util.Map;

public class GetRequest extends BaseRequest {

    public GetRequest(String url, String tag, Map<String, String> params, Map<String, String> headers) {
        super(url, tag, params, headers);
    }

    @Override
    protected Request buildRequest() {
        // An empty or null url throws an IllegalArgumentException before anything is built.
        if (TextUtils.isEmpty(url)) throw new IllegalArgumentException("url can not be empty!");
        // Example: url "/list" with params {q=a b} becomes "/list?q=a%20b", because values pass
        // through Uri.encode.
        url = buildUrl(url, params);
        Request.Builder builder = new Request.Builder();
        addHeaders(builder, headers);
        builder.url(url).tag(tag);
        return builder.build();
    }

    @Override
    protected RequestBody buildBody() {
        return null;
    }


    private String buildUrl(String url, Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        builder.append(url + "?");
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                builder.append(key)
                        .append("=")
                        .append(Uri.encode(params.get(key)))
                        .append("&");
            }
        }
        // Removes the final '&', or the '?' itself when params are null or empty, so the url is
        // left unchanged.
        return builder.deleteCharAt(builder.length() - 1).toString();
    }
}
