package com.syletor.renyan.fragments;

class StoreLoadError implements f.d.c_2<Throwable> {

    final StoreFragment fragment;

    StoreLoadError(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable error) {
        fragment.handleError(error);
        // The spinner stops after error handling, so a failed load does not leave it spinning.
        fragment.refreshLayout.setRefreshing(false);
    }
}
