/*
 * Callbacks for errors, string-keyed result maps and status codes, each tagged with an int.
 */
package com.syletor.renyan.listener;

import java.util.HashMap;

public interface ResultListener {
    void onError(int i, Throwable th);

    void onResult(int i, HashMap<String, Object> hashMap);

    void onStatus(int i);
}
