/*
 * Makes two blocking calls with baseUrl and getHeaders() from ApiBase. checkUpdate sends a GET to
 * the version path with an empty query, and sendLocation posts a region update. Both parse the
 * reply body into a ResponseHeaderEntity. Neither catches errors, so IOException and JSONException
 * reach the caller.
 */
package com.syletor.renyan.rylogic.repositories.api;

import android.support.annotation.NonNull;

import com.squareup.okhttp.Response;
import com.syletor.renyan.rylogic.http.request.GetRequest;
import com.syletor.renyan.rylogic.http.request.PostRequest;
import com.syletor.renyan.rylogic.repositories.BaseRepository;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionRepository extends ApiBase {

    private static final String checkUpdatePath = "/version/check_update";
    private static final String updateRegionPath = "/auth/profile/update_region";

    public VersionRepository(@NonNull BaseRepository repository) {
        super(repository);
    }

    public ResponseHeaderEntity checkUpdate() throws JSONException, IOException {
        Map<String, String> params = new HashMap<>();
        com.squareup.okhttp.Response response = new GetRequest(baseUrl + checkUpdatePath,null,params,getHeaders()).execute();
        return JsonParser.fromJson(response.body().string(), ResponseHeaderEntity.class);
    }

    public ResponseHeaderEntity sendLocation(int uid, double latitude, double longitude) throws IOException, JSONException {
        JSONObject json = new JSONObject();
        // Every value is put as a string, so uid 7 goes out as "7" and latitude 31.5 as "31.5".
        // osType is always the fixed string "2".
        json.put("uid", "" + uid);
        json.put("osType", "2");
        json.put("latitude", "" + latitude);
        json.put("longitude", "" + longitude);
        com.squareup.okhttp.Response response = new PostRequest(baseUrl + updateRegionPath,json.toString(),getHeaders()).execute();
        return JsonParser.fromJson(response.body().string(), ResponseHeaderEntity.class);
    }
}
