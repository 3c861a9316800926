/*
 * Relays the outcome of submitProfileAsync to the owning ProfileApi's listener, and through
 * getType names ResponseHeaderEntity as its result class.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.syletor.renyan.rylogic.http.callback.ResultCallback;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

class UpdateProfileCallback extends ResultCallback {
    final ProfileApi profileApi;

    UpdateProfileCallback(ProfileApi profileApi) {
        this.profileApi = profileApi;
    }

    @Override
    public void onSuccess(Object entity) {
        // This shares listener with ProfileQueryCallback, so a success from either request reaches
        // the same handler.
        profileApi.listener.onSuccess(entity);
    }

    @Override
    public void onError(Exception exception) {
        profileApi.listener.onError(exception);
    }

    @Override
    public Class getType() {
        return ResponseHeaderEntity.class;
    }
}
