package com.syletor.renyan.activities;

 class CardsErrorAction implements f.d.c_2 {
    final AlbumCardsActivity activity;

    CardsErrorAction(AlbumCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object error) {
        onError((Throwable) error);
    }

    public void onError(Throwable throwable) {
        activity.cardAdapter.a(true);
        activity.cardAdapter.b();
        activity.handleError(throwable);
    }
}
