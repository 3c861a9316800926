/*
 * Fetches the system-message note for a user from a single endpoint. The synchronous method parses
 * the body into a SysInfoNote. The asynchronous method hands the result to SysMsgCallback, which
 * passes it on to this repository's callback field.
 */
package com.syletor.renyan.rylogic.repositories.api;

import android.support.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.squareup.okhttp.Response;
import com.syletor.renyan.rylogic.http.request.GetRequest;
import com.syletor.renyan.rylogic.repositories.BaseRepository;
import com.syletor.renyan.rylogic.repositories.entities.SysInfoNote;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SysMsgRepository extends ApiBase {

    private final String queryPath = "/auth/sysmsg/query";

    /**
     * Builds the repository through ApiBase's no-argument constructor, without a BaseRepository.
     */
    public SysMsgRepository() {
    }

    public SysMsgRepository(@NonNull BaseRepository userStore) {
        super(userStore);
    }

    public SysInfoNote fetchSysInfo(int uid) throws IOException, JsonSyntaxException {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid + "");
        GetRequest request = new GetRequest(this.baseUrl + queryPath, null, params, this.getHeaders());
        Response response = request.execute();
        String body = response.body().string();
        SysInfoNote sysInfoNote = JsonParser.fromJson(body, SysInfoNote.class);
        return sysInfoNote;
    }

    /**
     * Nothing is returned. The parsed note or the error arrives through SysMsgCallback at this
     * repository's callback field.
     */
    public void fetchSysInfoAsync(int uid){
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid + "");
        GetRequest request = new GetRequest(this.baseUrl + queryPath, null, params, this.getHeaders());
        request.enqueue(new SysMsgCallback(this));
    }
}
