/*
 * Sends an HTTP PUT whose body is a byte array or a file, typed with the given media type. Both
 * constructors leave tag and params null, so the query-string step adds nothing unless params are
 * set on the object.
 */
package com.syletor.renyan.rylogic.http.request;

import android.text.TextUtils;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.util.Map;

public class PutRequest extends BaseRequest {

    /**
     * Each constructor sets exactly one of bytes or file. mediaType is parsed only when the body
     * is built.
     */
    private String mediaType;
    private byte[] bytes;
    private File file;


    public PutRequest(String url, byte[] bytes, String mediaType, Map<String, String> headers) {
        super(url, null, headers);
        this.mediaType = mediaType;
        this.bytes = bytes;
    }

    public PutRequest(String url, File file, String mediaType, Map<String, String> headers) {
        super(url, null, headers);
        this.mediaType = mediaType;
        this.file = file;
    }

    @Override
    protected Request buildRequest() {
        // An empty or null url throws an IllegalArgumentException during prepare.
        if (TextUtils.isEmpty(url)) throw new IllegalArgumentException("url can not be empty!");
        url = buildUrl(url, params);
        Request.Builder builder = new Request.Builder();
        addHeaders(builder, headers);
        builder.url(url)
                .tag(tag)
                .put(body);
        return builder.build();
    }

    @Override
    protected RequestBody buildBody() {
        RequestBody body = null;
        // bytes take precedence when both are present. With neither, the body stays null.
        if (bytes != null) {
            body = RequestBody.create(MediaType.parse(mediaType), bytes);
        } else if (file != null) {
            body = RequestBody.create(MediaType.parse(mediaType), file);
        }
        return body;
    }

    /**
     * Unlike GetRequest and DeleteRequest, values are appended without encoding, so they must
     * already be URL-safe.
     */
    private String buildUrl(String url, Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        builder.append(url + "?");
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                builder.append(key)
                        .append("=")
                        .append(params.get(key))
                        .append("&");
            }
        }
        // Strips the trailing '&' or '?': "/up?" becomes "/up", and "/up?k=v&" becomes "/up?k=v".
        return builder.deleteCharAt(builder.length() - 1).toString();
    }
}
