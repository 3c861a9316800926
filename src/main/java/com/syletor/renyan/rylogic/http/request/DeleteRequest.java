/*
 * Sends an HTTP DELETE. When string content was given it goes as a JSON body; otherwise the params
 * are appended to the url as a query string.
 */
package com.syletor.renyan.rylogic.http.request;

import android.net.Uri;
import android.text.TextUtils;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.util.Map;

public class DeleteRequest extends BaseRequest {

    public DeleteRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers) {
        super(url, tag, params, headers);
    }

    public DeleteRequest(String url, Object tag, String content, Map<String, String> headers) {
        super(url, tag, content, headers);
    }


    @Override
    protected Request buildRequest() {
        // Checked first, so an empty or null url fails during prepare with an
        // IllegalArgumentException.
        if (TextUtils.isEmpty(url)) throw new IllegalArgumentException("url can not be empty!");
        Request.Builder builder = new Request.Builder();
        addHeaders(builder, headers);
        // body was built by buildBody, which prepare runs first. When a body exists, params are
        // not sent.
        if (body != null) {
            builder.url(url).tag(tag).delete(body);
        } else {
            // url is replaced by the query form: "/items" with params {id=5} becomes
            // "/items?id=5".
            url = buildUrl(url, params);
            builder.url(url).tag(tag).delete();
        }
        return builder.build();
    }

    @Override
    protected RequestBody buildBody() {
        return content != null ? RequestBody.create(MediaType.parse(getContentType()), content) : null;
    }

    @Override
    protected String getContentType() {
        return "application/json;charset=" + getCharset();
    }

    /**
     * Values are escaped with Uri.encode; keys are appended as they are.
     */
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
        // Drops the trailing '&', or the lone '?' when there are no params: "/items?" becomes
        // "/items".
        return builder.deleteCharAt(builder.length() - 1).toString();
    }
}
