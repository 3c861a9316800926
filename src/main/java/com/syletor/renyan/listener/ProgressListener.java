/*
 * Callbacks for progress updates, step changes and cancellation, each carrying integer arguments.
 */
package com.syletor.renyan.listener;

public interface ProgressListener {
    void onProgress(int i, int i2, int i3);
    void onStep(int i, int i2, int i3);
    void onCancel(int i);
}
