// Stand-in for the app's REST server (not part of the app): albums (言集), paid and punch-card
// albums, and subscriptions (follows) of albums.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.RyServer.fail;
import static server.RyServer.ok;

final class AlbumRoutes {

    private AlbumRoutes() {
    }

    private static final String[][] FIELDS = {{"name", "name"}, {"tag_main", "tagMain"}, {"tag_sub", "tagSub"},
            {"cover", "cover"}, {"cover_small", "coverSmall"}, {"about", "about"}, {"status", "status"}};

    static void install(RyServer srv) {
        Store st = srv.store;

        // A paid album (cash > 0, type != 0) answers with an unpaid charge for the client's
        // payment SDK; the album is kept with payStatus 0 (unpaid).
        srv.route("POST", "/auth/album/new", c -> {
            int uid = c.uid();
            String name = c.s("name", "").trim();
            if (name.isEmpty()) return fail("言集名不能为空");
            if (nameTaken(st, uid, name, 0)) return fail("言集名已存在");
            Obj a = Obj.of("uid", uid, "name", name, "recommend", "", "tagMain", "", "tagSub", "", "cover", "",
                    "coverSmall", "", "about", "", "viewRestriction", 0, "view", 0, "channel", c.i("channel"),
                    "status", 0, "type", c.i("type"), "punchType", c.i("punchType"), "pushTime", c.s("pushTime", ""),
                    "beginTime", c.l("beginTime", 0), "endTime", c.l("endTime", 0), "cash", c.i("cash"),
                    "punchCardTid", c.i("punchCardTid"));
            copyFields(c, a);
            if (a.s("coverSmall").isEmpty()) a.put("coverSmall", a.s("cover"));
            boolean paid = a.i("type") != 0 && a.i("cash") > 0;
            a.put("payStatus", paid ? 0 : 1);
            st.insert("albums", a);
            Obj o = ok().with("aid", a.i("aid"));
            if (paid) {
                Obj charge = WalletRoutes.charge(st, uid, "album", a.i("aid"), c.i("channel"), a.i("cash"));
                o.put("charge", charge);
            }
            return o;
        });
        srv.route("POST", "/auth/album/update", c -> {
            Obj a = st.get("albums", c.i("aid"));
            if (a == null) return fail("言集不存在");
            if (a.i("uid") != c.uid()) return fail("只能修改自己的言集");
            if (c.has("name") && c.s("name").trim().isEmpty()) return fail("言集名不能为空");
            if (c.has("name") && nameTaken(st, a.i("uid"), c.s("name").trim(), a.i("aid"))) return fail("言集名已存在");
            copyFields(c, a);
            a.put("updateTime", System.currentTimeMillis());
            return ok().with("aid", a.i("aid"));
        });
        srv.route("DELETE", "/auth/album/delete", c -> {
            Obj a = st.get("albums", c.i("aid"));
            if (a == null) return fail("言集不存在");
            if (a.i("uid") != c.uid()) return fail("只能删除自己的言集");
            int aid = a.i("aid");
            for (Obj card : st.where("cards", x -> x.i("aid") == aid)) CardRoutes.deleteCard(st, card.i("cid"));
            for (Obj s : st.where("subscribes", s -> s.i("aid") == aid)) st.remove("subscribes", s.i("sid"));
            st.remove("albums", aid);
            return ok();
        });
        srv.route("GET", "/auth/album/user_albums", c -> {
            int uid = c.i("uid");
            int viewer = c.headerUid();
            List<Obj> rows = st.where("albums", a -> a.i("uid") == uid);
            rows.sort(Comparator.comparingInt((Obj a) -> a.i("aid")).reversed());
            List<Obj> albums = Views.albums(st, rows, viewer);
            int subscribed = 0;
            for (Obj a : albums) subscribed += a.i("isSubscribe");
            return ok().with("existed", !albums.isEmpty()).with("albums", albums).with("hasSubscribe", subscribed > 0 ? 1 : 0);
        });
        srv.route("GET", "/auth/album/single_by_id", c -> {
            Obj a = st.get("albums", c.i("aid"));
            if (a == null) return fail("言集不存在");
            Obj view = Views.album(st, a, c.headerUid());
            return ok().with("album", view).with("hasSubscribe", view.i("isSubscribe"));
        });
        srv.route("GET", "/auth/album/single_by_name", c -> {
            String name = c.s("name", "");
            Obj a = st.first("albums", x -> name.equals(x.s("name")) && x.i("uid") == c.headerUid());
            if (a == null) a = st.first("albums", x -> name.equals(x.s("name")));
            if (a == null) return fail("言集不存在");
            return ok().with("album", Views.album(st, a, c.headerUid()));
        });
        srv.route("GET", "/auth/album/check_name", c -> {
            String name = c.s("name", "").trim();
            if (name.isEmpty()) return fail("言集名不能为空");
            return nameTaken(st, c.headerUid(), name, 0) ? fail("言集名已存在") : ok();
        });
        srv.route("POST", "/auth/album/custom_made", c -> {
            if (st.get("albums", c.i("aid")) == null) return fail("言集不存在");
            st.insert("customMades", Obj.of("aid", c.i("aid"), "uid", c.uid(), "type", c.i("type"), "isContact", c.i("isContact")));
            return ok();
        });
        // albums of others the user does not follow yet, most followed first; a queue: each call
        // hands out the next ones not yet sent to this user (albumQueue keeps what was sent)
        srv.route("GET", "/auth/album/queue/get", c -> {
            int uid = c.uid();
            List<Obj> rows = st.where("albums", a -> a.i("uid") != uid
                    && st.first("subscribes", s -> s.i("uid") == uid && s.i("aid") == a.i("aid")) == null
                    && st.first("albumQueue", q -> q.i("uid") == uid && q.i("aid") == a.i("aid")) == null);
            List<Obj> albums = Views.albums(st, rows, uid);
            albums.sort(Comparator.comparingInt((Obj a) -> a.i("subscribe")).reversed()
                    .thenComparing(Comparator.comparingInt((Obj a) -> a.i("aid")).reversed()));
            int count = c.i("count", 10);
            if (count > 0 && albums.size() > count) albums = new ArrayList<>(albums.subList(0, count));
            for (Obj a : albums) st.insert("albumQueue", Obj.of("uid", uid, "aid", a.i("aid")));
            return ok().with("existed", !albums.isEmpty()).with("albums", albums).with("hasSubscribe", 0);
        });

        installSubscriptions(srv, st);
    }

    private static boolean nameTaken(Store st, int uid, String name, int exceptAid) {
        return st.first("albums", a -> a.i("uid") == uid && name.equals(a.s("name")) && a.i("aid") != exceptAid) != null;
    }

    private static void copyFields(Call c, Obj a) {
        for (String[] f : FIELDS) {
            if (c.has(f[0])) a.put(f[1], f[0].equals("status") ? (Object) c.i(f[0]) : c.s(f[0]).trim());
        }
    }

    private static void installSubscriptions(RyServer srv, Store st) {
        srv.route("POST", "/auth/subscribe/new", c -> {
            int uid = c.uid();
            Obj a = st.get("albums", c.i("aid"));
            if (a == null) return fail("言集不存在");
            if (st.first("subscribes", s -> s.i("uid") == uid && s.i("aid") == a.i("aid")) == null) {
                st.insert("subscribes", Obj.of("uid", uid, "aid", a.i("aid"), "ownerUid", a.i("uid"), "type", c.i("type"),
                        "uname", c.s("uname", st.name(uid)), "userCoverSmall", c.s("user_cover_small", st.smallPicture(uid)),
                        "albumName", a.s("name"), "albumCover", a.s("coverSmall")));
            }
            return ok();
        });
        srv.route("DELETE", "/auth/subscribe/delete", c -> {
            int uid = c.uid();
            int aid = c.i("aid");
            for (Obj s : st.where("subscribes", s -> s.i("uid") == uid && s.i("aid") == aid)) st.remove("subscribes", s.i("sid"));
            return ok();
        });
        // the albums the user follows
        srv.route("GET", "/auth/subscribe/get_albums_by_uid", c -> {
            int uid = c.i("uid");
            List<Obj> out = new ArrayList<>();
            for (Obj s : st.pageDown(st.where("subscribes", s -> s.i("uid") == uid), "sid", 0, 0)) {
                Obj a = st.get("albums", s.i("aid"));
                Obj o = s.pick("sid", "uid", "aid", "uname", "userCoverSmall", "albumName", "albumCover", "createTime", "updateTime");
                if (a != null) {
                    o.put("albumName", a.s("name"));
                    o.put("albumCover", a.s("coverSmall"));
                    o.put("about", a.s("about"));
                }
                out.add(o);
            }
            return ok().with("existed", !out.isEmpty()).with("subscribes", out);
        });
        // new followers of the user's albums (the 订阅 notices); the first page marks them read
        srv.route("GET", "/auth/subscribe/new/query_all", c -> {
            int uid = c.i("uid");
            int last = c.i("last_sid", 0);
            List<Obj> rows = st.pageDown(st.where("subscribes", s -> s.i("ownerUid") == uid && s.i("uid") != uid),
                    "sid", last, c.i("limit", 20));
            if (last <= 0) SocialRoutes.markSeen(st, uid, SocialRoutes.SYS_SUBSCRIBE);
            return ok().with("subscribes", notices(rows));
        });
        srv.route("GET", "/auth/subscribe/query_all", c -> {
            int uid = c.i("uid");
            List<Obj> rows = st.pageDown(st.where("subscribes", s -> s.i("ownerUid") == uid && s.i("uid") != uid), "sid", 0, 0);
            List<Obj> list = new ArrayList<>();
            list.add(ok().with("subscribes", notices(rows)));
            return list;
        });
        // the user's follows with the album's writer; last_sid is the highest sid wanted
        srv.route("GET", "/auth/subscribe/query_follow_all", c -> {
            int uid = c.i("uid");
            int last = c.i("last_sid", -1);
            List<Obj> rows = st.pageDown(st.where("subscribes", s -> s.i("uid") == uid && (last < 0 || s.i("sid") <= last)),
                    "sid", 0, c.i("limit", 20));
            List<Obj> content = new ArrayList<>();
            for (Obj s : rows) {
                Obj a = st.get("albums", s.i("aid"));
                int owner = s.i("ownerUid");
                List<Obj> users = new ArrayList<>();
                users.add(Obj.of("uid", owner, "userName", st.name(owner), "userProfile", st.smallPicture(owner)));
                content.add(Obj.of("schema", Obj.of("sid", s.i("sid"), "aid", s.i("aid"), "uid", uid,
                        "subscribeAlbumName", a == null ? s.s("albumName") : a.s("name"),
                        "subscribeAlbumCover", a == null ? s.s("albumCover") : a.s("coverSmall"),
                        "createTime", s.l("createTime")), "userInfo", users));
            }
            return ok().with("embedded", Obj.of("content", content));
        });
        srv.route("GET", "/auth/subscribe/get_users_by_aid", c -> {
            int aid = c.i("aid");
            List<Obj> profiles = new ArrayList<>();
            for (Obj s : st.pageDown(st.where("subscribes", s -> s.i("aid") == aid), "sid", c.i("last_sid", 0), c.i("limit", 20))) {
                Obj p = Views.profile(st, s.i("uid"));
                if (p != null) profiles.add(p);
            }
            return ok().with("profiles", profiles);
        });
    }

    private static List<Obj> notices(List<Obj> rows) {
        List<Obj> out = new ArrayList<>();
        for (Obj s : rows) {
            out.add(s.pick("sid", "uid", "aid", "ownerUid", "uname", "userCoverSmall", "albumName", "albumCover", "createTime"));
        }
        return out;
    }
}
