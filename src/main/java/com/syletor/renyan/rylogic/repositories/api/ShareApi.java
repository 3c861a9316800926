/*
 * Creates shares: createShare fills in a fixed preference of 4 and delegates to
 * createShareWithPreference, which posts uid, objid, type, opentype and preferenceType as JSON and
 * parses the reply into a ResponseHeaderEntity.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.squareup.okhttp.Response;
import com.syletor.renyan.rylogic.http.request.PostRequest;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareApi extends ApiBase {
    private final String sharePath;

    public ShareApi() {
        sharePath = "/auth/share/new";
    }

    public ResponseHeaderEntity createShare(int uid, int objid, int type, int opentype) throws IOException, JSONException {
        // Callers cannot choose the preference, because 4 is always sent as preferenceType.
        return createShareWithPreference(uid, objid, type, opentype, 4);
    }

    /**
     * All five ints go in as JSON numbers, as in
     * {"uid":1,"objid":2,"type":3,"opentype":0,"preferenceType":4}.
     */
    private ResponseHeaderEntity createShareWithPreference(int uid, int objid, int type, int opentype, int preference) throws JSONException, IOException {
        String url = baseUrl + sharePath;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", uid);
        jsonObject.put("objid", objid);
        jsonObject.put("type", type);
        jsonObject.put("opentype", opentype);
        jsonObject.put("preferenceType", preference);

        PostRequest request = new PostRequest(url, jsonObject.toString(), headers());
        Response response = request.execute();
        return jsonParser.fromJson(response.body().string(), ResponseHeaderEntity.class);
    }
}
