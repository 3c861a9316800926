package com.syletor.renyan.activities;

class DynamaticErrorIgnoreHandler implements f.d.c_2 {
    final DynamaticCardDetailActivity activity;

    DynamaticErrorIgnoreHandler(DynamaticCardDetailActivity a) {
        activity = a;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    /**
     * Errors are dropped with no toast and no state change.
     */
    public void handleError(Throwable t) {

    }
}
