/*
 * Runs a paged keyword search: searchItems sends the page, page size and keyword as query
 * parameters to the search path, extended by an optional type segment, and parses the reply into
 * SearchItem.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.squareup.okhttp.Response;
import com.syletor.renyan.rylogic.http.request.GetRequest;
import com.syletor.renyan.rylogic.repositories.entities.SearchItem;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SearchApi extends ApiBase {
    private final String searchPath;

    public SearchApi() {
        searchPath = "/auth/search/get";
    }

    public SearchItem searchItems(int curPage, int pageSize, String keyword, String type) throws IOException {
        String url = baseUrl + searchPath;
        Map<String, String> params = new HashMap<>();
        params.put("curPage", curPage + "");
        params.put("pageSize", pageSize + "");
        params.put("keyword", keyword);
        url = buildUrl(url, type);

        GetRequest request = new GetRequest(url, null, params, headers());
        Response response = request.execute();
        return jsonParser.fromJson(response.body().string(), SearchItem.class);
    }

    /**
     * A non-null type becomes an extra path segment, so type "user" turns .../auth/search/get into
     * .../auth/search/get/user, while null leaves the URL unchanged.
     */
    private String buildUrl(String url, String type) {
        if (type != null) {
            url = url + "/" + type;
        }

        return url;
    }
}
