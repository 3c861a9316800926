/*
 * Relays the outcome of queryProfileAsync to the owning ProfileApi's listener, and through getType
 * names Profile as its result class.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.syletor.renyan.rylogic.http.callback.ResultCallback;
import com.syletor.renyan.rylogic.repositories.entities.Profile;

class ProfileQueryCallback extends ResultCallback {
    final ProfileApi profileApi;

    ProfileQueryCallback(ProfileApi profileApi) {
        this.profileApi = profileApi;
    }

    @Override
    public void onSuccess(Object entity) {
        // listener is read when the response arrives, not when the request was enqueued.
        profileApi.listener.onSuccess(entity);
    }

    @Override
    public void onError(Exception exception) {
        profileApi.listener.onError(exception);
    }

    @Override
    public Class getType() {
        return Profile.class;
    }
}
