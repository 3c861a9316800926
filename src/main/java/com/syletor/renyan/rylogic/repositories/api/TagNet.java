/*
 * Reads the tags that are available and asks for cards by tag, sending a count for each tag id in
 * a JSON post. The uid travels in the query string.
 */
package com.syletor.renyan.rylogic.repositories.api;

import android.util.SparseArray;

import com.squareup.okhttp.Response;
import com.syletor.renyan.rylogic.http.request.GetRequest;
import com.syletor.renyan.rylogic.http.request.PostRequest;
import com.syletor.renyan.rylogic.repositories.entities.ClassTag;
import com.syletor.renyan.rylogic.repositories.entities.TidCards;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagNet extends ApiBase {
    private final String availableTagPath = "/auth/classification/tag/available";
    private final String tagCardsPath = "/auth/classification/tag/cards";

    /**
     * Sends no query parameters; the whole reply is parsed into ClassTag.
     */
    public ClassTag fetchAvailableTags() throws IOException {
        GetRequest getRequest = new GetRequest(
                baseUrl+availableTagPath, null, null, authHeaders());
        Response response = getRequest.execute();
        String jsonStr = response.body().string();
        return jsonParser.fromJson(jsonStr, ClassTag.class);
    }

    //参考 example:
    //{"tidCounts":[
    //{"count":3,"tid":1},{"count":5,"tid":2},{"count":1,"tid":3},{"count":2,"tid":4},{"count":4,"tid":5}]}
    public TidCards fetchTagCards(int uid, SparseArray<Integer> tidCountMap) throws JSONException, IOException {
        JSONArray tidCountArray = new JSONArray();
        JSONObject json = new JSONObject();
        // The SparseArray is walked by index, and keyAt gives the tag id in ascending key order.
        // For example, entries 1→3 and 2→5 become [{"tid":1,"count":3},{"tid":2,"count":5}].
        for (int i = 0; i < tidCountMap.size(); i++) {
            JSONObject jItem = new JSONObject();
            int tid = tidCountMap.keyAt(i);
            jItem.put("tid", tid);
            // The count is looked up again by key, which finds the same entry just reached by
            // index.
            jItem.put("count", tidCountMap.get(tid));
            tidCountArray.put(jItem);
        }
        json.put("tidCounts", tidCountArray);
        // uid is appended to the URL by hand as a query string, while the tag counts go in the
        // post body.
        String url = baseUrl+ tagCardsPath+ "?uid="+uid;
        PostRequest postRequest = new PostRequest(
                url, json.toString(), authHeaders());
        Response response = postRequest.execute();
        String jsonStr = response.body().string();
        return jsonParser.fromJson(jsonStr, TidCards.class);
    }
}
