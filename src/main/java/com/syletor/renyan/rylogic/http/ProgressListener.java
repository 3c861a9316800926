/*
 * Receives the bytes read so far, the total length, and whether reading has ended.
 */
package com.syletor.renyan.rylogic.http;

public interface ProgressListener {
    void onProgress(long progress, long total, boolean done);
}
