/*
 * Sends an HTTP POST whose body is the content string, marked as JSON in UTF-8. Both constructors
 * pass a null tag, which setTag can replace.
 */
package com.syletor.renyan.rylogic.http.request;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.util.Map;

public class PostRequest extends BaseRequest {

    public PostRequest(String url, String content, Map<String, String> headers) {
        super(url, null, content, headers);
    }

    public PostRequest(String url, String content) {
        super(url, null, content, null);
    }


    @Override
    protected Request buildRequest() {
        Request.Builder builder = new Request.Builder();
        addHeaders(builder, headers);
        // Unlike the other request types, there is no url check here. The body always comes from
        // buildBody, which prepare runs first.
        builder.url(url).tag(tag).post(body);
        return builder.build();
    }

    @Override
    protected RequestBody buildBody() {
        // The media type comes from the overridden getContentType,
        // "application/json;charset=utf-8".
        return RequestBody.create(MediaType.parse(getContentType()), content);
    }

    @Override
    protected String getContentType() {
        return "application/json;charset=" + getCharset();
    }
}
