/*
 * Fetches one page of activities from the server with an authenticated GET request and turns the
 * JSON reply into an Activities object.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.squareup.okhttp.Response;
import com.syletor.renyan.rylogic.http.request.GetRequest;
import com.syletor.renyan.rylogic.repositories.entities.Activities;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ActivityNet extends ApiBase {
    private final String selectActivitiesPath = "/auth/activity/select_activities/v2";

    /**
     * curPage and pageSize go out as string query parameters. The whole body is read from the
     * returned Response and only then parsed.
     */
    public Activities fetchActivities(int curPage, int pageSize) throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("curPage", curPage+"");
        params.put("pageSize", pageSize+"");
        GetRequest getReq = new GetRequest(
                baseUrl + selectActivitiesPath, null, params, authHeaders());
        Response response = getReq.execute();
        String jsonStr = response.body().string();
        return jsonParser.fromJson(jsonStr, Activities.class);
    }
}
