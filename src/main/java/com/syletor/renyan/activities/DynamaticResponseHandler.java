/*
 * Casts a stream item to ResponseHeaderEntity; handleResponse has an empty body, so the response
 * is discarded and only a wrong item type fails.
 */
package com.syletor.renyan.activities;

import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import rx.functions.Action1;

class DynamaticResponseHandler implements Action1 {
    final DynamaticCardDetailActivity activity;

    DynamaticResponseHandler(DynamaticCardDetailActivity a) {
        activity = a;
    }

    @Override
    public void call(Object o) {
        handleResponse((ResponseHeaderEntity) o);
    }

    public void handleResponse(ResponseHeaderEntity header) {
    }
}
