// Stand-in for the app's REST server (not part of the app): the wallet (balance in fen), rewards
// of cards, top-up orders, withdrawals, the bound WeChat id and item payments. Nothing is ever
// paid here: a payment answers with an unpaid charge and its order stays "待支付".
package server;


import java.util.ArrayList;
import java.util.List;

import static server.RyServer.fail;
import static server.RyServer.ok;

final class WalletRoutes {

    private WalletRoutes() {
    }

    /** rewardOrders types: -1 reward received, 0 reward given, 1/3/5 top-up, 2/4/6 withdrawal. */
    static final int RECEIVED = -1;
    static final int GIVEN = 0;
    /** rewardOrders status: 0 done, 1 awaiting payment, 2 failed. */
    static final int DONE = 0;
    static final int UNPAID = 1;

    /** An unpaid Ping++-style charge, recorded in "payments". */
    static Obj charge(Store st, int uid, String subject, int objectId, int channel, int amount) {
        Obj p = st.insert("payments", Obj.of("uid", uid, "subject", subject, "objectId", objectId, "channel", channel,
                "amount", amount, "paid", false));
        return Obj.of("id", "ch_" + p.i("id"), "object", "charge", "channel", String.valueOf(channel), "amount", amount,
                "subject", subject, "paid", false);
    }

    private static Obj account(Store st, int uid) {
        Obj a = st.account(uid);
        Obj p = st.profile(uid);
        return Obj.of("uid", uid, "balance", a.i("balance"), "wxid", a.s("wxid"),
                "user", Obj.of("uid", uid, "name", p == null ? "" : p.s("name"), "smallPicture", p == null ? "" : p.s("smallPicture")));
    }

    private static Obj answer(Store st, int uid) {
        return ok().with("account", account(st, uid));
    }

    static void install(RyServer srv) {
        Store st = srv.store;

        srv.route("GET", "/auth/reward/account", c -> {
            if (st.account(c.i("uid")) == null) return fail("用户不存在");
            return answer(st, c.i("uid"));
        });
        // a reward paid from the giver's balance to the card's writer
        srv.route("POST", "/auth/reward/reward", c -> {
            int uid = c.uid();
            int value = c.i("value");
            Obj card = st.get("cards", c.i("cid"));
            Obj giver = st.account(uid);
            if (card == null) return fail("卡片不存在");
            if (giver == null) return fail("用户不存在");
            if (value <= 0) return fail("金额不正确");
            if (card.i("uid") == uid) return fail("不能赞赏自己");
            if (giver.i("balance") < value) return fail(5, "余额不足");
            Obj writer = st.account(card.i("uid"));
            giver.put("balance", giver.i("balance") - value);
            writer.put("balance", writer.i("balance") + value);
            st.insert("rewards", Obj.of("uid", uid, "cid", card.i("cid"), "toUid", card.i("uid"), "value", value));
            st.insert("rewardOrders", Obj.of("uid", uid, "type", GIVEN, "status", DONE, "value", value, "cid", card.i("cid")));
            st.insert("rewardOrders", Obj.of("uid", card.i("uid"), "type", RECEIVED, "status", DONE, "value", value, "cid", card.i("cid")));
            return answer(st, uid);
        });
        // a top-up: the order waits for a payment that never comes
        srv.route("POST", "/auth/reward/order", c -> {
            int uid = c.uid();
            int value = c.i("value");
            if (st.account(uid) == null) return fail("用户不存在");
            if (value <= 0) return fail("金额不正确");
            int type = c.i("type", 1);
            Obj order = st.insert("rewardOrders", Obj.of("uid", uid, "type", type, "status", UNPAID, "value", value));
            return ok().with("orderId", order.i("id")).with("charge", charge(st, uid, "top-up", order.i("id"), type, value));
        });
        srv.route("POST", "/auth/reward/extract", c -> {
            int uid = c.uid();
            int value = c.i("value");
            Obj a = st.account(uid);
            if (a == null) return fail("用户不存在");
            if (value <= 0) return fail("金额不正确");
            if (a.s("wxid") == null || a.s("wxid").isEmpty()) return fail(6, "请先绑定微信");
            if (a.i("balance") < value) return fail(5, "余额不足");
            a.put("balance", a.i("balance") - value);
            st.insert("rewardOrders", Obj.of("uid", uid, "type", c.i("type", 2), "status", DONE, "value", value));
            return answer(st, uid);
        });
        srv.route("GET", "/auth/reward/list", c -> {
            int uid = c.i("uid");
            if (st.account(uid) == null) return fail("用户不存在");
            List<Obj> out = new ArrayList<>();
            for (Obj o : st.pageDown(st.where("rewardOrders", o -> o.i("uid") == uid), "id", 0, 0)) {
                out.add(o.pick("id", "status", "value", "type", "cid", "createTime"));
            }
            return answer(st, uid).with("rewardOrders", Store.page(out, c.i("curPage", 1), c.i("pageSize", 10)));
        });
        // an empty openid unbinds
        srv.route("POST", "/auth/reward/bind/wx", c -> {
            Obj a = st.account(c.uid());
            if (a == null) return fail("用户不存在");
            String openid = c.s("openid", "");
            a.put("wxid", openid.isEmpty() ? null : openid);
            return answer(st, c.uid());
        });
        srv.route("GET", "/auth/reward/card/list", c -> {
            int cid = c.i("cid");
            List<Obj> out = new ArrayList<>();
            for (Obj r : st.pageDown(st.where("rewards", r -> r.i("cid") == cid), "id", 0, 0)) {
                out.add(Obj.of("uid", r.i("uid"), "image", st.smallPicture(r.i("uid")), "value", r.i("value")));
            }
            Obj o = ok().with("rewards", out);
            int viewer = c.headerUid();
            if (st.account(viewer) != null) o.put("account", account(st, viewer));
            return o;
        });
        srv.route("POST", "/auth/item/pay", c -> {
            int uid = c.uid();
            if (st.account(uid) == null) return fail("用户不存在");
            return ok().with("charge", charge(st, uid, "item", 0, c.i("channel"), c.i("cash")));
        });
    }
}
