/*
 * Dismisses the join callback's progress dialog; the callback's error path posts it to the UI
 * thread.
 */
package com.syletor.renyan.fragments;

class DismissDialogTask implements Runnable {
    final ChatRoomJoinCallback outer;

    DismissDialogTask(ChatRoomJoinCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.dialog.dismiss();
    }
}
