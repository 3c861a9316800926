/*
 * Reports a body that Gson could not parse by calling the result callback's onError with null.
 */
package com.syletor.renyan.rylogic.http;

class NullResultRunnable implements Runnable {
    final ResponseCallback parent;

    NullResultRunnable(ResponseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.callback.onError(null);
    }
}
