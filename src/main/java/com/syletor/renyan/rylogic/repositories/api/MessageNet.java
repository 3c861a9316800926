/*
 * Fetches reply and system messages addressed to a user, one page at a time, through an
 * authenticated GET request, and parses them into OfficialMsg.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.syletor.renyan.rylogic.http.request.GetRequest;
import com.syletor.renyan.rylogic.repositories.entities.OfficialMsg;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MessageNet extends ApiBase {
    private final String queryPath = "/auth/message/query_all_reply_sysmsg";

    /**
     * A lastMid of -1 leaves last_mid out. For example, (5, -1, 10) sends only to_uid=5 and
     * limit=10.
     */
    public OfficialMsg getSystemMessages(int toUid, int lastMid, int limit) throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("to_uid", toUid+"");
        if (lastMid != -1) {
            params.put("last_mid", lastMid+"");
        }
        params.put("limit",limit+"");
        GetRequest getRequest = new GetRequest(
                baseUrl+ queryPath, null, params, authHeaders());
        String jsonStr = getRequest.execute().body().string();
        return jsonParser.fromJson(jsonStr, OfficialMsg.class);
    }
}
