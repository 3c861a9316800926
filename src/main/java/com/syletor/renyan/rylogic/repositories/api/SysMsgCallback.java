/*
 * Relays the outcome of a system-message request to the callback field of its SysMsgRepository,
 * and declares SysInfoNote as the class of the expected result.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.syletor.renyan.rylogic.http.callback.ResultCallback;
import com.syletor.renyan.rylogic.repositories.entities.SysInfoNote;

class SysMsgCallback extends ResultCallback{
    final SysMsgRepository repository;
    SysMsgCallback(SysMsgRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onSuccess(Object result) {
        this.repository.callback.onSuccess(result);
    }

    @Override
    public void onError(Exception error) {
        this.repository.callback.onError(error);
    }

    @Override
    public Class getType() {
        return SysInfoNote.class;
    }
}
