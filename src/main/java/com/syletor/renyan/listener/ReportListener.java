/*
 * Callbacks that deliver a record (uid, wordsSign, audioID, result), a failure, and completion.
 */
package com.syletor.renyan.listener;

public interface ReportListener {
    void onRecord(String uid, String wordsSign, String audioID, int result);
    void onFailure(Throwable t);
    void onFinish();
}
