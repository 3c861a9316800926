package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.api.ReloginApi;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

public class HeaderRepository extends BaseRepository{
    ReloginApi api = new ReloginApi();
    /**
     * Wraps page in a HeaderLoadAction; the request runs in its deliver.
     */
    public f.bg<ResponseHeaderEntity> getHeader(int page) {
        return f.bg.a(new HeaderLoadAction(this, page));
    }
}
