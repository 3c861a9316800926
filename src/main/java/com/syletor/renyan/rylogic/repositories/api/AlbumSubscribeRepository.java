/*
 * Wraps the album and subscription endpoints of the server behind one repository. Each endpoint is
 * a path field that is appended to baseUrl from ApiBase and sent with the headers from
 * getHeaders(). Most operations come in two forms. The asynchronous form builds the request and
 * enqueues it with a callback object that is given this repository. The synchronous form executes
 * the request on the calling thread, reads the whole response body as a string and parses it with
 * JsonParser into an entity type. saveAlbum is the single entry point that picks between the two
 * album-creation variants.
 */
package com.syletor.renyan.rylogic.repositories.api;

import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.okhttp.Response;
import com.syletor.renyan.rylogic.http.HttpManager;
import com.syletor.renyan.rylogic.http.request.DeleteRequest;
import com.syletor.renyan.rylogic.http.request.GetRequest;
import com.syletor.renyan.rylogic.http.request.PostRequest;
import com.syletor.renyan.rylogic.repositories.BaseRepository;
import com.syletor.renyan.rylogic.repositories.entities.AidHeader;
import com.syletor.renyan.rylogic.repositories.entities.Albums;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;
import com.syletor.renyan.rylogic.repositories.entities.SubscribeInfos;
import com.syletor.renyan.rylogic.repositories.entities.SubscribeNotifications;
import com.syletor.renyan.rylogic.repositories.entities.Subscribes;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumSubscribeRepository extends ApiBase {
    /**
     * Several operations share a path. createAlbumPath serves createAlbum, createAlbumSync and
     * createCustomAlbumSync. albumByIdPath serves both id lookups, and subscribedAlbumsPath serves
     * fetchSubscribedAlbums and fetchSubscribes.
     */
    private String createAlbumPath = "/auth/album/new";
    private String updateAlbumPath = "/auth/album/update";
    private String deleteAlbumPath = "/auth/album/delete";
    private String userAlbumsPath = "/auth/album/user_albums";
    private String albumByIdPath = "/auth/album/single_by_id";
    private String customMadePath = "/auth/album/custom_made";
    private String albumByNamePath = "/auth/album/single_by_name";
    private String checkAlbumNamePath = "/auth/album/check_name";
    private String subscribePath = "/auth/subscribe/new";
    private String unsubscribePath = "/auth/subscribe/delete";
    private String subscribedAlbumsPath = "/auth/subscribe/get_albums_by_uid";
    /**
     * Read by fetchSubscribeNotifications below. It is a different path from the
     * "/auth/subscribe/new/query_all" path used by SubscribeQueryRepository.
     */
    public final String querySubscribePath = "/auth/subscribe/query_all";
    private final String queryFollowAllPath = "/auth/subscribe/query_follow_all";
    private String queueGetPath = "/auth/album/queue/get";

    public AlbumSubscribeRepository(@NonNull BaseRepository userStore) {
        super(userStore);
    }

    /**
     * A negative lastSid leaves last_sid out of the query, but zero is sent. For example, lastSid
     * -1 sends only uid and limit, while lastSid 0 sends last_sid=0. This differs from
     * SubscribeQueryRepository, which omits last_sid for zero as well.
     */
    public SubscribeInfos fetchFollowedSubscribes(int uid,int lastSid, int limit)throws IOException, JSONException {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid + "");
        if(lastSid >=0){
            params.put("last_sid",lastSid+"");
        }
        params.put("limit", limit + "");
        Response response = new GetRequest(this.baseUrl + queryFollowAllPath, null, params, this.getHeaders()).execute();
        String body = response.body().string();
        SubscribeInfos subscribeNotifications = JsonParser.fromJson(body, SubscribeInfos.class);
        return subscribeNotifications;
    }

    /**
     * Only the put calls are inside the try. If one of them throws, the exception is printed and
     * the request is still posted with the fields added before it. With org.json, putting a null
     * value removes the key, so null getters leave that field out of the body.
     */
    public void createAlbum(Albums.AlbumsEntity entity) {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", entity.getUid());
            json.put("name", entity.getName());
            json.put("tag_main", entity.getTagMain());
            json.put("tag_sub", entity.getTagSub());
            json.put("cover", entity.getCover());
            json.put("cover_small", entity.getCoverSmall());
            json.put("about", entity.getAbout());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest request = new PostRequest(baseUrl + createAlbumPath, json.toString(), getHeaders());
        // The result is not returned. It reaches a ResponseHeaderCallback that is built around
        // this repository.
        request.enqueue(new ResponseHeaderCallback(this));
    }

    /**
     * Sends the same fields as createAlbum plus aid, which selects the album to change. The result
     * goes to a HeaderEntityCallback instead.
     */
    public void updateAlbum(Albums.AlbumsEntity entity) {
        JSONObject json = new JSONObject();
        try {
            json.put("aid",entity.getAid());
            json.put("uid", entity.getUid());
            json.put("name", entity.getName());
            json.put("tag_main", entity.getTagMain());
            json.put("tag_sub", entity.getTagSub());
            json.put("cover", entity.getCover());
            json.put("cover_small", entity.getCoverSmall());
            json.put("about", entity.getAbout());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest request = new PostRequest(baseUrl + updateAlbumPath, json.toString(), getHeaders());
        request.enqueue(new HeaderEntityCallback(this));
    }

    public void deleteAlbum(int uid, int aid) {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("aid", aid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The uid/aid pair travels as a JSON body on a DELETE request, not as query parameters.
        DeleteRequest request = new DeleteRequest(baseUrl + deleteAlbumPath, null, json.toString(), getHeaders());
        request.enqueue(new HeaderEntityRetryCallback(this));
    }

    public void fetchUserAlbums(int targetUid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", targetUid + "");
        GetRequest request = new GetRequest(baseUrl + userAlbumsPath, null, params, getHeaders());
        request.enqueue(new AlbumsCallback(this));
    }

    /**
     * The aid map is passed in the same argument position that other GET calls use for query
     * parameters. Unlike fetchAlbumByIdSync, this call sends no uid. Unlike most async calls here,
     * the callback is also given the Handler taken from HttpManager.
     */
    public void fetchAlbumById(int aid){
        Map<String,String> headers = new HashMap<>();
        headers.put("aid", aid+"");
        GetRequest request = new GetRequest(baseUrl+albumByIdPath,null,headers,getHeaders());
        Handler handler = HttpManager.getInstance().getMainHandler();
        AlbumResponseCallback callback =
                new AlbumResponseCallback(this,handler);
        request.enqueue(callback);
    }

    /**
     * Follows the same pattern as fetchAlbumById: the callback receives the Handler from
     * HttpManager alongside this repository.
     */
    public void fetchAlbumByName(String name){
        Map<String,String> params = new HashMap<>();
        params.put("name",name);
        GetRequest request = new GetRequest(baseUrl+albumByNamePath,null,params,getHeaders());
        Handler handler = HttpManager.getInstance().getMainHandler();
        AlbumsResponseCallback callback =
                new AlbumsResponseCallback(this,handler);
        request.enqueue(callback);
    }

    public void checkAlbumName(String name){
        Map<String,String> params = new HashMap<>();
        params.put("name",name);
        GetRequest request = new GetRequest(baseUrl+checkAlbumNamePath,null,params,getHeaders());
        request.enqueue(new ResponseHeaderRelayA(this));
    }

    /**
     * Here the request is built and enqueued inside the try. If any put throws, nothing is sent at
     * all, unlike createAlbum. The tag argument goes out under the key "type", and albumCoverSmall
     * under "album_cover".
     */
    public void subscribeAlbum(int ownerId, int uid, int aid, int tag, String uname, String userCoverSmall, String albumName,String albumCoverSmall) {
        JSONObject json = new JSONObject();
        try{
            json.put("owner_uid",ownerId);
            json.put("uid",uid);
            json.put("aid",aid);
            json.put("type",tag);
            json.put("uname",uname);
            json.put("user_cover_small",userCoverSmall);
            json.put("album_name",albumName);
            json.put("album_cover",albumCoverSmall);
            String bodyStr = json.toString();
            PostRequest request = new PostRequest(baseUrl+subscribePath,bodyStr,getHeaders());
            request.enqueue(new ResponseHeaderRelayB(this));
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Takes the same JSON-body DELETE route as deleteAlbum, with a ResponseHeaderRelayC receiving
     * the result.
     */
    public void unsubscribeAlbum(int uid, int aid){
        JSONObject json = new JSONObject();
        try{
            json.put("uid",uid);
            json.put("aid",aid);
        }catch (JSONException e){
            e.printStackTrace();
        }
        DeleteRequest request = new DeleteRequest(baseUrl+unsubscribePath,null,json.toString(),getHeaders());
        request.enqueue(new ResponseHeaderRelayC(this));
    }

    public void fetchSubscribedAlbums(int uid){
        Map<String,String> params = new HashMap<>();
        params.put("uid",uid+"");
        GetRequest request = new GetRequest(baseUrl+subscribedAlbumsPath,null,params,getHeaders());
        request.enqueue(new SubscribesCallback(this));
    }

    /**
     * An entity type of 0 takes the plain path. Any other value, for example 1 or -1, takes the
     * custom path with its extra date and punch fields. Both variants post to createAlbumPath.
     */
    public AidHeader saveAlbum(Albums.AlbumsEntity entity) throws IOException,JSONException{
        if(entity.getType()!=0){
            return createCustomAlbumSync(entity);
        }else{
            return createAlbumSync(entity);
        }
    }

    /**
     * Compared with createAlbum, this adds cash, status and type and leaves out cover_small.
     * Because nothing is caught here, a JSONException reaches the caller.
     */
    public AidHeader createAlbumSync(Albums.AlbumsEntity entity) throws IOException, JSONException {
        JSONObject json = new JSONObject();
        json.put("uid", entity.getUid());
        json.put("name", entity.getName());
        json.put("tag_main", entity.getTagMain());
        json.put("tag_sub", entity.getTagSub());
        json.put("cover", entity.getCover());
        json.put("about", entity.getAbout());
        json.put("cash", entity.getCash());
        json.put("status", entity.getStatus());
        json.put("type", entity.getType());

        PostRequest request = new PostRequest(baseUrl + createAlbumPath, json.toString(), getHeaders());
        Response response = request.execute();
        String body = response.body().string();
        AidHeader header = JsonParser.fromJson(body,AidHeader.class);
        return header;
    }

    /**
     * Drops the time of day using the default time zone. The GregorianCalendar year/month/day
     * constructor sets hour, minute, second and millisecond to zero. So an instant at 15:30 local
     * time becomes local midnight at the start of the same day.
     */
    private long toDayStartMillis(long timeMillis) {
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        Calendar startTime = new GregorianCalendar(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE));
        return startTime.getTimeInMillis();
    }

    /**
     * Requires getBeginTime() and getEndTime() to be non-null, because .getTime() is called on
     * both. Both dates are sent as the millisecond value of local midnight of their day.
     */
    public AidHeader createCustomAlbumSync(Albums.AlbumsEntity entity) throws IOException,JSONException{
        JSONObject json = new JSONObject();
        json.put("uid", entity.getUid());
        json.put("name", entity.getName());
        json.put("tag_main", entity.getTagMain());
        json.put("tag_sub", entity.getTagSub());
        json.put("cover", entity.getCover());
        json.put("about", entity.getAbout());
        json.put("cash", entity.getCash());
        json.put("type", entity.getType());
        json.put("beginTime",toDayStartMillis(entity.getBeginTime().getTime()));
        json.put("endTime",toDayStartMillis(entity.getEndTime().getTime()));
        json.put("punchType",entity.getPunchType());
        json.put("punchCardTid",entity.getPunchCardTid());
        json.put("status", entity.getStatus());
        json.put("channel",entity.getChannel());

        PostRequest request = new PostRequest(baseUrl + createAlbumPath, json.toString(), getHeaders());
        Response response = request.execute();
        String body = response.body().string();
        AidHeader header = new AidHeader();
        // the response is read field by field so the "charge" object can be kept as raw JSON
        JsonObject reply = new com.google.gson.JsonParser().parse(body).getAsJsonObject();
        JsonElement charge = reply.get("charge");
        // Each field is copied only when its key is present, so missing keys leave the AidHeader
        // defaults in place. msg is also skipped when it is JSON null, because getAsString throws
        // on a JsonNull.
        if(reply.get("retcode") != null){
            header.setRetcode(reply.get("retcode").getAsInt());
        }
        if(reply.get("aid") != null){
            header.setAid(reply.get("aid").getAsInt());
        }
        if(reply.get("msg") != null && !reply.get("msg").isJsonNull()){
            header.setMsg(reply.get("msg").getAsString());
        }
        if(reply.get("errorCode") != null){
            header.setErrorCode(reply.get("errorCode").getAsInt());
        }
        // When charge is present and not null, it must be a JSON object; getAsJsonObject throws
        // IllegalStateException for any other kind. It is stored as its JSON text.
        if(charge != null){
            if(!charge.isJsonNull()){
                header.setExtraInfo(charge.getAsJsonObject().toString());
            }
        }
        return header;
    }

    /**
     * Synchronous counterpart of updateAlbum. It adds status, leaves out cover_small, and
     * propagates JSONException to the caller.
     */
    public AidHeader updateAlbumSync(Albums.AlbumsEntity entity) throws IOException, JSONException {
        JSONObject json = new JSONObject();
        json.put("aid",entity.getAid());
        json.put("uid", entity.getUid());
        json.put("name", entity.getName());
        json.put("tag_main", entity.getTagMain());
        json.put("tag_sub", entity.getTagSub());
        json.put("cover", entity.getCover());
        json.put("about", entity.getAbout());
        json.put("status",entity.getStatus());
        PostRequest request = new PostRequest(baseUrl + updateAlbumPath, json.toString(), getHeaders());
        Response response = request.execute();
        String body = response.body().string();
        AidHeader header = JsonParser.fromJson(body,AidHeader.class);
        return header;
    }

    /**
     * Every value, including the ints, is sent as a JSON string, and isContact is always "0". It
     * posts to customMadePath, not to the create path that createCustomAlbumSync uses.
     */
    public ResponseHeaderEntity createCustomAlbum(int uid,int aid,int type) throws IOException,JSONException{
        JSONObject json = new JSONObject();
        json.put("aid",""+aid);
        json.put("uid", ""+uid);
        json.put("type", ""+type);
        json.put("isContact","0");
        PostRequest request = new PostRequest(baseUrl + customMadePath, json.toString(), getHeaders());
        Response response = request.execute();
        String body = response.body().string();
        ResponseHeaderEntity header = JsonParser.fromJson(body,ResponseHeaderEntity.class);
        return header;
    }

    /**
     * Synchronous counterpart of deleteAlbum. It returns the parsed header instead of handing it
     * to a callback.
     */
    public ResponseHeaderEntity deleteAlbumSync(int uid, int aid) throws IOException, JSONException {
        JSONObject json = new JSONObject();
        json.put("uid", uid);
        json.put("aid", aid);
        DeleteRequest request = new DeleteRequest(baseUrl + deleteAlbumPath, null, json.toString(), getHeaders());
        Response response = request.execute();

        String body = response.body().string();
        ResponseHeaderEntity header = JsonParser.fromJson(body, ResponseHeaderEntity.class);
        return header;
    }

    public Albums fetchUserAlbumsSync(int targetUid) throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("uid", targetUid + "");
        GetRequest request = new GetRequest(baseUrl + userAlbumsPath, null, params, getHeaders());
        Response response = request.execute();
        String body = response.body().string();
        Albums albums = JsonParser.fromJson(body, Albums.class);
        return albums;
    }

    /**
     * The body is parsed twice, once into Albums and once as a JSONObject. The second parse throws
     * JSONException if the body is not a JSON object. When a non-null "album" object is present,
     * it is parsed on its own into an AlbumsEntity and appended to albums.getAlbums(), and a new
     * list is created if that list is null. When "album" is absent or null, the Albums result is
     * returned unchanged.
     */
    public Albums fetchAlbumByIdSync(int uid, int aid) throws IOException,JSONException{
        Map<String,String> headers = new HashMap<>();
        headers.put("aid", aid+"");
        headers.put("uid",uid+"");
        GetRequest request = new GetRequest(baseUrl + albumByIdPath, null, headers, getHeaders());
        Response response = request.execute();
        String jsonStr = response.body().string();
        JSONObject jsonObj = new JSONObject(jsonStr);
        Albums albums = JsonParser.fromJson(jsonStr, Albums.class);
        if(jsonObj.has("album")) {
            if (!jsonObj.isNull("album")) {
                JSONObject albumJson = jsonObj.getJSONObject("album");
                Albums.AlbumsEntity entity = JsonParser.fromJson(albumJson.toString(), Albums.AlbumsEntity.class);
                List<Albums.AlbumsEntity> entities = albums.getAlbums();
                if (entities == null) {
                    entities = new ArrayList<>();
                }
                entities.add(entity);
                albums.setAlbums(entities);
            }
        }
        return albums;
    }

    /**
     * Unlike fetchAlbumByIdSync, this method does not check for "album" first. getJSONObject
     * throws JSONException when the key is missing or null, and in that case nothing is returned.
     */
    public Albums fetchAlbumByNameSync(String name) throws IOException,JSONException{
        Map<String,String> params = new HashMap<>();
        params.put("name",name);
        GetRequest request = new GetRequest(baseUrl + albumByNamePath, null, params, getHeaders());
        Response response = request.execute();
        String jsonStr = response.body().string();
        JSONObject jsonObj = new JSONObject(jsonStr);
        JSONObject albumJson = jsonObj.getJSONObject("album");
        Albums albums = JsonParser.fromJson(jsonStr, Albums.class);
        Albums.AlbumsEntity entity = JsonParser.fromJson(albumJson.toString(), Albums.AlbumsEntity.class);
        List<Albums.AlbumsEntity> entities = albums.getAlbums();
        if (entities == null) {
            entities = new ArrayList<>();
        }
        entities.add(entity);
        albums.setAlbums(entities);
        return albums;
    }

    public ResponseHeaderEntity checkAlbumNameSync(String name)throws IOException{
        Map<String,String> params = new HashMap<>();
        params.put("name",name);
        GetRequest request = new GetRequest(baseUrl+checkAlbumNamePath,null,params,getHeaders());
        Response response = request.execute();
        ResponseHeaderEntity entity = JsonParser.fromJson(response.body().string(),ResponseHeaderEntity.class);
        return entity;
    }

    /**
     * Synchronous counterpart of subscribeAlbum, using the same keys: tag goes under "type" and
     * albumCoverSmall under "album_cover". JSONException propagates instead of being printed.
     */
    public ResponseHeaderEntity subscribeAlbumSync(int ownerId,
                                                   int uid,
                                                   int aid,
                                                   int tag,
                                                   String uname,
                                                   String userCoverSmall,
                                                   String albumName,
                                                   String albumCoverSmall)
            throws IOException, JSONException {
        JSONObject json = new JSONObject();
        json.put("owner_uid", ownerId);
        json.put("uid", uid);
        json.put("aid", aid);
        json.put("type", tag);
        json.put("uname", uname);
        json.put("user_cover_small", userCoverSmall);
        json.put("album_name", albumName);
        json.put("album_cover", albumCoverSmall);
        String bodyStr = json.toString();
        PostRequest request = new PostRequest(baseUrl + subscribePath, bodyStr, getHeaders());
        Response response = request.execute();
        String body = response.body().string();
        ResponseHeaderEntity entity = JsonParser.fromJson(body, ResponseHeaderEntity.class);
        return entity;
    }

    /**
     * Synchronous counterpart of unsubscribeAlbum, with uid and aid in a JSON body on a DELETE
     * request.
     */
    public ResponseHeaderEntity unsubscribeAlbumSync(int uid, int aid) throws IOException,JSONException {
        JSONObject json = new JSONObject();
        json.put("uid", uid);
        json.put("aid", aid);
        DeleteRequest request = new DeleteRequest(baseUrl + unsubscribePath, null, json.toString(), getHeaders());
        Response response = request.execute();
        String body = response.body().string();
        ResponseHeaderEntity entity = JsonParser.fromJson(body, ResponseHeaderEntity.class);
        return entity;
    }

    /**
     * Calls the same endpoint as fetchSubscribedAlbums but returns the parsed Subscribes directly.
     */
    public Subscribes fetchSubscribes(int uid)throws IOException{
        Map<String,String> params = new HashMap<>();
        params.put("uid",uid+"");
        GetRequest request = new GetRequest(baseUrl+subscribedAlbumsPath,null,params,getHeaders());
        Response response = request.execute();
        Subscribes subscribes = JsonParser.fromJson(response.body().string(), Subscribes.class);

        return subscribes;
    }

    public List<SubscribeNotifications> fetchSubscribeNotifications(int uid) throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid + "");
        GetRequest request = new GetRequest(this.baseUrl + querySubscribePath, null, params, this.getHeaders());
        // The result is a generic List, so it is parsed against the Type supplied by
        // SubscribeNotificationsListType rather than against a class literal.
        Type type = new SubscribeNotificationsListType(this).getType();
        Response response = request.execute();
        List<SubscribeNotifications> subscribeNotifications = JsonParser.fromJson(response.body().string(), type);
        return subscribeNotifications;
    }

    public Albums fetchRecommendedAlbums(int count)throws IOException{
        Map<String,String> params = new HashMap<>();
        // The uid comes from getUid() in ApiBase, not from a parameter, so the query is always for
        // the current user of this repository.
        params.put("uid",getUid()+"");
        params.put("count",count+"");
        GetRequest request = new GetRequest(baseUrl+queueGetPath,null,params,getHeaders());
        Response response = request.execute();
        String jsonStr = response.body().string();
        return JsonParser.fromJson(jsonStr, Albums.class);
    }
}
