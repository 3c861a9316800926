/*
 * Forwards reads to the delegate and keeps a running byte count. After each read it reports that
 * count, together with the body's content length, to the listener.
 */
package com.syletor.renyan.rylogic.http;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

import java.io.IOException;

class ProgressSource extends ForwardingSource {

    long totalBytes = 0;

    final ProgressResponseBody responseBody;

    ProgressSource(ProgressResponseBody responseBody, Source delegate) {
        super(delegate);
        this.responseBody = responseBody;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        // A result of -1 marks the end of the stream: it adds nothing, but it reports done as
        // true.
        totalBytes += bytesRead != -1 ? bytesRead : 0;
        responseBody.listener.onProgress(totalBytes, responseBody.body.contentLength(), bytesRead == -1);
        return bytesRead;
    }
}
