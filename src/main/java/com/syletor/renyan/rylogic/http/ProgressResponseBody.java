/*
 * Wraps a response body so that reads go through a ProgressSource, which reports to the listener.
 * Content type and length are passed straight through from the wrapped body.
 */
package com.syletor.renyan.rylogic.http;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.ResponseBody;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

import java.io.IOException;

public class ProgressResponseBody extends ResponseBody {

    private BufferedSource bufferedSource;

    final ResponseBody body;

    final ProgressListener listener;

    public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() throws IOException {
        // Built once and reused, so repeated source() calls share one read position and one
        // running byte count.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(body.source()));
        }
        return bufferedSource;
    }


    private Source wrapSource(Source source) {
        return new ProgressSource(this, source);
    }

}
