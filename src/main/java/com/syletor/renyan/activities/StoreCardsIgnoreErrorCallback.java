package com.syletor.renyan.activities;

class StoreCardsIgnoreErrorCallback implements f.d.c_2<Throwable> {
    final StoreCardsDetailActivity activity;
    StoreCardsIgnoreErrorCallback(StoreCardsDetailActivity activity){this.activity = activity;}
    @Override
    public void call(Throwable throwable) {
        handleIgnoredError(throwable);
    }
    /**
     * Swallows the error. Nothing is shown and no state changes.
     */
    public void handleIgnoredError(Throwable error){
    }
}
