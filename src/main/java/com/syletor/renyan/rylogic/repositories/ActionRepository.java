package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.api.ReportNet;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

public class ActionRepository extends BaseRepository {
    /**
     * Both action posters send their requests through this field.
     */
    ReportNet api = new ReportNet();

    public f.bg<ResponseHeaderEntity> postAction(int type, int id, String message, String image) {
        // message is stored as first and image as second, and they reach postReport in that order.
        return f.bg.a(new PostActionWithStrings(this, type, id, message, image));
    }

    public f.bg<ResponseHeaderEntity> postActionByName(int id, String name) {
        // id is stored as the fetcher's type field.
        return f.bg.a(new PostActionWithString(this, id, name));
    }
}
