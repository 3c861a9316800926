/*
 * Delivers a Gson-parsed result to the result callback's onSuccess when the main-thread Handler
 * runs it.
 */
package com.syletor.renyan.rylogic.http;

class SuccessRunnable implements Runnable {
    final ResponseCallback parent;
    final Object result;

    SuccessRunnable(ResponseCallback parent, Object result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        parent.callback.onSuccess(result);
    }
}
