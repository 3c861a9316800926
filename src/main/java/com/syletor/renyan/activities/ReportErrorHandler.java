package com.syletor.renyan.activities;

/**
 * Report error callback; hides loading, then hands the Throwable to handleError.
 */
class ReportErrorHandler implements f.d.c_2 {
    final ReportActivity activity;

    ReportErrorHandler(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        call((Throwable) o);
    }

    public void call(Throwable t) {
        activity.hideLoading();
        activity.handleError(t);
    }
}
