package com.syletor.renyan.rylogic.repositories;

import com.syletor.renyan.rylogic.repositories.api.FriendNet;
import com.syletor.renyan.rylogic.repositories.entities.FriendRecommend;
import com.syletor.renyan.rylogic.repositories.entities.Friends;
import com.syletor.renyan.rylogic.repositories.entities.ResponseHeaderEntity;

import java.io.IOException;

import org.json.JSONException;

public class FriendRepository extends BaseRepository {
    /**
     * Every friend fetcher and action in this package reaches the network through this field.
     */
    FriendNet api = new FriendNet();

    public f.bg<Friends> fetchFriends(int id) throws IOException, JSONException {
        return f.bg.a(new FetchFriends(this, id));
    }

    public f.bg<FriendRecommend> fetchFriendRecommend(int id, int page, int size) throws IOException, JSONException {
        return f.bg.a(new FetchFriendRecommend(this, id, page, size));
    }

    /**
     * addFriend builds a FriendAction, which calls agreeInvite with id and fid.
     */
    public f.bg<ResponseHeaderEntity> addFriend(int id, int fid) {
        return f.bg.a(new FriendAction(this, id, fid));
    }

    /**
     * Each of these methods only builds the fetcher. No request runs until its call method is
     * invoked.
     */
    public f.bg<ResponseHeaderEntity> removeFriend(int id, int fid) {
        return f.bg.a(new FriendRemove(this, id, fid));
    }

    public f.bg<ResponseHeaderEntity> blockFriend(int id, int fid) {
        return f.bg.a(new FriendBlock(this, id, fid));
    }

    public f.bg<ResponseHeaderEntity> unblockFriend(int id, int fid) {
        return f.bg.a(new FriendUnblock(this, id, fid));
    }
}
