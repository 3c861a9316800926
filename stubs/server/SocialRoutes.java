// Stand-in for the app's REST server (not part of the app): comments, likes (favours), friends,
// private and official messages, and the system-message counts the app polls.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.RyServer.fail;
import static server.RyServer.ok;

final class SocialRoutes {

    private SocialRoutes() {
    }

    /** sysMsgType values the app's message screen reads. */
    static final int SYS_FAVOUR = 1;
    static final int SYS_SUBSCRIBE = 4;
    static final int SYS_COMMENT = 5;
    static final int SYS_OFFICIAL = 9;

    static void markSeen(Store st, int uid, int type) {
        st.seen.put(uid + ":" + type, latest(st, uid, type));
    }

    /** The notices of one type for uid (newest id last). */
    private static List<Obj> notices(Store st, int uid, int type) {
        switch (type) {
            case SYS_FAVOUR:
                return st.where("favours", f -> f.i("ownerUid") == uid);
            case SYS_SUBSCRIBE:
                return st.where("subscribes", s -> s.i("ownerUid") == uid && s.i("uid") != uid);
            case SYS_COMMENT:
                return st.where("comments", m -> m.i("ownerUid") == uid && author(m) != uid);
            default:
                return official(st, uid);
        }
    }

    private static String idOf(int type) {
        return type == SYS_FAVOUR ? "fid" : type == SYS_SUBSCRIBE ? "sid" : type == SYS_COMMENT ? "cmid" : "mid";
    }

    private static int latest(Store st, int uid, int type) {
        int max = 0;
        for (Obj o : notices(st, uid, type)) max = Math.max(max, o.i(idOf(type)));
        return max;
    }

    /** Official messages (fromUid 0) sent to the user or to everyone (toUid 0). */
    static List<Obj> official(Store st, int uid) {
        return st.where("messages", m -> m.i("fromUid") == 0 && m.i("replyMid") == 0 && (m.i("toUid") == 0 || m.i("toUid") == uid));
    }

    /** Who wrote a comment: the replier for a reply (type 2), else from_id. */
    static int author(Obj comment) {
        return comment.i("type") == 2 ? comment.i("replyId") : comment.i("fromId");
    }

    static void install(RyServer srv) {
        Store st = srv.store;
        installComments(srv, st);
        installFriends(srv, st);
        installMessages(srv, st);

        srv.route("GET", "/auth/sysmsg/query", c -> {
            int uid = c.i("uid");
            List<Obj> infos = new ArrayList<>();
            for (int type : new int[]{SYS_FAVOUR, SYS_SUBSCRIBE, SYS_COMMENT, SYS_OFFICIAL}) {
                String id = idOf(type);
                int seen = st.seen.getOrDefault(uid + ":" + type, 0);
                List<Obj> rows = notices(st, uid, type);
                int fresh = 0;
                for (Obj o : rows) if (o.i(id) > seen) fresh++;
                infos.add(Obj.of("sysMsgType", type, "lastSysMsgid", latest(st, uid, type), "newSysMsgTimes", fresh));
            }
            return ok().with("sysMsgIdInfos", infos);
        });
        srv.route("GET", "/auth/favour/new/query_all", c -> {
            int uid = c.i("uid");
            int last = c.i("last_fid", 0);
            List<Obj> out = new ArrayList<>();
            // last_fid is inclusive: the app asks from its last fid - 1
            for (Obj f : st.pageDown(notices(st, uid, SYS_FAVOUR), "fid", c.i("last_fid", -1) + 1, c.i("limit", 20))) {
                Obj card = st.get("cards", f.i("cid"));
                Obj comment = st.get("comments", f.i("cmid"));
                String context = f.i("cmid") > 0 ? (comment == null ? "" : comment.s("text")) : (card == null ? "" : card.s("text"));
                out.add(Obj.of("fid", f.i("fid"), "fuid", f.i("fuid"), "cid", f.i("cid"), "cmid", f.i("cmid"),
                        "uname", st.name(f.i("fuid")), "userProfileSmall", st.smallPicture(f.i("fuid")),
                        "context", context, "createTime", f.l("createTime")));
            }
            if (last <= 0) markSeen(st, uid, SYS_FAVOUR);
            return ok().with("favourWrappers", out);
        });
    }

    private static void installComments(RyServer srv, Store st) {
        srv.route("POST", "/auth/comment/new", c -> {
            String text = c.s("text", "").trim();
            if (text.isEmpty()) return fail("评论内容不能为空");
            int objid = c.i("objid");
            Obj card = st.get("cards", objid);
            if (c.i("objtype", 2) == 2 && card == null) return fail("卡片不存在");
            Obj m = Obj.of("objId", objid, "objType", c.i("objtype", 2), "ownerUid", c.i("owner_uid"),
                    "fromId", c.i("from_id"), "fromName", c.s("from_name", ""), "fromProfile", c.s("from_profile", ""),
                    "replyId", c.i("reply_id"), "replyCmid", c.i("reply_cmid"), "replyName", c.s("reply_name", ""),
                    "replyProfile", c.s("reply_profile", ""), "type", c.i("type", 1), "text", text,
                    "aid", card == null ? 0 : card.i("aid"));
            st.insert("comments", m);
            return ok().with("cmid", m.i("cmid"));
        });
        // a like of a comment; liking twice keeps one like
        srv.route("POST", "/auth/comment/update", c -> {
            int uid = c.uid();
            Obj m = st.get("comments", c.i("cmid"));
            if (m == null) return fail("评论不存在");
            if (st.first("commentLikes", l -> l.i("uid") == uid && l.i("cmid") == m.i("cmid")) == null) {
                st.insert("commentLikes", Obj.of("uid", uid, "cmid", m.i("cmid")));
                if (author(m) != uid) {
                    st.insert("favours", Obj.of("ownerUid", author(m), "fuid", uid, "cid", m.i("objId"), "cmid", m.i("cmid")));
                }
            }
            return ok();
        });
        srv.route("POST", "/auth/comment/delete_by_cmtid", c -> {
            Obj m = st.get("comments", c.i("cmtid"));
            if (m == null) return fail("评论不存在");
            int uid = c.headerUid();
            if (uid != 0 && author(m) != uid && m.i("ownerUid") != uid) {
                Obj card = st.get("cards", m.i("objId"));
                if (card == null || card.i("uid") != uid) return fail("只能删除自己的评论");
            }
            st.remove("comments", m.i("cmid"));
            return ok();
        });
        srv.route("GET", "/auth/comment/select_by_album", c -> {
            int aid = c.i("aid");
            List<Obj> rows = st.pageDown(st.where("comments", m -> m.i("aid") == aid), "cmid", c.i("last_cid", 0), c.i("limit", 20));
            return ok().with("comments", comments(st, rows, c.headerUid()));
        });
        // select_direction 1: oldest first after last_cmid; 2 (and 1 without last_cmid, the app's
        // reload of the whole list): newest first before last_cmid
        srv.route("GET", "/auth/comment/select_by_card", c -> {
            int cid = c.i("cid");
            int last = c.i("last_cmid", 0);
            int limit = c.i("limit", 20);
            List<Obj> rows;
            if (c.i("select_direction", 2) == 1 && last > 0) {
                rows = st.where("comments", m -> m.i("objId") == cid && (last <= 0 || m.i("cmid") > last));
                rows.sort(Comparator.comparingInt(m -> m.i("cmid")));
                if (limit > 0 && rows.size() > limit) rows = new ArrayList<>(rows.subList(0, limit));
            } else {
                rows = st.pageDown(st.where("comments", m -> m.i("objId") == cid), "cmid", last, limit);
            }
            return ok().with("comments", comments(st, rows, c.i("uid", c.headerUid())));
        });
        // comments on the user's cards and replies to the user; the first page marks them read
        srv.route("GET", "/auth/sysmsg/query_all_comment", c -> {
            int uid = c.i("uid");
            int last = c.i("last_cmid", 0);
            List<Obj> out = new ArrayList<>();
            for (Obj m : st.pageDown(notices(st, uid, SYS_COMMENT), "cmid", last, c.i("limit", 20))) {
                Obj card = st.get("cards", m.i("objId"));
                Obj replied = st.get("comments", m.i("replyCmid"));
                boolean reply = m.i("type") == 2;
                // objId: the comment (the app's paging cursor and notification_cmid); cmtObjId: the card it is on
                out.add(Obj.of("objId", m.i("cmid"), "cmtObjId", m.i("objId"), "type", m.i("type"), "fromUid", author(m),
                        "createTime", m.l("createTime"), "context", card == null ? "" : card.s("text"),
                        "commentText", m.s("text"), "uname", reply ? m.s("replyName") : m.s("fromName"),
                        "uprofile", reply ? m.s("replyProfile") : m.s("fromProfile"),
                        "coverSmall", card == null ? "" : card.s("pictureSmall"),
                        "commentedText", replied == null ? (card == null ? "" : card.s("text")) : replied.s("text"),
                        "commentedUid", reply ? m.i("fromId") : m.i("ownerUid"),
                        "commentedUname", reply ? m.s("fromName") : st.name(m.i("ownerUid")), "ownerUid", m.i("ownerUid")));
            }
            if (last <= 0) markSeen(st, uid, SYS_COMMENT);
            return ok().with("comments", out);
        });
    }

    private static List<Obj> comments(Store st, List<Obj> rows, int viewer) {
        List<Obj> out = new ArrayList<>();
        for (Obj m : rows) {
            int cmid = m.i("cmid");
            out.add(m.pick("cmid", "fromId", "fromName", "fromProfile", "replyId", "replyName", "replyProfile", "type",
                    "text", "createTime")
                    .with("like", st.count("commentLikes", l -> l.i("cmid") == cmid))
                    .with("isFavoured", st.first("commentLikes", l -> l.i("cmid") == cmid && l.i("uid") == viewer) != null ? 1 : 0));
        }
        return out;
    }

    private static Obj friendship(Store st, int a, int b) {
        return st.first("friends", f -> (f.i("uid") == a && f.i("tuid") == b) || (f.i("uid") == b && f.i("tuid") == a));
    }

    private static void installFriends(RyServer srv, Store st) {
        // status 0 = invited (uid asked tuid), 1 = friends
        srv.route("POST", "/auth/friend/invite", c -> {
            int uid = c.uid();
            int tuid = c.i("tuid");
            if (st.profile(tuid) == null || tuid == uid) return fail("用户不存在");
            Obj f = friendship(st, uid, tuid);
            if (f != null && f.i("status") == 1) return fail("你们已经是好友了");
            if (f != null && f.i("uid") == tuid) {
                f.put("status", 1);
                f.put("updateTime", System.currentTimeMillis());
            } else if (f == null) {
                st.insert("friends", Obj.of("uid", uid, "tuid", tuid, "status", 0));
            }
            return ok();
        });
        srv.route("POST", "/auth/friend/agree", c -> {
            int uid = c.uid();
            int tuid = c.i("tuid");
            Obj f = friendship(st, uid, tuid);
            if (f == null) return fail("没有这个好友请求");
            f.put("status", 1);
            f.put("updateTime", System.currentTimeMillis());
            return ok();
        });
        srv.route("POST", "/auth/friend/reject", c -> {
            Obj f = friendship(st, c.uid(), c.i("tuid"));
            if (f == null || f.i("status") != 0) return fail("没有这个好友请求");
            st.remove("friends", f.i("id"));
            return ok();
        });
        srv.route("DELETE", "/auth/friend/delete", c -> {
            Obj f = friendship(st, c.uid(), c.i("tuid"));
            if (f == null) return fail("你们还不是好友");
            st.remove("friends", f.i("id"));
            return ok();
        });
        // friendProfiles: the friends; users: those who asked the user and wait for an answer
        srv.route("GET", "/auth/friend/list", c -> {
            int uid = c.i("uid");
            List<Obj> friends = new ArrayList<>();
            List<Obj> asking = new ArrayList<>();
            for (Obj f : st.where("friends", f -> f.i("uid") == uid || f.i("tuid") == uid)) {
                int other = f.i("uid") == uid ? f.i("tuid") : f.i("uid");
                Obj p = st.profile(other);
                if (p == null) continue;
                if (f.i("status") == 1) {
                    friends.add(Obj.of("albumSubscribeTimes", Views.subscribersOf(st, other),
                            "cardViewTimes", Views.cardViewsOf(st, other), "profile", p.copy()));
                } else if (f.i("tuid") == uid) {
                    asking.add(p.copy());
                }
            }
            return ok().with("friendProfiles", friends).with("users", asking);
        });
        srv.route("GET", "/auth/friend/recommend/get", c -> {
            int uid = c.i("uid");
            List<Obj> users = new ArrayList<>();
            for (Obj p : st.all("profiles")) {
                int other = p.i("uid");
                Obj f = friendship(st, uid, other);
                if (other == uid || (f != null && f.i("status") == 1)) continue;
                users.add(Views.profile(st, other).with("alreadyInvite", f != null && f.i("uid") == uid));
            }
            users.sort(Comparator.comparingInt((Obj p) -> p.i("uid")).reversed());
            return ok().with("users", Store.page(users, c.i("curPage", 1), c.i("pageSize", 10)));
        });
    }

    private static Obj message(Obj m) {
        return m.pick("mid", "toUid", "status", "type", "fromUid", "fromName", "fromProfile", "message", "createTime");
    }

    private static void installMessages(RyServer srv, Store st) {
        srv.route("POST", "/auth/message/new", c -> {
            String text = c.s("message", "");
            if (text.trim().isEmpty()) return fail("消息不能为空");
            int from = c.i("from_uid", c.headerUid());
            if (st.profile(c.i("to_uid")) == null) return fail("用户不存在");
            Obj m = st.insert("messages", Obj.of("toUid", c.i("to_uid"), "fromUid", from, "fromName", c.s("from_name", st.name(from)),
                    "fromProfile", c.s("from_profile", st.smallPicture(from)), "type", c.i("type"), "message", text, "status", 0, "replyMid", 0));
            return ok().with("mid", m.i("mid"));
        });
        // a user's answer to an official message
        srv.route("POST", "/auth/message/reply_sysmsg", c -> {
            Obj original = st.get("messages", c.i("reply_mid"));
            if (original == null) return fail("消息不存在");
            int from = c.i("from_uid", c.headerUid());
            Obj m = st.insert("messages", Obj.of("toUid", c.i("to_uid"), "fromUid", from, "fromName", c.s("from_name", st.name(from)),
                    "fromProfile", c.s("from_profile", st.smallPicture(from)), "type", c.i("content_type"),
                    "contextType", c.i("content_type"), "message", c.s("message", ""), "status", 0, "replyMid", original.i("mid")));
            return ok().with("mid", m.i("mid"));
        });
        // one row per sender: their last letter to to_uid and how many unread from them
        srv.route("GET", "/auth/message/query_all_private", c -> {
            int uid = c.i("to_uid");
            Map<Integer, Obj> last = new LinkedHashMap<>();
            for (Obj m : st.pageDown(privates(st, uid), "mid", 0, 0)) {
                if (m.i("toUid") == uid && !last.containsKey(m.i("fromUid"))) last.put(m.i("fromUid"), m);
            }
            List<Obj> out = new ArrayList<>();
            for (Map.Entry<Integer, Obj> e : last.entrySet()) {
                int other = e.getKey();
                out.add(Obj.of("message", message(e.getValue()), "newMessageTimes",
                        st.count("messages", m -> m.i("toUid") == uid && m.i("fromUid") == other && m.i("status") == 0)));
            }
            return ok().with("messages", out);
        });
        // the talk between to_uid and from_uid, newest first; what to_uid receives becomes read
        srv.route("GET", "/auth/message/query_single_private", c -> {
            int me = c.i("to_uid");
            int other = c.i("from_uid");
            List<Obj> rows = st.pageDown(st.where("messages", m -> m.i("replyMid") == 0
                    && ((m.i("toUid") == me && m.i("fromUid") == other) || (m.i("toUid") == other && m.i("fromUid") == me))),
                    "mid", c.i("last_mid", -1) + 1, c.i("limit", 20)); // last_mid is inclusive: the app asks with its oldest mid - 1
            List<Obj> out = new ArrayList<>();
            for (Obj m : rows) {
                if (m.i("toUid") == me) m.put("status", 1);
                out.add(message(m));
            }
            return ok().with("messages", out);
        });
        srv.route("GET", "/auth/message/query_single_reply_sysmsg", c -> {
            int me = c.i("to_uid");
            int mid = c.i("mid");
            List<Obj> rows = st.pageDown(st.where("messages", m -> m.i("mid") == mid
                    || (m.i("replyMid") == mid && (m.i("fromUid") == me || m.i("toUid") == me))), "mid", c.i("last_mid", -1) + 1, c.i("limit", 20)); // inclusive, as above
            List<Obj> out = new ArrayList<>();
            for (Obj m : rows) out.add(message(m));
            return ok().with("messages", out);
        });
        srv.route("POST", "/auth/message/del_all_by_fuid", c -> {
            int me = c.i("to_uid");
            int other = c.i("from_uid");
            for (Obj m : st.where("messages", m -> m.i("replyMid") == 0 && m.i("fromUid") != 0
                    && ((m.i("toUid") == me && m.i("fromUid") == other) || (m.i("toUid") == other && m.i("fromUid") == me)))) {
                st.remove("messages", m.i("mid"));
            }
            return ok();
        });
        srv.route("POST", "/auth/message/del_one_by_mid", c -> {
            if (st.remove("messages", c.i("mid")) == null) return fail("消息不存在");
            return ok();
        });
        srv.route("GET", "/auth/message/query_history_message", c -> {
            // one entry per conversation (the other user), each with its messages
            int uid = c.i("uid");
            Map<Integer, List<Obj>> byUser = new LinkedHashMap<>();
            for (Obj m : st.pageDown(privates(st, uid), "mid", 0, 0)) {
                int with = m.i("fromUid") == uid ? m.i("toUid") : m.i("fromUid");
                byUser.computeIfAbsent(with, k -> new ArrayList<>()).add(message(m));
            }
            List<Obj> out = new ArrayList<>();
            for (List<Obj> messages : byUser.values()) out.add(Obj.of("messages", messages));
            return ok().with("messages", out);
        });
        // official messages; newMessageTimes 1 marks one not yet listed; the first page marks them read
        srv.route("GET", "/auth/message/query_all_reply_sysmsg", c -> {
            int uid = c.i("to_uid");
            int last = c.i("last_mid", 0);
            int seen = st.seen.getOrDefault(uid + ":" + SYS_OFFICIAL, 0);
            List<Obj> out = new ArrayList<>();
            for (Obj m : st.pageDown(official(st, uid), "mid", last, c.i("limit", 20))) {
                Obj msg = m.pick("mid", "contextType", "acStatus", "acName", "acUrl", "fromName", "fromProfile", "message", "createTime");
                out.add(Obj.of("message", msg, "newMessageTimes", m.i("mid") > seen ? 1 : 0));
            }
            if (last <= 0) markSeen(st, uid, SYS_OFFICIAL);
            return ok().with("messages", out);
        });
    }

    private static List<Obj> privates(Store st, int uid) {
        return st.where("messages", m -> m.i("replyMid") == 0 && m.i("fromUid") != 0 && (m.i("toUid") == uid || m.i("fromUid") == uid));
    }
}
