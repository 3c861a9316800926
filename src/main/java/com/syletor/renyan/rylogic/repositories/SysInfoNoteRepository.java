/*
 * Wraps a system info note fetch in a lazy Observable; the SysMsgRepository api is built with this
 * repository and used by SysInfoNoteLoadAction on subscription.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.api.SysMsgRepository;
import com.syletor.renyan.rylogic.repositories.entities.SysInfoNote;
import rx.Observable;

public class SysInfoNoteRepository extends BaseRepository{
    SysMsgRepository api = new SysMsgRepository(this);

    public Observable<SysInfoNote> getSysInfoNote(int id) {
        return Observable.create(new SysInfoNoteLoadAction(this,id));
    }
}
