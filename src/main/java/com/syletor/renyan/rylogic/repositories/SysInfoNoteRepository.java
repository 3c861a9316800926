package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.api.SysMsgRepository;
import com.syletor.renyan.rylogic.repositories.entities.SysInfoNote;

public class SysInfoNoteRepository extends BaseRepository{
    /**
     * api is not final, so the load action checks it for null before use.
     */
    SysMsgRepository api = new SysMsgRepository(this);

    public f.bg<SysInfoNote> getSysInfoNote(int id) {
        return f.bg.a(new SysInfoNoteLoadAction(this,id));
    }
}
