package com.syletor.renyan.rylogic.repositories;

import android.util.SparseArray;

import com.syletor.renyan.rylogic.repositories.api.TagNet;
import com.syletor.renyan.rylogic.repositories.entities.ClassTag;
import com.syletor.renyan.rylogic.repositories.entities.TidCards;

public class TagRepository extends BaseRepository {
    /**
     * Both tag fetchers reach the network through this package-visible field.
     */
    TagNet api = new TagNet();

    public f.bg<ClassTag> getClassTags() {
        return f.bg.a(new FetchClassTags(this));
    }

    public f.bg<TidCards> getTidCards(int page, SparseArray<Integer> ids) {
        // page is stored as the fetcher's id field.
        return f.bg.a(new FetchTidCards(this, page, ids));
    }
}
