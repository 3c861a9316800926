/*
 * Success callback for the punch process list: after loading is hidden, a successful result
 * replaces the contents of the activity's punchProcesses, commits the calendar's current state
 * without changes, and selects the date at beginTime; a failure only toasts.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.PunchProcesses;
import com.syletor.renyan.util.ToastUtils;

import java.util.Date;
import rx.functions.Action1;

class PunchProcessesLoadAction implements Action1 {

    final PunchProcessActivity activity;

    PunchProcessesLoadAction(PunchProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleProcesses((PunchProcesses) o);
    }

    public void handleProcesses(PunchProcesses result) {
        activity.hideLoading();
        if (result.success()) {
            activity.punchProcesses.clear();
            activity.punchProcesses.addAll(result.getProcesses());
            activity.calendarView.state().edit().commit();
            // beginTime is taken as epoch milliseconds, since it is passed to the Date(long)
            // constructor.
            activity.selectDate(new Date(activity.beginTime));
        } else {
            ToastUtils.showShortToast(result.getMsg());
        }
    }
}
