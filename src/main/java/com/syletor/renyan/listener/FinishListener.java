/*
 * A single no-argument callback, signalling that some work has finished.
 */
package com.syletor.renyan.listener;

public interface FinishListener {
    void onFinished();
}
