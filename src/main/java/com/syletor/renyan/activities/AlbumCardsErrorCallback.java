package com.syletor.renyan.activities;

class AlbumCardsErrorCallback implements f.d.c_2 {
    final AlbumCardsActivity albumCardsActivity;

    /**
     * Anything that is not a Throwable fails this cast with ClassCastException.
     */
    public void call(Object o) {
        handleError((Throwable) o);
    }
    public void handleError(Throwable throwable) {

    }

    AlbumCardsErrorCallback(AlbumCardsActivity albumCardsActivity1) {
        albumCardsActivity = albumCardsActivity1;
    }
}
