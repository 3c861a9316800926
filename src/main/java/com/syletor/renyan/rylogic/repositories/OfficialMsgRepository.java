package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.api.MessageNet;
import com.syletor.renyan.rylogic.repositories.entities.OfficialMsg;

public class OfficialMsgRepository extends BaseRepository {

    MessageNet officialMsgApi = new MessageNet();

    /**
     * Only builds the loader. The getSystemMessages request runs when the loader's call is
     * invoked.
     */
    public f.bg<OfficialMsg> fetchOfficialMsg(int uid, int sid, int rowNum) {
        return f.bg.a(new OfficialMsgLoader(this, uid, sid, rowNum));
    }
}
