/*
 * Posted by CardsResponseCallback to its Handler, so the stored IOException reaches the repository
 * callback's onError on the Handler's thread.
 */
package com.syletor.renyan.rylogic.repositories.api;

import java.io.IOException;

class FailureRunnable implements Runnable {
    final CardsResponseCallback parent;
    final IOException error;

    FailureRunnable(CardsResponseCallback parent, IOException e) {
        this.parent = parent;
        this.error = e;
    }

    @Override
    public void run() {
        parent.outer.callback.onError(error);
    }
}
