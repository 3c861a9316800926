/*
 * Checks for updates with one blocking GET. The os_type=2 query is part of the path string, so
 * null query parameters are passed. The raw body is logged at debug level under the versionnet
 * tag, then parsed into Version; network or read errors surface as IOException.
 */
package com.syletor.renyan.rylogic.repositories.api;

import android.util.Log;

import com.squareup.okhttp.Response;
import com.syletor.renyan.rylogic.http.request.GetRequest;
import com.syletor.renyan.rylogic.repositories.entities.Version;

import java.io.IOException;

public class VersionApi extends ApiBase{

    private final String logTag = "versionnet";
    private String versionPath = "/version/check_update?os_type=2";

    public VersionApi() {
    }

    public Version fetchVersion() throws IOException {
        GetRequest request = new GetRequest(baseUrl + versionPath, null, null, commonHeaders());
        Response response = request.execute();
        String result = response.body().string();
        Log.d(logTag, "versionCheck: " + result);
        return jsonParser.fromJson(result, Version.class);
    }

}
