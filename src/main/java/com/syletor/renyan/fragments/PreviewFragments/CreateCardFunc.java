/*
 * The step of the publish chain between the picture upload and card creation. It turns the
 * upload's status either into the create-card request or into an error.
 */
package com.syletor.renyan.fragments.PreviewFragments;

import com.syletor.renyan.rylogic.repositories.entities.CreateCardResponseHeaderEntity;

import java.io.IOException;

import rx.Observable;
import rx.functions.Func1;

/**
 * Once the picture is stored (HTTP 200), creates the card that shows it.
 */
class CreateCardFunc implements Func1<Integer, Observable<CreateCardResponseHeaderEntity>> {
    final SwipePreviewFragment fragment;

    CreateCardFunc(SwipePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<CreateCardResponseHeaderEntity> call(Integer status) {
        // Any status other than 200 ends the chain with an IOException that names the status, so
        // no card is created.
        if (status != 200) {
            return Observable.error(new IOException("picture upload answered " + status));
        }
        // buildCardEntity is called here, after the upload has finished, not when the chain is set
        // up.
        return fragment.cardRepository.createCard(fragment.buildCardEntity());
    }
}
