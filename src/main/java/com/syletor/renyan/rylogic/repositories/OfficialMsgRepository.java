/*
 * Exposes getSystemMessages as an Observable through OfficialMsgLoader, using a MessageNet that is
 * built without a repository reference.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.api.MessageNet;
import com.syletor.renyan.rylogic.repositories.entities.OfficialMsg;
import rx.Observable;

public class OfficialMsgRepository extends BaseRepository {

    MessageNet officialMsgApi = new MessageNet();

    public Observable<OfficialMsg> fetchOfficialMsg(int uid, int sid, int rowNum) {
        return Observable.create(new OfficialMsgLoader(this, uid, sid, rowNum));
    }
}
