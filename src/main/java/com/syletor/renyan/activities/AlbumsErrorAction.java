package com.syletor.renyan.activities;

 class AlbumsErrorAction implements f.d.c_2 {
    final AlbumCardsActivity activity;

    AlbumsErrorAction(AlbumCardsActivity activity) {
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
