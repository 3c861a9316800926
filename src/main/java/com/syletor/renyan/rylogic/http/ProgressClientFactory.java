/*
 * Clones the given client, adds a ProgressInterceptor for the listener to the clone's network
 * interceptors and returns the clone.
 */
package com.syletor.renyan.rylogic.http;

import com.squareup.okhttp.OkHttpClient;

public class ProgressClientFactory {
    public static OkHttpClient withProgressListener(OkHttpClient client, final ProgressListener listener) {
        OkHttpClient temp = client.clone();
        temp.networkInterceptors().add(new ProgressInterceptor(listener));
        return temp;
    }
}
