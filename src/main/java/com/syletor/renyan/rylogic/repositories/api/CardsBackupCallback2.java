/*
 * Passes a ResultCallback's outcome, either the success object or the exception, unchanged to the
 * callback that the given CardRepository holds, and reports Cards as its result type.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.syletor.renyan.rylogic.http.callback.ResultCallback;
import com.syletor.renyan.rylogic.repositories.entities.Cards;

class CardsBackupCallback2 extends ResultCallback {

    final CardRepository repository;

    CardsBackupCallback2(CardRepository repository) {this.repository = repository;}

    @Override
    public void onSuccess(Object object) {
        repository.callback.onSuccess(object);
    }

    @Override
    public void onError(Exception e) {
        repository.callback.onError(e);
    }

    /**
     * Cards.class is the type reported through getType.
     */
    @Override
    public Class getType() {
        return Cards.class;
    }
}
