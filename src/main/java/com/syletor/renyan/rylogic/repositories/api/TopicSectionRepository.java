/*
 * Reads topic sections and their cards from two endpoints under baseUrl. Each call executes on the
 * calling thread and parses the response body with JsonParser.
 */
package com.syletor.renyan.rylogic.repositories.api;

import com.squareup.okhttp.Response;
import com.syletor.renyan.rylogic.http.request.GetRequest;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.TopicSection;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class TopicSectionRepository extends ApiBase {

    private final String availablePath = "/auth/topic_section/available";
    private final String cardPath = "/auth/topic_section/card";

    public TopicSectionRepository() {
    }

    /**
     * Passes null for the query parameters, so the request carries only the URL and the headers
     * from getHeaders().
     */
    public TopicSection fetchTopicSections() throws IOException {

        GetRequest request = new GetRequest(this.baseUrl + availablePath, null, null,
                this.getHeaders());
        Response response = request.execute();
        String body = response.body().string();
        TopicSection topicSection = JsonParser.fromJson(body, TopicSection.class);
        return topicSection;
    }

    /**
     * Both ids are sent as decimal strings, tsid selecting the section and uid the user. The body
     * is parsed into Cards.
     */
    public Cards fetchCards(int uid, int tsid) throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid+"");
        params.put("tsid", tsid+"");
        GetRequest request = new GetRequest(this.baseUrl + cardPath, null, params,
                this.getHeaders());
        Response response = request.execute();
        String body = response.body().string();
        Cards cards = JsonParser.fromJson(body, Cards.class);
        return cards;
    }
}
