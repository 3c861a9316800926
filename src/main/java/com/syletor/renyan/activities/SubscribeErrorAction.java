package com.syletor.renyan.activities;

 class SubscribeErrorAction implements f.d.c_2 {
    final AlbumCardsActivity activity;

    SubscribeErrorAction(AlbumCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object error) {
        onError((Throwable) error);
    }

    public void onError(Throwable throwable) {
        activity.hideLoading();
        activity.handleError(throwable);
    }
}
