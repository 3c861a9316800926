// Stand-in for the app's REST server (not part of the app): stored records turned into the JSON
// shapes the app's entity classes read (Cards.CardsEntity, Albums.AlbumsEntity, Profile...).
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** Derived counts (views, comments, subscribers...) are computed here from the other tables. */
final class Views {

    private Views() {
    }

    /** Gson (2.4) reads java.util.Date fields from ISO 8601 text without milliseconds. */
    static String isoDate(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    static Obj user(Store st, Obj account, int isFirstLogin) {
        int uid = account.i("uid");
        Obj p = st.profile(uid);
        Obj u = RyServer.ok()
                .with("token", account.s("token"))
                .with("refresh_token", account.s("refreshToken"))
                .with("expire_time", account.l("expire"))
                .with("status", 2)
                .with("isFirstLogin", isFirstLogin);
        u.put("user", Obj.of("uid", uid, "name", p.s("name"), "sex", p.i("sex"), "phone", account.s("phone"),
                "bigPicture", p.s("bigPicture"), "smallPicture", p.s("smallPicture")));
        return u;
    }

    static Obj profile(Store st, int uid) {
        Obj p = st.profile(uid);
        if (p == null) return null;
        Obj o = p.copy();
        o.put("subscribe", subscribersOf(st, uid));
        o.put("view", cardViewsOf(st, uid));
        return o;
    }

    /** Subscriptions taken to the user's albums. */
    static int subscribersOf(Store st, int uid) {
        return st.count("subscribes", s -> s.i("ownerUid") == uid);
    }

    static int cardViewsOf(Store st, int uid) {
        int n = 0;
        for (Obj c : st.where("cards", c -> c.i("uid") == uid)) n += views(st, c.i("cid"));
        return n;
    }

    static int views(Store st, int cid) {
        return st.count("views", v -> v.i("cid") == cid);
    }

    static Obj card(Store st, Obj c, int viewer) {
        if (c == null) return null;
        int cid = c.i("cid");
        Obj o = c.copy();
        Obj album = st.get("albums", c.i("aid"));
        if (album != null) {
            o.put("albumName", album.s("name"));
            o.put("albumCover", album.s("cover"));
            o.put("albumMainTag", album.s("tagMain"));
            o.put("albumSubTag", album.s("tagSub"));
        }
        o.put("view", views(st, cid));
        o.put("comment", st.count("comments", m -> m.i("objId") == cid));
        o.put("positive", st.count("spreads", s -> s.i("cid") == cid && s.i("op_type") != 2)
                + st.count("favorites", f -> f.i("cid") == cid));
        o.put("negative", st.count("spreads", s -> s.i("cid") == cid && s.i("op_type") == 2));
        o.put("isSubscribe", viewer > 0 && st.first("subscribes",
                s -> s.i("uid") == viewer && s.i("aid") == c.i("aid")) != null ? 1 : 0);
        Obj fav = st.first("favorites", f -> f.i("uid") == viewer && f.i("cid") == cid);
        o.put("fid", fav == null ? 0 : fav.i("fid"));
        int rewards = st.count("rewards", r -> r.i("cid") == cid);
        o.put("rewardCount", rewards);
        o.put("isReward", st.first("rewards", r -> r.i("cid") == cid && r.i("uid") == viewer) != null ? 1 : 0);
        o.put("isNew", System.currentTimeMillis() - c.l("createTime") < 24L * 3600 * 1000);
        if (o.s("albumCover") == null || o.s("albumCover").isEmpty()) o.put("albumCover", st.defaultCover);
        for (String key : new String[] {"pictureBig", "pictureCut", "pictureSmall"}) o.putIfAbsent(key, ""); // sent as null
        return o;
    }

    static List<Obj> cards(Store st, List<Obj> rows, int viewer) {
        List<Obj> out = new ArrayList<>();
        for (Obj c : rows) out.add(card(st, c, viewer));
        return out;
    }

    /** hdr + cards (+ card, the first one). */
    static Obj cardsAnswer(Store st, List<Obj> rows, int viewer) {
        List<Obj> list = cards(st, rows, viewer);
        Obj o = RyServer.ok().with("cards", list);
        if (!list.isEmpty()) o.put("card", list.get(0));
        return o;
    }

    static Obj album(Store st, Obj a, int viewer) {
        if (a == null) return null;
        int aid = a.i("aid");
        Obj o = a.copy();
        o.put("cardCount", st.count("cards", c -> c.i("aid") == aid));
        o.put("subscribe", st.count("subscribes", s -> s.i("aid") == aid));
        o.put("uname", st.name(a.i("uid")));
        o.put("ownerProfile", st.smallPicture(a.i("uid")));
        if (a.l("beginTime") > 0) o.put("beginTime", isoDate(a.l("beginTime")));
        else o.remove("beginTime");
        if (a.l("endTime") > 0) o.put("endTime", isoDate(a.l("endTime")));
        else o.remove("endTime");
        if (a.i("type") != 0) {
            o.put("punchCardBehavior", Obj.of("tid", a.i("punchCardTid"), "chid", String.valueOf(a.i("channel")),
                    "punchType", a.i("punchType"), "pushTime", a.s("pushTime"), "beginTime", a.l("beginTime"),
                    "endTime", a.l("endTime"), "cash", a.i("cash"), "payType", a.i("channel")));
        }
        o.put("isSubscribe", st.first("subscribes", s -> s.i("uid") == viewer && s.i("aid") == aid) != null ? 1 : 0);
        // text columns answer "" when unset; an album without a cover shows the default one
        for (String key : new String[] {"tagMain", "tagSub", "recommend", "about"}) o.putIfAbsent(key, "");
        for (String key : new String[] {"cover", "coverSmall"}) {
            if (o.s(key) == null || o.s(key).isEmpty()) o.put(key, st.defaultCover);
        }
        if ("".equals(o.s("ownerProfile"))) o.remove("ownerProfile");
        return o;
    }

    static List<Obj> albums(Store st, List<Obj> rows, int viewer) {
        List<Obj> out = new ArrayList<>();
        for (Obj a : rows) out.add(album(st, a, viewer));
        return out;
    }
}
