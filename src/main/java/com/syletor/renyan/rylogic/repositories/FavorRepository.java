package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.api.FavorNet;
import com.syletor.renyan.rylogic.repositories.entities.Favors;

public class FavorRepository extends BaseRepository {
    /**
     * FetchFavors reads favors through this package-visible field.
     */
    FavorNet api = new FavorNet(this);

    public f.bg<Favors> fetchFavors(int id, int page, int size) {
        return f.bg.a(new FetchFavors(this, id, page, size));
    }
}
