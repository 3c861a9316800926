// Stand-in for the app's REST server (not part of the app): cards, views, spreads, favourites,
// the reading queue, daily and selected cards.
package server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static server.RyServer.fail;
import static server.RyServer.ok;

final class CardRoutes {

    private CardRoutes() {
    }

    /** Card fields the app sends (snake_case) and the keys the app reads back. */
    private static final String[][] FIELDS = {{"type", "type"}, {"text", "text"}, {"tag", "tag"},
            {"template", "template"}, {"picture_big", "pictureBig"}, {"picture_cut", "pictureCut"},
            {"picture_small", "pictureSmall"}, {"latitude", "latitude"}, {"longitude", "longitude"},
            {"album_name", "albumName"}, {"album_cover", "albumCover"}, {"isNewType", "isNewType"}};

    static void install(RyServer srv) {
        Store st = srv.store;

        srv.route("POST", "/auth/card/new", c -> {
            int uid = c.uid();
            int aid = c.i("aid");
            Obj album = st.get("albums", aid);
            if (aid > 0 && album == null) return fail("言集不存在");
            if (album != null && album.i("uid") != uid) return fail("只能在自己的言集里写卡片");
            Obj card = Obj.of("uid", uid, "fid", 0, "aid", aid, "type", 0, "albumName", "", "albumCover", "", "text", "",
                    "tag", "", "template", 0, "pictureBig", "", "pictureCut", "", "pictureSmall", "", "auditing", 0,
                    "latitude", 0, "longitude", 0, "level", 0, "isNewType", 0);
            copyFields(c, card);
            st.insert("cards", card);
            if (album != null) album.put("updateTime", card.l("createTime"));
            return ok().with("card", Views.card(st, card, uid));
        });
        srv.route("POST", "/auth/card/update", c -> {
            Obj card = st.get("cards", c.i("cid"));
            if (card == null) return fail("卡片不存在");
            if (card.i("uid") != c.uid()) return fail("只能修改自己的卡片");
            copyFields(c, card);
            card.put("updateTime", System.currentTimeMillis());
            return ok();
        });
        srv.route("GET", "/auth/card/select_by_album", c -> {
            int aid = c.i("aid");
            List<Obj> rows = st.pageDown(st.where("cards", x -> x.i("aid") == aid), "cid", c.i("last_cid", 0), c.i("limit", 20));
            return Views.cardsAnswer(st, rows, c.headerUid());
        });
        RyServer.Route byUser = c -> {
            int uid = c.i("uid");
            List<Obj> rows = st.pageDown(st.where("cards", x -> x.i("uid") == uid), "cid", c.i("last_cid", 0), c.i("limit", 20));
            return Views.cardsAnswer(st, rows, c.headerUid());
        };
        srv.route("GET", "/auth/card/select_by_user", byUser::handle);
        srv.route("POST", "/auth/card/select_by_user", byUser::handle);
        srv.route("POST", "/auth/card/select_by_push_test", byUser::handle);
        srv.route("GET", "/auth/card/select_by_id", c -> {
            Obj card = st.get("cards", c.i("cid"));
            return card == null ? fail("卡片不存在") : ok().with("card", Views.card(st, card, c.headerUid()));
        });
        srv.route("GET", "/auth/card/select_by_cids", c -> {
            List<Obj> rows = new ArrayList<>();
            for (String id : c.s("cids", "").split(",")) {
                try {
                    Obj card = st.get("cards", Integer.parseInt(id.trim()));
                    if (card != null) rows.add(card);
                } catch (NumberFormatException ignored) {
                    // skipped
                }
            }
            return Views.cardsAnswer(st, rows, c.headerUid());
        });
        srv.route("DELETE", "/auth/card/delete_by_ids", c -> {
            int uid = c.uid();
            for (int cid : c.ints("cids")) {
                Obj card = st.get("cards", cid);
                if (card != null && card.i("uid") != uid) return fail("只能删除自己的卡片");
            }
            for (int cid : c.ints("cids")) deleteCard(st, cid);
            return ok();
        });
        srv.route("DELETE", "/auth/card/delete_by_album", c -> {
            int uid = c.uid();
            int aid = c.i("aid");
            for (Obj card : st.where("cards", x -> x.i("aid") == aid && x.i("uid") == uid)) deleteCard(st, card.i("cid"));
            return ok();
        });
        srv.route("POST", "/auth/card/view_card", c -> {
            int cid = c.i("cid");
            if (st.get("cards", cid) == null) return fail("卡片不存在");
            st.insert("views", Obj.of("uid", c.uid(), "cid", cid));
            return ok();
        });
        srv.route("POST", "/auth/card/spread_or_elimination", c -> {
            if (st.get("cards", c.i("cid")) == null) return fail("卡片不存在");
            st.insert("spreads", Obj.of("uid", c.uid(), "cid", c.i("cid"), "tag_main", c.s("tag_main"), "type", c.i("type"),
                    "op_type", c.i("op_type"), "spread_level", c.i("spread_level")));
            return ok();
        });

        // favourites
        srv.route("POST", "/auth/favorite/new", c -> {
            int uid = c.uid();
            int cid = c.i("cid");
            Obj card = st.get("cards", cid);
            if (card == null) return fail("卡片不存在");
            if (st.first("favorites", f -> f.i("uid") == uid && f.i("cid") == cid) == null) {
                st.insert("favorites", Obj.of("uid", uid, "cid", cid, "type", c.i("type", 3)));
                if (card.i("uid") != uid) {
                    st.insert("favours", Obj.of("ownerUid", card.i("uid"), "fuid", uid, "cid", cid, "cmid", 0));
                }
            }
            return ok();
        });
        srv.route("DELETE", "/auth/favorite/delete", c -> {
            int uid = c.uid();
            int cid = c.i("cid");
            for (Obj f : st.where("favorites", f -> f.i("uid") == uid && f.i("cid") == cid)) st.remove("favorites", f.i("fid"));
            for (Obj f : st.where("favours", f -> f.i("fuid") == uid && f.i("cid") == cid && f.i("cmid") == 0)) {
                st.remove("favours", f.i("fid"));
            }
            return ok();
        });
        // last_fid (or last_cid from the older call) pages by favourite id
        srv.route("GET", "/auth/favorite/select_by_uid", c -> {
            int uid = c.i("uid");
            int before = c.i("last_fid", c.i("last_cid", 0));
            List<Obj> cards = new ArrayList<>();
            for (Obj f : st.pageDown(st.where("favorites", f -> f.i("uid") == uid), "fid", before, c.i("limit", 20))) {
                Obj card = st.get("cards", f.i("cid"));
                if (card != null) cards.add(Views.card(st, card, uid).with("fid", f.i("fid")));
            }
            return ok().with("cardList", cards);
        });

        // what to read: newest unseen cards of others, and of subscribed albums
        srv.route("GET", "/auth/queue/get", c -> {
            int uid = c.uid();
            Set<Integer> seen = viewed(st, uid);
            List<Obj> rows = st.pageDown(st.where("cards", x -> x.i("uid") != uid && !seen.contains(x.i("cid"))),
                    "cid", 0, c.i("count", 10));
            return Views.cardsAnswer(st, rows, uid);
        });
        srv.route("GET", "/auth/queue/subscribe/count", c -> {
            int uid = c.i("uid");
            Set<Integer> seen = viewed(st, uid);
            Set<Integer> aids = subscribedAlbums(st, uid);
            return ok().with("count", st.count("cards", x -> aids.contains(x.i("aid")) && !seen.contains(x.i("cid"))));
        });
        srv.route("GET", "/auth/daily/morning/get", c -> {
            int uid = c.i("uid");
            Set<Integer> aids = subscribedAlbums(st, uid);
            long since = System.currentTimeMillis() - 24L * 3600 * 1000;
            List<Obj> rows = st.pageDown(st.where("cards", x -> aids.contains(x.i("aid")) && x.l("createTime") >= since), "cid", 0, 20);
            return Views.cardsAnswer(st, rows, uid);
        });
        // selections are seeded: {cid, day (yyyyMMdd, optional: today)}; the app pages by day
        // counted back from today (no day, or 0: today; 1: yesterday ...), a yyyyMMdd day is taken as is
        srv.route("GET", "/auth/selection/card/get/all", c -> {
            int back = c.i("day", 0);
            int day = back > 10000000 ? back : dayOf(System.currentTimeMillis() - back * 24L * 3600 * 1000);
            List<Obj> rows = new ArrayList<>();
            for (Obj s : st.pageDown(st.all("selections"), "id", 0, 0)) {
                Obj card = st.get("cards", s.i("cid"));
                int picked = s.i("day") > 0 ? s.i("day") : dayOf(s.l("createTime"));
                if (card != null && picked == day) rows.add(card);
            }
            return Views.cardsAnswer(st, rows, c.headerUid());
        });
    }

    private static void copyFields(Call c, Obj card) {
        for (String[] f : FIELDS) {
            if (!c.has(f[0])) continue;
            boolean number = f[0].equals("type") || f[0].equals("template") || f[0].equals("isNewType")
                    || f[0].equals("latitude") || f[0].equals("longitude");
            card.put(f[1], number ? (Object) c.i(f[0]) : c.s(f[0]));
        }
        // the server cuts pictureCut and pictureSmall from pictureBig (the same picture serves)
        String big = card.s("pictureBig");
        if (big != null && !big.isEmpty() && !c.has("picture_cut")) card.put("pictureCut", big);
        if (big != null && !big.isEmpty() && !c.has("picture_small")) card.put("pictureSmall", big);
        JsonElement contents = c.body.get("cardContents");
        if (contents != null && contents.isJsonArray()) {
            card.put("cardContents", contents);
            // and cuts each picture row's imageCut from its picture (a video row's from its cover)
            for (JsonElement e : contents.getAsJsonArray()) {
                com.google.gson.JsonObject row = e.getAsJsonObject();
                JsonElement cut = row.get(row.get("type").getAsInt() == 2 ? "content" : "image");
                if (cut != null && !row.has("imageCut")) row.add("imageCut", cut);
            }
        }
    }

    static void deleteCard(Store st, int cid) {
        st.remove("cards", cid);
        for (Obj f : st.where("favorites", f -> f.i("cid") == cid)) st.remove("favorites", f.i("fid"));
        for (Obj m : st.where("comments", m -> m.i("objId") == cid)) st.remove("comments", m.i("cmid"));
    }

    static Set<Integer> viewed(Store st, int uid) {
        Set<Integer> seen = new HashSet<>();
        for (Obj v : st.where("views", v -> v.i("uid") == uid)) seen.add(v.i("cid"));
        return seen;
    }

    static Set<Integer> subscribedAlbums(Store st, int uid) {
        Set<Integer> aids = new HashSet<>();
        for (Obj s : st.where("subscribes", s -> s.i("uid") == uid)) aids.add(s.i("aid"));
        return aids;
    }

    /** yyyyMMdd of a time, in the local zone. */
    static int dayOf(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        return cal.get(Calendar.YEAR) * 10000 + (cal.get(Calendar.MONTH) + 1) * 100 + cal.get(Calendar.DAY_OF_MONTH);
    }

    /** The start (local midnight) of the day holding millis. */
    static long dayStart(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }
}
