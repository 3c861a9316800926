/*
 * Sends card, favorite, queue, selection and item requests, each to baseUrl plus one of the path
 * fields below. Requests use the headers from getHeaders(), except fetchAllSelectionCards, which
 * uses getAuthHeaders(). Async methods build a JSON body or query map and enqueue it with a relay
 * callback. Relays such as CardCreateRelay and QueueRelay read the repository's single callback
 * field when the response arrives, so every async call on one instance reports to whatever
 * callback is set at that moment. Sync methods call execute() and parse the body text, mostly with
 * JsonParser. Their IOException and JSONException reach the caller instead of being printed.
 */
package com.syletor.renyan.rylogic.repositories.api;

import android.os.Handler;

import com.squareup.okhttp.Response;
import com.syletor.renyan.rylogic.http.HttpManager;
import com.syletor.renyan.rylogic.http.request.DeleteRequest;
import com.syletor.renyan.rylogic.http.request.GetRequest;
import com.syletor.renyan.rylogic.http.request.PostRequest;
import com.syletor.renyan.rylogic.repositories.BaseRepository;
import com.syletor.renyan.rylogic.repositories.entities.Cards;
import com.syletor.renyan.rylogic.repositories.entities.Cards.CardsEntity;
import com.syletor.renyan.rylogic.repositories.entities.CreateCardResponseHeaderEntity;
import com.syletor.renyan.rylogic.repositories.entities.GoodDetail;
import com.syletor.renyan.rylogic.repositories.entities.Goods;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.rylogic.repositories.entities.Statistic;
import com.syletor.renyan.rylogic.repositories.entities.UnReadCount;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CardRepository extends ApiBase {

    /**
     * Each path is joined to baseUrl by plain string concatenation, so the leading slash is the
     * only separator; a baseUrl ending in a slash would give a double slash.
     */
    private String newCardPath = "/auth/card/new";
    private String updateCardPath = "/auth/card/update";
    private String payItemPath = "/auth/item/pay";

    private String selectByAlbumPath = "/auth/card/select_by_album";
    private String activityCardsPath = "/auth/activity/get_cards";
    private String morningCardsPath = "/auth/daily/morning/get";
    private String subscribeCountPath = "/auth/queue/subscribe/count";
    private String userStatInfoPath = "/auth/user_stat_info/get";
    private String selectByUserPath = "/auth/card/select_by_user";
    private String selectByIdPath = "/auth/card/select_by_id";
    private String selectByCidsPath = "/auth/card/select_by_cids";
    private String deleteByIdsPath = "/auth/card/delete_by_ids";
    private String deleteByAlbumPath = "/auth/card/delete_by_album";

    private String newFavoritePath = "/auth/favorite/new";
    private String deleteFavoritePath = "/auth/favorite/delete";

    @Deprecated
    private String selectByUserQueuePath = "/auth/card/select_by_user_queue";
    private String queuePath = "/auth/queue/get";
    private String spreadOrEliminationPath = "/auth/card/spread_or_elimination";
    /**
     * Holds the same text as allSelectionCardsPath. loadSelectionCards and
     * fetchSelectionCardsByDay use this field with getHeaders() and a query map;
     * fetchAllSelectionCards uses the other field with getAuthHeaders() and no map.
     */
    private String selectionCardsPath = "/auth/selection/card/get/all";
    private String punchCardListPath = "/auth/punch_card/card/list_by_tid";
    private String allSelectionCardsPath = "/auth/selection/card/get/all";
    private String favoriteByUidPath = "/auth/favorite/select_by_uid";
    private String viewCardPath = "/auth/card/view_card";

    private String itemListByPagePath = "/auth/item/list_by_page";
    private String itemListByIdPath = "/auth/item/list_by_id";
    private String selectByPushTestPath = "/auth/card/select_by_push_test";

    public CardRepository() {
    }

    public CardRepository(BaseRepository repository) {
        super(repository);
    }

    /**
     * Builds the create body from thirteen card fields and enqueues a POST whose result goes
     * through CardCreateRelay. A JSONException from any put is only printed, and the request is
     * still sent with the keys added before it. Unlike createCardSync, this sends picture_cut and
     * picture_small and never adds cardContents.
     */
    public void newCard(CardsEntity card) {

        // org.json drops a key whose value is null, so a card with a null String field such as
        // text is sent without that key.
        JSONObject dataObj = new JSONObject();

        try {
            dataObj.put("uid", card.getUid());
            dataObj.put("aid", card.getAid());
            dataObj.put("type", card.getType());
            dataObj.put("album_name", card.getAlbumName());
            dataObj.put("album_cover", card.getAlbumCover());
            dataObj.put("text", card.getText());
            dataObj.put("tag", card.getTag());
            dataObj.put("template", card.getTemplate());
            dataObj.put("picture_big", card.getPictureBig());
            dataObj.put("picture_cut", card.getPictureCut());
            dataObj.put("picture_small", card.getPictureSmall());
            dataObj.put("latitude", card.getLatitude());
            dataObj.put("longitude", card.getLongitude());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new PostRequest(baseUrl + newCardPath, dataObj.toString(), getHeaders()).enqueue(new CardCreateRelay(this));
    }


    /**
     * Follows the same flow as newCard for an existing card, keyed by cid instead of aid and type.
     * The body is sent even if building it failed, and the result goes to ResponseHeaderCallback2.
     */
    public void updateCard(CardsEntity card) {

        JSONObject dataObj = new JSONObject();

        try {
            dataObj.put("uid", card.getUid());
            dataObj.put("cid", card.getCid());
            dataObj.put("album_name", card.getAlbumName());
            dataObj.put("album_cover", card.getAlbumCover());
            dataObj.put("text", card.getText());
            dataObj.put("tag", card.getTag());
            dataObj.put("template", card.getTemplate());
            dataObj.put("picture_big", card.getPictureBig());
            dataObj.put("picture_cut", card.getPictureCut());
            dataObj.put("picture_small", card.getPictureSmall());
            dataObj.put("latitude", card.getLatitude());
            dataObj.put("longitude", card.getLongitude());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new PostRequest(baseUrl + updateCardPath, dataObj.toString(), getHeaders()).enqueue(new ResponseHeaderCallback2(this));
    }


    /**
     * All four values go out as query strings. last_cid is sent even when it is 0 or negative,
     * unlike fetchCardsByAlbum, which leaves it out unless it is above 0.
     */
    public void loadAlbumCards(int uid, int aid, int limit, int lastCid) {
        Map<String, String> params = new HashMap<>();

        params.put("uid", "" + uid);
        params.put("aid", "" + aid);
        params.put("limit", "" + limit);
        params.put("last_cid", "" + lastCid);

        new GetRequest(baseUrl + selectByAlbumPath, null, params, getHeaders()).enqueue(new CardsCallback(this));
    }


    /**
     * Posts a JSON body to the path that fetchCardsByUser reaches with a GET query. The request is
     * created inside the try, so on a JSONException nothing is sent and no callback fires.
     */
    public void loadCardsByUser(int uid, int limit, int lastCid) {
        JSONObject dataObj = new JSONObject();

        try {
            dataObj.put("uid", uid);
            dataObj.put("limit", limit);
            dataObj.put("last_cid", lastCid);
            new PostRequest(baseUrl + selectByUserPath, dataObj.toString(), getHeaders()).enqueue(new CardsBackupCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
    根据CardID加载卡片
     */
    public void loadCardById(int cid) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", "" + cid);
        GetRequest getRequest = new GetRequest(baseUrl + selectByIdPath, null, params, getHeaders());
        Handler mainHandler = HttpManager.getInstance().getMainHandler();
        getRequest.enqueue(new CardsResponseCallback(this, mainHandler));
    }

    /*
    根据CardID列表删除卡片
     */
    public void deleteCards(int[] cids) {

        JSONObject dataObj = new JSONObject();
        JSONArray arrCids = new JSONArray();

        try {
            for (int cid : cids) {
                arrCids.put(cid);
            }

            dataObj.put("uid", getUid());
            dataObj.put("cids", arrCids);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        new DeleteRequest(baseUrl + deleteByIdsPath, null, dataObj.toString(), getHeaders()).enqueue(new HeaderCallback(this));
    }

    /*
    删除某个專辑下Uid的全部卡片
     */
    public void deleteAlbumCards(int uid, int aid) {
        JSONObject dataObj = new JSONObject();

        try {
            dataObj.put("uid", uid);
            dataObj.put("aid", aid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new DeleteRequest(baseUrl + deleteByAlbumPath, null, dataObj.toString(), getHeaders()).enqueue(new HeaderCallbackB(this));
    }

    /*
    收藏卡片
    type:收藏类型，默认为3
     */
    public void addFavorite(int uid, int cid, int type) {
        JSONObject dataObj = new JSONObject();

        try {
            dataObj.put("uid", uid);
            dataObj.put("cid", cid);
            dataObj.put("type", type);

            new PostRequest(baseUrl + newFavoritePath, dataObj.toString(), getHeaders()).enqueue(new HeaderCallbackC(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addFavorite(int uid, int cid) {
        addFavorite(uid, cid, 3);
    }

    /*
    取消收藏卡片
     */
    public void removeFavorite(int uid, int cid) {
        JSONObject dataObj = new JSONObject();

        try {
            dataObj.put("uid", uid);
            dataObj.put("cid", cid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new DeleteRequest(baseUrl + deleteFavoritePath, null, dataObj.toString(), getHeaders()).enqueue(new HeaderCallbackD(this));
    }

    /*
    空实现，不起实际作用
     */
    @Deprecated
    public void legacyFavoriteStub(int uid, int cid, int type) {
    }

    /**
     * Takes uid from getUid() and delivers Cards through QueueRelay to the shared callback.
     * fetchQueue sends the same query and blocks for the reply.
     */
    public void loadQueue(int count) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", "" + getUid());
        params.put("count",""+count);
        new GetRequest(baseUrl + queuePath, null, params, getHeaders()).enqueue(new QueueRelay(this));
    }

    /*
    传播或者消除卡片
     */
    public void spreadCard(int uid, String tagMain, int cid, int type, int opType, int spreadLevel) {
        JSONObject dataObj = new JSONObject();

        try {
            dataObj.put("uid", uid);
            dataObj.put("tag_main", tagMain);
            dataObj.put("cid", cid);
            dataObj.put("type", type);
            dataObj.put("op_type", opType);
            dataObj.put("spread_level", spreadLevel);

            new PostRequest(baseUrl + spreadOrEliminationPath, dataObj.toString(), getHeaders()).enqueue(new SpreadCardRelay(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /*
    加载精选卡片
     */
    public void loadSelectionCards() {
        Map<String, String> params = new HashMap<>();
        new GetRequest(baseUrl + selectionCardsPath, null, params, getHeaders()).enqueue(new SelectionRelay(this));
    }

    /*
    加载收藏卡片
     */
    public void loadFavorites(int uid, int limit, int lastCid) {
        Map<String, String> params = new HashMap<>();

        params.put("uid", "" + uid);
        params.put("limit", "" + limit);
        params.put("last_cid", "" + lastCid);

        new GetRequest(baseUrl + favoriteByUidPath, null, params, getHeaders()).enqueue(new CardsCallback2(this));
    }

    /*
    测试用
     */
    public void pushTest(int limit, int lastCid) {
        JSONObject dataObj = new JSONObject();

        try {
            dataObj.put("uid", getUid());
            dataObj.put("limit", limit);
            dataObj.put("last_cid", lastCid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new PostRequest(baseUrl + selectByPushTestPath, dataObj.toString(), getHeaders()).enqueue(new CardsBackupCallback2(this));
    }

    /**
     * Builds the same body as newCard minus picture_cut and picture_small. When cardContents is
     * set, extra keys are spliced into the serialized text rather than put into the JSONObject:
     * the closing brace is cut off, and the isNewType and cardContents pairs plus a new brace are
     * appended. The text from JsonParser.toJson goes in raw, so it must itself be valid JSON. Put
     * and IO errors reach the caller.
     */
    public CreateCardResponseHeaderEntity createCardSync(CardsEntity card) throws JSONException, IOException {

        JSONObject dataObj = new JSONObject();

        dataObj.put("uid", card.getUid());
        dataObj.put("aid", card.getAid());
        dataObj.put("type", card.getType());
        dataObj.put("album_name", card.getAlbumName());
        dataObj.put("album_cover", card.getAlbumCover());
        dataObj.put("text", card.getText());
        dataObj.put("tag", card.getTag());
        dataObj.put("template", card.getTemplate());
        dataObj.put("picture_big", card.getPictureBig());
        dataObj.put("latitude", card.getLatitude());
        dataObj.put("longitude", card.getLongitude());


        StringBuilder builder = new StringBuilder(dataObj.toString());
        if (card.getCardContents() != null) {
            // Example: if dataObj serializes to {"uid":5,"text":"hi"} and the contents to
            // [{"k":1}], the body becomes
            // {"uid":5,"text":"hi","isNewType":1,"cardContents":[{"k":1}]}. The cut relies on
            // JSONObject.toString() ending in its closing brace.
            builder.deleteCharAt(builder.length() - 1)
                    .append(",\"isNewType\":1")
                    .append(",\"cardContents\":")
                    .append(JsonParser.toJson(card.getCardContents()).toString()).append("}");
        }

        Response response = new PostRequest(baseUrl + newCardPath, builder.toString(), getHeaders()).execute();
        return JsonParser.fromJson(response.body().string(), CreateCardResponseHeaderEntity.class);
    }

    /**
     * Sends the same keys as updateCard minus picture_cut and picture_small. When cardContents is
     * set, isNewType and the contents are put into the JSONObject itself rather than spliced into
     * its text as createCardSync does. Contents text that nextValue cannot parse throws
     * JSONException to the caller.
     */
    public ResponseHeaderEntity updateCardSync(CardsEntity card) throws JSONException, IOException {

        JSONObject dataObj = new JSONObject();

        dataObj.put("uid", card.getUid());
        dataObj.put("cid", card.getCid());
        dataObj.put("album_name", card.getAlbumName());
        dataObj.put("album_cover", card.getAlbumCover());
        dataObj.put("text", card.getText());
        dataObj.put("tag", card.getTag());
        dataObj.put("template", card.getTemplate());
        dataObj.put("picture_big", card.getPictureBig());
        dataObj.put("latitude", card.getLatitude());
        dataObj.put("longitude", card.getLongitude());

        if (card.getCardContents() != null)   {
            dataObj.put("isNewType", 1);
            dataObj.put("cardContents", new JSONTokener(JsonParser.toJson(card.getCardContents()).toString()).nextValue());
        }

        // The body is sent as built. cardContents is held as a parsed JSON value, so it goes out
        // unquoted, e.g. "cardContents":[{"k":1}].
        Response response = new PostRequest(baseUrl + updateCardPath, dataObj.toString(), getHeaders()).execute();

        return JsonParser.fromJson(response.body().string(), ResponseHeaderEntity.class);
    }

    /**
     * Sends channelId under the key channel and flowId under the key cash. The reply comes back as
     * a raw Gson JsonObject rather than an entity. getAsJsonObject throws IllegalStateException if
     * the body is valid JSON but not an object, for example an array.
     */
    public com.google.gson.JsonObject payItem(int uid, int channelId, int flowId) throws JSONException, IOException {

        JSONObject dataObj = new JSONObject();

        dataObj.put("uid", uid);
        dataObj.put("channel", channelId);
        dataObj.put("cash", flowId);

        Response response = new PostRequest(baseUrl + payItemPath, dataObj.toString(), getHeaders()).execute();
        com.google.gson.JsonObject jsonObject = new com.google.gson.JsonParser().parse(response.body().string()).getAsJsonObject();
        return jsonObject;

    }

    /**
     * Optional parameters are left out rather than sent empty. Example: (7, 2, 20, 0, false) sends
     * only uid=7, aid=2 and limit=20, while (7, 2, 20, 55, true) adds last_cid=55 and queue=1.
     */
    public Cards fetchCardsByAlbum(int uid, int aid, int limit, int lastCid, boolean queue) throws IOException {
        Map<String, String> params = new HashMap<>();

        params.put("uid", "" + uid);
        params.put("aid", "" + aid);
        params.put("limit", "" + limit);

        if (lastCid > 0) {
            params.put("last_cid", "" + lastCid);
        }

        if (queue) {
            params.put("queue", "1");
        }

        com.squareup.okhttp.Response response = new GetRequest(baseUrl + selectByAlbumPath, null, params, getHeaders()).execute();
        return JsonParser.fromJson(response.body().string(), Cards.class);
    }


    /**
     * Uses the key lastCid, not the last_cid of the album and user queries, and omits it when it
     * is 0 or less. tpid and limit are always sent.
     */
    public Cards fetchActivityCards(int tpid, int lastCid, int limit) throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("limit", "" + limit);
        params.put("tpid", "" + tpid);
        if (lastCid > 0) {
            params.put("lastCid", "" + lastCid);
        }
        com.squareup.okhttp.Response response = new GetRequest(baseUrl + activityCardsPath, null, params, getHeaders()).execute();
        return JsonParser.fromJson(response.body().string(), Cards.class);
    }

    /**
     * Pages the item list with curPage and pageSize, both sent exactly as given.
     */
    public Goods fetchGoods(int curPage, int pageSize) throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("curPage", "" + curPage);
        params.put("pageSize", "" + pageSize);

        com.squareup.okhttp.Response response = new GetRequest(baseUrl + itemListByPagePath, null, params, getHeaders()).execute();
        return JsonParser.fromJson(response.body().string(), Goods.class);
    }

    public GoodDetail fetchGoodDetail(int id) throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + id);

        com.squareup.okhttp.Response response = new GetRequest(baseUrl + itemListByIdPath, null, params, getHeaders()).execute();
        return JsonParser.fromJson(response.body().string(), GoodDetail.class);
    }

    /**
     * This call and the next two send only uid as a query. They differ just in path and in result
     * type: Cards, UnReadCount and Statistic.
     */
    public Cards fetchMorningCards(int uid) throws IOException {
        Map<String, String> params = new HashMap<>();

        params.put("uid", "" + uid);

        com.squareup.okhttp.Response response = new GetRequest(baseUrl + morningCardsPath, null, params, getHeaders()).execute();
        return JsonParser.fromJson(response.body().string(), Cards.class);
    }

    public UnReadCount fetchSubscribeCount(int uid) throws IOException {
        Map<String, String> params = new HashMap<>();

        params.put("uid", "" + uid);

        com.squareup.okhttp.Response response = new GetRequest(baseUrl + subscribeCountPath, null, params, getHeaders()).execute();
        return JsonParser.fromJson(response.body().string(), UnReadCount.class);
    }

    public Statistic fetchUserStats(int uid) throws IOException {
        Map<String, String> params = new HashMap<>();

        params.put("uid", "" + uid);

        com.squareup.okhttp.Response response = new GetRequest(baseUrl + userStatInfoPath, null, params, getHeaders()).execute();
        return JsonParser.fromJson(response.body().string(), Statistic.class);
    }


    /**
     * Sends last_cid=0 when lastCid is 0 and leaves it out only for negative values. That bound is
     * lower than in fetchCardsByAlbum, which also leaves it out at 0.
     */
    public Cards fetchCardsByUser(int uid, int limit, int lastCid) throws JSONException, IOException {

        Map<String, String> params = new HashMap<>();

        params.put("uid", "" + uid);
        params.put("limit", "" + limit);
        if (lastCid >= 0) {
            params.put("last_cid", "" + lastCid);
        }

        com.squareup.okhttp.Response response = new GetRequest(baseUrl + selectByUserPath, null, params, getHeaders()).execute();
        return JsonParser.fromJson(response.body().string(), Cards.class);
    }

    /**
     * Takes a single id and sends it as the cids query value, so 42 becomes cids=42. The reply is
     * still mapped onto a Cards list.
     */
    public Cards fetchCardsByIds(int cids) throws IOException, JSONException {
        Map<String, String> params = new HashMap<>();
        params.put("cids", "" + cids);

        com.squareup.okhttp.Response response = new GetRequest(baseUrl + selectByCidsPath, null, params, getHeaders()).execute();
        return JsonParser.fromJson(response.body().string(), Cards.class);
    }

    /**
     * Builds the same body as deleteCards, with uid from getUid(). Put errors propagate, and the
     * parsed ResponseHeaderEntity is returned instead of going to a callback.
     */
    public ResponseHeaderEntity deleteCardsSync(int[] cids) throws IOException, JSONException {

        JSONObject dataObj = new JSONObject();
        JSONArray arr = new JSONArray();

        dataObj.put("uid", getUid());

        for (int cid : cids) {
            arr.put(cid);
        }

        dataObj.put("cids", arr);

        Response response = new DeleteRequest(baseUrl + deleteByIdsPath, null, dataObj.toString(), getHeaders()).execute();
        return JsonParser.fromJson(response.body().string(), ResponseHeaderEntity.class);
    }

    public ResponseHeaderEntity deleteAlbumCardsSync(int uid, int aid) throws IOException, JSONException {

        JSONObject dataObj = new JSONObject();

        dataObj.put("uid", uid);
        dataObj.put("aid", aid);

        Response response = new DeleteRequest(baseUrl + deleteByAlbumPath, null, dataObj.toString(), getHeaders()).execute();
        return JsonParser.fromJson(response.body().string(), ResponseHeaderEntity.class);
    }

    /**
     * Blocking form of addFavorite. The two-argument overload below applies the same default type
     * 3.
     */
    public ResponseHeaderEntity addFavoriteSync(int uid, int cid, int type) throws JSONException, IOException {
        JSONObject dataObj = new JSONObject();

        dataObj.put("uid", uid);
        dataObj.put("cid", cid);
        dataObj.put("type", type);

        Response response = new PostRequest(baseUrl + newFavoritePath, dataObj.toString(), getHeaders()).execute();
        return JsonParser.fromJson(response.body().string(), ResponseHeaderEntity.class);
    }

    public ResponseHeaderEntity addFavoriteSync(int uid, int cid) throws IOException, JSONException {
        return addFavoriteSync(uid, cid, 3);
    }

    public ResponseHeaderEntity removeFavoriteSync(int uid, int cid) throws JSONException, IOException {
        JSONObject dataObj = new JSONObject();

        dataObj.put("uid", uid);
        dataObj.put("cid", cid);

        Response response = new DeleteRequest(baseUrl + deleteFavoritePath, null, dataObj.toString(), getHeaders()).execute();
        return JsonParser.fromJson(response.body().string(), ResponseHeaderEntity.class);
    }

    /**
     * Blocking form of loadQueue, with uid from getUid() and count passed as given.
     */
    public Cards fetchQueue(int count) throws IOException {

        Map<String, String> params = new HashMap<>();

        params.put("uid", "" + getUid());
        params.put("count", "" + count);

        com.squareup.okhttp.Response response = new GetRequest(baseUrl + queuePath, null, params, getHeaders()).execute();
        return JsonParser.fromJson(response.body().string(), Cards.class);
    }

    public ResponseHeaderEntity spreadCardSync(int uid, String tagMain, int cid, int type, int opType, int spreadLevel) throws IOException, JSONException {
        JSONObject dataObj = new JSONObject();

        dataObj.put("uid", uid);
        dataObj.put("tag_main", tagMain);
        dataObj.put("cid", cid);
        dataObj.put("type", type);
        dataObj.put("op_type", opType);
        dataObj.put("spread_level", spreadLevel);

        Response response = new PostRequest(baseUrl + spreadOrEliminationPath, dataObj.toString(), getHeaders()).execute();
        return JsonParser.fromJson(response.body().string(), ResponseHeaderEntity.class);
    }

    // 按日期加载精选卡片，day 不大于 0 时不传日期
    public Cards fetchSelectionCardsByDay(int day) throws IOException {

        Map<String, String> params = new HashMap<>();
        if(day>0){
            params.put("day",""+day);
        }

        Response response = new GetRequest(baseUrl + selectionCardsPath, null, params, getHeaders()).execute();
        return JsonParser.fromJson(response.body().string(), Cards.class);
    }


    /**
     * Like fetchCardsByUser, this keeps a lastCid of 0 or more, but under the camelCase key
     * lastCid. tid and limit are always sent.
     */
    public Cards fetchPunchCards(int tid, int limit, int lastCid) throws IOException {
        Map<String, String> params = new HashMap<>();

        if (lastCid >= 0) {
            params.put("lastCid", "" + lastCid);
        }
        params.put("tid", "" + tid);
        params.put("limit", "" + limit);

        com.squareup.okhttp.Response response = new GetRequest(baseUrl + punchCardListPath, null, params, getHeaders()).execute();

        return JsonParser.fromJson(response.body().string(), Cards.class);
    }

    /**
     * Passes null rather than an empty map for the query, and uses getAuthHeaders() instead of
     * getHeaders(). It reaches the same path as the day-filtered selection call.
     */
    public Cards fetchAllSelectionCards() throws IOException {

        Response response = new GetRequest(baseUrl + allSelectionCardsPath, null, null, getAuthHeaders()).execute();
        return JsonParser.fromJson(response.body().string(), Cards.class);
    }

    /**
     * Pages by last_fid, sent only when it is above 0. The reply is first parsed into a
     * JSONObject, which throws JSONException if the body is not a JSON object. Its cardList array
     * is then moved under the key cards before mapping onto Cards. When cardList is missing or
     * JSON null, the object is mapped unchanged.
     */
    public Cards fetchFavoriteCards(int uid, int limit, int lastFid) throws IOException, JSONException {
        Map<String, String> params = new HashMap<>();

        params.put("uid", "" + uid);
        params.put("limit", "" + limit);

        if (lastFid > 0) {
            params.put("last_fid", "" + lastFid);
        }
        Response response = new GetRequest(baseUrl + favoriteByUidPath, null, params, getHeaders()).execute();
        String responseStr = response.body().string();
        JSONObject jsonObject = new JSONObject(responseStr);
        // Example: {"code":0,"cardList":[{"cid":1}]} becomes {"code":0,"cards":[{"cid":1}]} before
        // JsonParser reads it.
        if(jsonObject.has("cardList") && !jsonObject.isNull("cardList")) {
            JSONArray cardListArray = jsonObject.getJSONArray("cardList");
            jsonObject.remove("cardList");
            jsonObject.put("cards", cardListArray);
        }
        return JsonParser.fromJson(jsonObject.toString(), Cards.class);
    }

    /**
     * Posts uid and cid and returns the parsed ResponseHeaderEntity. JSON and IO errors reach the
     * caller.
     */
    public ResponseHeaderEntity viewCard(int uid, int cid) throws JSONException, IOException {
        JSONObject dataObj = new JSONObject();

        dataObj.put("uid", uid);
        dataObj.put("cid", cid);

        Response response = new PostRequest(baseUrl + viewCardPath, dataObj.toString(), getHeaders()).execute();
        return JsonParser.fromJson(response.body().string(), ResponseHeaderEntity.class);
    }
}
