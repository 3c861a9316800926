/*
 * Builds RxJava observables for friend lists, recommendations and friend actions. Nothing touches
 * the network until a subscriber arrives; then the request object calls the shared FriendNet
 * client. Add, remove, block, unblock and refuse each use their own request class, built from the
 * same user-id and friend-id pair.
 */
package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.api.FriendNet;
import com.syletor.renyan.rylogic.repositories.entities.FriendRecommend;
import com.syletor.renyan.rylogic.repositories.entities.Friends;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;
import rx.Observable;

public class FriendRepository extends BaseRepository {
    /**
     * Request objects in this package call this client through the repository they hold.
     */
    FriendNet api = new FriendNet();

    /**
     * The throws clause is declared only. Observable.create does no I/O here, and FetchFriends
     * reports IOException and JSONException through onError, but callers still must handle the
     * declared exceptions to compile.
     */
    public Observable<Friends> fetchFriends(int id) throws IOException, JSONException {
        return Observable.create(new FetchFriends(this, id));
    }

    public Observable<FriendRecommend> fetchFriendRecommend(int id, int page, int size) throws IOException, JSONException {
        return Observable.create(new FetchFriendRecommend(this, id, page, size));
    }

    /**
     * The request calls agreeInvite with id and fid in that order.
     */
    public Observable<ResponseHeaderEntity> addFriend(int id, int fid) {
        return Observable.create(new FriendAction(this, id, fid));
    }

    public Observable<ResponseHeaderEntity> removeFriend(int id, int fid) {
        return Observable.create(new FriendRemove(this, id, fid));
    }

    public Observable<ResponseHeaderEntity> blockFriend(int id, int fid) {
        return Observable.create(new FriendBlock(this, id, fid));
    }

    public Observable<ResponseHeaderEntity> unblockFriend(int id, int fid) {
        return Observable.create(new FriendUnblock(this, id, fid));
    }

    public Observable<ResponseHeaderEntity> refuseInvitation(int id, int fid) {
        return Observable.create(new FriendReject(this, id, fid));
    }
}
