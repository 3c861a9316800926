/*
 * Carries an IOException from the network thread so that, when run, it is passed to the owning
 * result callback's onError.
 */
package com.syletor.renyan.rylogic.http;

import java.io.IOException;

class FailureRunnable implements Runnable {
    final ResponseCallback parent;
    final IOException exception;

    FailureRunnable(ResponseCallback parent, IOException e) {
        this.parent = parent;
        this.exception = e;
    }

    @Override
    public void run() {
        parent.callback.onError(exception);
    }
}
