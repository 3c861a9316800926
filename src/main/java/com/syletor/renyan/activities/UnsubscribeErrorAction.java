package com.syletor.renyan.activities;

 class UnsubscribeErrorAction implements f.d.c_2 {
    final AlbumCardsActivity activity;

    UnsubscribeErrorAction(AlbumCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object error) {
        onError((Throwable) error);
    }

    public void onError(Throwable throwable) {
        activity.handleError(throwable);
    }
}
