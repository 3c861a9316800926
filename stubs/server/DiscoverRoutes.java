// Stand-in for the app's REST server (not part of the app): punch cards (daily check-in albums),
// classification tags, topic sections, activities (events), search, goods, shares, reports and
// feedback. Tags, punch challenges, topic sections, activities and goods are seeded by tests
// (RyServer.seed); everything else comes from what the app stored.
package server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static server.RyServer.fail;
import static server.RyServer.ok;

final class DiscoverRoutes {

    private DiscoverRoutes() {
    }

    static void install(RyServer srv) {
        Store st = srv.store;
        installPunch(srv, st);
        installTags(srv, st);

        srv.route("GET", "/auth/activity/select_activities/v2", c -> {
            List<Obj> rows = st.pageDown(st.all("activities"), "id", 0, 0);
            List<Obj> out = new ArrayList<>();
            for (Obj a : Store.page(rows, c.i("curPage", 1), c.i("pageSize", 10))) out.add(a.copy());
            return ok().with("activities", out);
        });
        // cards written for an activity: those whose tag names it
        srv.route("GET", "/auth/activity/get_cards", c -> {
            Obj act = st.get("activities", c.i("tpid"));
            if (act == null) return fail("活动不存在");
            String name = act.s("name");
            List<Obj> rows = st.pageDown(st.where("cards", x -> x.i("activityId") == act.i("id") || tagged(x, name)),
                    "cid", c.i("lastCid", 0), c.i("limit", 20));
            return Views.cardsAnswer(st, rows, c.headerUid());
        });
        srv.route("GET", "/auth/search/get", c -> search(st, c, null));
        srv.route("GET", "/auth/search/get/*", c -> search(st, c, c.rest));

        srv.route("GET", "/auth/item/list_by_page", c -> {
            List<Obj> items = new ArrayList<>();
            List<Obj> recommend = new ArrayList<>();
            for (Obj it : st.all("items")) (it.i("recommend") == 1 ? recommend : items).add(item(it));
            return ok().with("items", Store.page(items, c.i("curPage", 1), c.i("pageSize", 10)))
                    .with("recommendItems", c.i("curPage", 1) <= 1 ? recommend : new ArrayList<>());
        });
        srv.route("GET", "/auth/item/list_by_id", c -> {
            Obj it = st.get("items", c.i("id"));
            if (it == null) return fail("商品不存在");
            List<Obj> others = new ArrayList<>();
            for (Obj o : st.where("items", o -> o.i("id") != it.i("id"))) if (others.size() < 6) others.add(item(o));
            return ok().with("item", item(it)).with("selectedItems", others);
        });

        srv.route("POST", "/auth/share/new", c -> {
            st.insert("shares", Obj.of("uid", c.uid(), "objid", c.i("objid"), "type", c.i("type"),
                    "opentype", c.i("opentype"), "preferenceType", c.i("preferenceType")));
            return ok();
        });
        srv.route("POST", "/auth/report/new", c -> {
            if (st.profile(c.i("ruid")) == null) return fail("用户不存在");
            st.insert("reports", Obj.of("uid", c.uid(), "ruid", c.i("ruid"), "type", c.s("type", ""), "text", c.s("text", "")));
            return ok();
        });
        srv.route("POST", "/auth/feedback/new", c -> {
            String text = c.s("text", "").trim();
            if (text.isEmpty()) return fail("反馈内容不能为空");
            st.insert("feedback", Obj.of("uid", c.uid(), "text", text));
            return ok();
        });
    }

    private static Obj item(Obj it) {
        Object pictures = it.get("pictures") != null ? it.get("pictures") : java.util.Collections.singletonList(it.s("cover"));
        return Obj.of("id", it.i("id"), "name", it.s("name"), "cover", it.s("cover"), "price", it.i("price"),
                "selected", it.i("recommend") == 1, "desc", it.s("desc") == null ? "" : it.s("desc"), "pictures", pictures);
    }

    /** A card belongs to a tag or topic whose name its tag or its album's main tag holds. */
    static boolean tagged(Obj card, String name) {
        return name != null && !name.isEmpty() && card.s("tag") != null && card.s("tag").contains(name);
    }

    private static boolean inTag(Store st, Obj card, String name) {
        if (tagged(card, name)) return true;
        Obj album = st.get("albums", card.i("aid"));
        return album != null && name != null && name.equals(album.s("tagMain"));
    }

    /** type 1 = album, 2 = user (the kinds the app shows); the path's "album"/"user" picks one. */
    private static Obj search(Store st, Call c, String kind) {
        String key = c.s("keyword", "").trim().toLowerCase(Locale.ROOT);
        List<Obj> out = new ArrayList<>();
        if (key.isEmpty()) return ok().with("results", out);
        if (kind == null || kind.equals("album")) {
            for (Obj a : st.pageDown(st.all("albums"), "aid", 0, 0)) {
                if (a.s("name").toLowerCase(Locale.ROOT).contains(key)) {
                    out.add(Obj.of("type", 1, "id", a.i("aid"), "image", a.s("coverSmall"), "name", a.s("name")));
                }
            }
        }
        if (kind == null || kind.equals("user")) {
            for (Obj p : st.all("profiles")) {
                if (p.s("name").toLowerCase(Locale.ROOT).contains(key)) {
                    out.add(Obj.of("type", 2, "id", p.i("uid"), "image", p.s("smallPicture"), "name", p.s("name")));
                }
            }
        }
        return ok().with("results", Store.page(out, c.i("curPage", 1), c.i("pageSize", 10)));
    }

    private static void installTags(RyServer srv, Store st) {
        // each tag with its newest card
        srv.route("GET", "/auth/classification/tag/available", c -> {
            int viewer = c.headerUid();
            List<Obj> out = new ArrayList<>();
            for (Obj t : st.all("classTags")) {
                Obj o = t.copy();
                List<Obj> cards = st.pageDown(st.where("cards", x -> inTag(st, x, t.s("name"))), "cid", 0, 1);
                if (!cards.isEmpty()) {
                    Obj card = Views.card(st, cards.get(0), viewer);
                    o.putAll(card.pick("cid", "text", "pictureCut", "template", "tag", "isSubscribe"));
                }
                out.add(o);
            }
            return ok().with("classificationTags", out);
        });
        srv.route("POST", "/auth/classification/tag/cards", c -> {
            int viewer = c.i("uid", c.headerUid());
            List<Obj> out = new ArrayList<>();
            for (JsonElement e : c.array("tidCounts")) {
                int tid = e.getAsJsonObject().get("tid").getAsInt();
                int count = e.getAsJsonObject().has("count") ? e.getAsJsonObject().get("count").getAsInt() : 10;
                Obj t = st.get("classTags", tid);
                List<Obj> rows = t == null ? new ArrayList<>()
                        : st.pageDown(st.where("cards", x -> inTag(st, x, t.s("name"))), "cid", 0, count);
                out.add(Obj.of("tid", tid, "cards", Views.cards(st, rows, viewer)));
            }
            return ok().with("tidCardses", out);
        });
        srv.route("GET", "/auth/topic_section/available", c -> {
            List<Obj> out = new ArrayList<>();
            for (Obj t : st.all("topicSections")) out.add(t.pick("tsid", "type", "name", "nameImage"));
            return ok().with("topicSections", out);
        });
        // a section's cards: the seeded "cids" (comma list), else those tagged with its name
        srv.route("GET", "/auth/topic_section/card", c -> {
            Obj t = st.get("topicSections", c.i("tsid"));
            if (t == null) return fail("专题不存在");
            List<Obj> rows = new ArrayList<>();
            if (t.s("cids") != null) {
                for (String id : t.s("cids").split(",")) {
                    Obj card = st.get("cards", Integer.parseInt(id.trim()));
                    if (card != null) rows.add(card);
                }
            } else {
                rows = st.pageDown(st.where("cards", x -> inTag(st, x, t.s("name"))), "cid", 0, 0);
            }
            return Views.cardsAnswer(st, rows, c.i("uid", c.headerUid()));
        });
    }

    /** A punch challenge with its counts: albums taking part, and the cash they put in. */
    private static Obj punchCard(Store st, Obj pc) {
        int tid = pc.i("tid");
        List<Obj> albums = st.where("albums", a -> a.i("type") != 0 && a.i("punchCardTid") == tid);
        int cash = 0;
        for (Obj a : albums) cash += a.i("cash");
        return Obj.of("id", pc.i("id"), "tid", tid, "name", pc.s("name"), "coverBig", pc.s("coverBig"), "desc", pc.s("desc"),
                "userCount", pc.i("userCount") + albums.size(), "cashCount", pc.i("cashCount") + cash);
    }

    private static void installPunch(RyServer srv, Store st) {
        srv.route("GET", "/auth/punch_card/list", c -> {
            List<Obj> out = new ArrayList<>();
            for (Obj pc : st.all("punchCards")) out.add(punchCard(st, pc));
            return ok().with("punchCards", Store.page(out, c.i("curPage", 1), c.i("pageSize", 10)));
        });
        srv.route("GET", "/auth/punch_card/get_by_id", c -> {
            Obj pc = st.get("punchCards", c.i("id"));
            if (pc == null) return fail("打卡活动不存在");
            Obj view = punchCard(st, pc);
            List<Obj> one = new ArrayList<>();
            one.add(view);
            return ok().with("punchCards", one).with("punchCardActivity", view);
        });
        srv.route("GET", "/auth/punch_card/tag/get", c -> {
            List<Obj> out = new ArrayList<>();
            for (Obj t : st.all("punchTags")) out.add(t.pick("tid", "name", "cover"));
            return ok().with("punchCardTags", out);
        });
        // punch albums, newest first
        srv.route("GET", "/auth/punch_card/queue/get_by_page", c -> {
            List<Obj> rows = st.pageDown(st.where("albums", a -> a.i("type") != 0), "aid", 0, 0);
            List<Obj> albums = Views.albums(st, Store.page(rows, c.i("curPage", 1), c.i("pageSize", 10)), c.headerUid());
            return ok().with("existed", !albums.isEmpty()).with("albums", albums).with("hasSubscribe", 0);
        });
        // one entry per day from the album's begin day to its end day (or today): a card that day?
        srv.route("GET", "/auth/punch_card/process", c -> {
            Obj a = st.get("albums", c.i("aid"));
            if (a == null) return fail("言集不存在");
            long day = 24L * 3600 * 1000;
            long begin = CardRoutes.dayStart(a.l("beginTime") > 0 ? a.l("beginTime") : a.l("createTime"));
            long end = CardRoutes.dayStart(Math.min(a.l("endTime") > 0 ? a.l("endTime") : Long.MAX_VALUE, System.currentTimeMillis()));
            List<Obj> out = new ArrayList<>();
            for (long d = begin; d <= end && out.size() < 400; d = CardRoutes.dayStart(d + day + 3600 * 1000)) {
                final long from = d;
                final long to = CardRoutes.dayStart(d + day + 3600 * 1000);
                boolean done = st.first("cards", x -> x.i("aid") == a.i("aid") && x.l("createTime") >= from && x.l("createTime") < to) != null;
                out.add(Obj.of("date", d, "finished", done));
            }
            return ok().with("processes", out);
        });
        srv.route("GET", "/auth/punch_card/card/list_by_date", c -> {
            int aid = c.i("aid");
            long from = CardRoutes.dayStart(c.l("timestamp", System.currentTimeMillis()));
            long to = CardRoutes.dayStart(from + 25L * 3600 * 1000);
            List<Obj> rows = st.pageDown(st.where("cards", x -> x.i("aid") == aid && x.l("createTime") >= from && x.l("createTime") < to),
                    "cid", c.i("lastCid", 0), c.i("limit", 20));
            return Views.cardsAnswer(st, rows, c.headerUid());
        });
        srv.route("GET", "/auth/punch_card/card/list_by_tid", c -> {
            int tid = c.i("tid");
            List<Obj> rows = st.pageDown(st.where("cards", x -> {
                Obj album = st.get("albums", x.i("aid"));
                return album != null && album.i("type") != 0 && album.i("punchCardTid") == tid;
            }), "cid", c.i("lastCid", 0), c.i("limit", 20));
            return Views.cardsAnswer(st, rows, c.headerUid());
        });
    }
}
