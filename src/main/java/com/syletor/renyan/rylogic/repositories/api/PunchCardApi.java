/*
 * Fetches punch-card data from the server with blocking GET requests: card lists and single cards,
 * album pages, tags, process records and cards for a date. Each method fills a query-parameter map
 * from its ints, joins baseUrl with a path constant and sends headers(). It then parses the body
 * with jsonParser into the returned entity. The repository passed to the constructor goes only to
 * ApiBase.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.squareup.okhttp.Response;
import com.syletor.renyan.rylogic.http.request.GetRequest;
import com.syletor.renyan.rylogic.repositories.PunchRepository;
import com.syletor.renyan.rylogic.repositories.entities.Albums;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.PunchCard;
import com.syletor.renyan.rylogic.repositories.entities.PunchProcesses;
import com.syletor.renyan.rylogic.repositories.entities.PunchTags;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PunchCardApi extends ApiBase {
    /**
     * Takes a PunchRepository, which goes straight to ApiBase.
     */
    public PunchCardApi(PunchRepository punchRepository) {
        super(punchRepository);
    }

    private String listPath = "/auth/punch_card/list";
    private String queuePath = "/auth/punch_card/queue/get";
    private String queueByPagePath = "/auth/punch_card/queue/get_by_page";
    private String tagsPath = "/auth/punch_card/tag/get";
    private String getByIdPath = "/auth/punch_card/get_by_id";
    private String processPath = "/auth/punch_card/process";
    private String cardsByDatePath = "/auth/punch_card/card/list_by_date";

    /**
     * Both curPage and pageSize are chosen by the caller, and the reply is the same PunchCard type
     * that queryPunchCardById returns.
     */
    public PunchCard queryPunchCards(int curPage, int pageSize) throws IOException {
        String url = baseUrl + listPath;
        Map<String, String> params = new HashMap<>();
        params.put("curPage", curPage + "");
        params.put("pageSize", pageSize + "");
        GetRequest request = new GetRequest(url, null, params, headers());
        Response response = request.execute();
        return jsonParser.fromJson(response.body().string(), PunchCard.class);
    }

    /**
     * Only the page number is chosen by the caller, because pageSize is fixed at 10, so curPage 3
     * asks for the third page of ten.
     */
    public Albums queryAlbums(int curPage) throws IOException {
        String url = baseUrl + queueByPagePath;
        Map<String, String> params = new HashMap<>();
        params.put("curPage", curPage + "");
        params.put("pageSize", "10");
        GetRequest request = new GetRequest(url, null, params, headers());
        Response response = request.execute();
        return jsonParser.fromJson(response.body().string(), Albums.class);
    }

    public PunchTags queryPunchTags() throws IOException {
        String url = baseUrl + tagsPath;
        // No parameter map is built, and null is passed in its place.
        GetRequest request = new GetRequest(url, null, null, headers());
        Response response = request.execute();
        return jsonParser.fromJson(response.body().string(), PunchTags.class);
    }

    public PunchCard queryPunchCardById(int id) throws IOException {
        String url = baseUrl + getByIdPath;
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        GetRequest request = new GetRequest(url, null, params, headers());
        Response response = request.execute();
        return jsonParser.fromJson(response.body().string(), PunchCard.class);
    }

    /**
     * aid is the only parameter here, and queryCardsByDate sends the same aid.
     */
    public PunchProcesses queryPunchProcesses(int aid) throws IOException {
        String url = baseUrl + processPath;
        Map<String, String> params = new HashMap<>();
        params.put("aid", aid + "");
        GetRequest request = new GetRequest(url, null, params, headers());
        Response response = request.execute();
        return jsonParser.fromJson(response.body().string(), PunchProcesses.class);
    }

    /**
     * lastCid uses -1 to mean not sent, while aid is always sent. For example, (1000L, 20, -1, 3)
     * sends timestamp=1000, limit=20 and aid=3, and a lastCid of 55 also adds lastCid=55.
     */
    public Cards queryCardsByDate(long timestamp, int limit, int lastCid, int aid) throws IOException {
        String url = baseUrl + cardsByDatePath;
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", timestamp + "");
        params.put("limit", limit + "");
        if (lastCid != -1) {
            params.put("lastCid", lastCid + "");
        }
        params.put("aid", aid + "");
        GetRequest request = new GetRequest(url, null, params, headers());
        Response response = request.execute();
        return jsonParser.fromJson(response.body().string(), Cards.class);
    }
}
