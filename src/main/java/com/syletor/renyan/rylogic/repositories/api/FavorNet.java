/*
 * Queries a user's favours page by page from one authenticated GET endpoint. The query can be
 * blocking, returning a parsed Favors, or enqueued with a FavorCallback. Both paths build the same
 * uid, last_fid and limit parameters.
 */
package com.syletor.renyan.rylogic.repositories.api;

import android.support.annotation.NonNull;

import com.squareup.okhttp.Response;
import com.syletor.renyan.rylogic.http.request.GetRequest;
import com.syletor.renyan.rylogic.repositories.BaseRepository;
import com.syletor.renyan.rylogic.repositories.entities.Favors;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FavorNet extends ApiBase {
    private final String queryAllPath = "/auth/favour/new/query_all";

    public FavorNet(@NonNull BaseRepository repository) {
        super(repository);
    }

    /**
     * Returns as soon as the request is enqueued; the reply goes to a FavorCallback, not back to
     * the caller.
     */
    public void queryAllAsync(int uid, int lastFid, int limit) {
        Map<String, String> params = new HashMap<>();
        params.put("uid",uid+"");
        // -1 leaves last_fid out of the query, as in queryAll.
        if (lastFid != -1) {
            params.put("last_fid",lastFid+"");
        }
        params.put("limit",limit+"");
        GetRequest getRequest = new GetRequest(
                baseUrl+queryAllPath, null, params, authHeaders());
        getRequest.enqueue(new FavorCallback(this));
    }

    /**
     * Passing -1 as lastFid omits last_fid. For example, queryAll(7, -1, 20) sends only uid=7 and
     * limit=20, and the body is parsed into Favors.
     */
    public Favors queryAll(int uid, int lastFid, int limit) throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("uid",uid+"");
        if (lastFid != -1) {
            params.put("last_fid",lastFid+"");
        }
        params.put("limit",limit+"");
        GetRequest getRequest = new GetRequest(
                baseUrl+queryAllPath, null, params, authHeaders());
        Response response = getRequest.execute();
        String jsonStr = response.body().string();
        return jsonParser.fromJson(jsonStr, Favors.class);
    }
}
