/*
 * Runnable wrapper that lets the activity's bindShareButtons be scheduled or posted as a task.
 */
package com.syletor.renyan.activities;

class WebRefreshRunnable implements Runnable{
    final WebActivity activity;

    WebRefreshRunnable(WebActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bindShareButtons();
    }
}
