package com.syletor.renyan.activities;

 class StopLoadingErrorAction implements f.d.c_2 {
    final AlbumCardsActivity activity;

    StopLoadingErrorAction(AlbumCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object error) {
        onError((Throwable) error);
    }

    public void onError(Throwable throwable) {
        activity.hideLoading();
        activity.exitSelectionMode();
        activity.handleError(throwable);
    }
}
