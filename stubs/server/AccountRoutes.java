// Stand-in for the app's REST server (not part of the app): phone registration and login,
// third-party login, password reset, sessions, logs, push devices, version check and profiles.
package server;

import static server.RyServer.fail;
import static server.RyServer.ok;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void install(RyServer srv) {
        Store st = srv.store;

        // status 2 = the phone is registered, 1 = not yet
        srv.route("GET", "/phone_register/check_status", c -> {
            Obj a = st.accountByPhone(c.s("phone"));
            Obj o = ok().with("status", a == null ? 1 : 2);
            if (a != null) o.put("user", Obj.of("uid", a.i("uid"), "name", st.name(a.i("uid"))));
            return o;
        });
        srv.route("POST", "/phone_register/new", c -> {
            String phone = c.s("phone");
            if (phone == null || phone.isEmpty()) return fail("请输入手机号");
            if (st.accountByPhone(phone) != null) return fail("该手机用户已注册");
            st.sendCode(phone);
            return ok().with("msg", "验证码已发送");
        });
        srv.route("POST", "/phone_register/submit", c -> {
            String phone = c.s("phone");
            if (st.accountByPhone(phone) != null) return fail("该手机用户已注册");
            if (!st.useCode(phone, c.s("code"))) return fail(2, "验证码错误");
            String password = c.s("password", "");
            if (password.isEmpty()) return fail("请输入密码");
            String tail = phone.length() > 4 ? phone.substring(phone.length() - 4) : phone;
            // a new phone account gets the server's default picture (the app stores no profile without one)
            String picture = srv.baseUrl() + "/img/avatar/default.png";
            Obj a = newAccount(st, Obj.of("countryCode", c.i("country_code", 86), "phone", phone, "password", password),
                    "言友" + tail, 0, picture, picture);
            return Views.user(st, a, 1);
        });
        srv.route("POST", "/login/phone", c -> {
            Obj a = st.accountByPhone(c.s("phone"));
            if (a == null) return fail(3, "该手机号尚未注册");
            if (!a.s("password").equalsIgnoreCase(c.s("password", ""))) return fail(4, "手机号或密码错误");
            st.newSession(a);
            return Views.user(st, a, 0);
        });
        srv.route("POST", "/login/open", c -> {
            int type = c.i("account_type");
            String openId = c.s("open_id");
            if (openId == null || openId.isEmpty()) return fail("登录失败");
            Obj a = st.first("accounts", x -> x.i("accountType") == type && openId.equals(x.s("openId")));
            if (a != null) {
                st.newSession(a);
                return Views.user(st, a, 0);
            }
            a = newAccount(st, Obj.of("accountType", type, "openId", openId), c.s("name", "言友"), c.i("sex", 0),
                    c.s("bigPicture", ""), c.s("smallPicture", c.s("bigPicture", "")));
            return Views.user(st, a, 1);
        });
        srv.route("GET", "/account/forgetpw", c -> {
            String phone = c.s("phone");
            if (st.accountByPhone(phone) == null) return fail(3, "该手机号尚未注册");
            st.sendCode(phone);
            return ok().with("msg", "验证码已发送");
        });
        srv.route("POST", "/account/resetpwbyphone", c -> {
            Obj a = st.accountByPhone(c.s("phone"));
            if (a == null) return fail(3, "该手机号尚未注册");
            if (!st.useCode(c.s("phone"), c.s("code"))) return fail(2, "验证码错误");
            String password = c.s("new_password", "");
            if (password.isEmpty()) return fail("请输入密码");
            a.put("password", password);
            st.newSession(a);
            return Views.user(st, a, 0);
        });
        srv.route("POST", "/register/error/log", c -> {
            st.insert("registerLogs", Obj.of("deviceId", c.s("deviceId"), "type", c.i("type"), "osType", c.i("osType"),
                    "version", c.s("version"), "registerLog", c.s("registerLog"), "channelId", c.i("channelId")));
            return ok();
        });
        // The uid with its refresh token (header or parameter refresh_token), or with its last
        // token even when expired, gets a new token.
        srv.route("GET", "/refresh/token", c -> {
            Obj a = st.account(c.uid());
            if (a == null) return fail("用户不存在");
            String refresh = c.header("refresh_token") != null ? c.header("refresh_token") : c.s("refresh_token");
            String token = c.header("token");
            boolean known = (refresh != null && refresh.equals(a.s("refreshToken")))
                    || (token != null && token.equals(a.s("token")));
            if (!known) return fail(RyServer.SESSION_EXPIRED, "登录已过期,请重新登录");
            st.newSession(a);
            return Views.user(st, a, 0);
        });
        srv.route("POST", "/relogin/log", c -> {
            st.insert("reloginLogs", Obj.of("uid", c.uid()));
            return ok();
        });
        srv.route("POST", "/auth/pushmsg/add_device_info", c -> {
            Obj a = st.account(c.uid());
            if (a == null) return fail("用户不存在");
            a.put("deviceToken", c.s("device_token"));
            a.put("deviceType", c.i("device_type"));
            st.insert("devices", Obj.of("uid", c.uid(), "device_token", c.s("device_token"), "device_type", c.i("device_type")));
            return ok();
        });
        srv.route("GET", "/version/check_update", c -> ok().with("version", st.version.copy()));

        installProfile(srv, st);
    }

    /** Creates the account, its profile and its first session. */
    static Obj newAccount(Store st, Obj fields, String name, int sex, String big, String small) {
        Obj a = st.insert("accounts", fields.with("balance", 0));
        int uid = a.i("uid");
        st.insert("profiles", Obj.of("pid", uid, "uid", uid, "name", name, "sex", sex, "bigPicture", big,
                "midPicture", big, "smallPicture", small, "coverPicture", "", "faceScore", 0, "aboutMe", ""));
        st.newSession(a);
        return a;
    }

    private static void installProfile(RyServer srv, Store st) {
        srv.route("GET", "/auth/profile/query_profile", c -> {
            int uid = c.i("uid");
            Obj p = Views.profile(st, uid);
            if (p == null) return fail("用户不存在");
            return ok().with("profile", p)
                    .with("cardViewTimes", Views.cardViewsOf(st, uid))
                    .with("albumSubscribeTimes", Views.subscribersOf(st, uid))
                    .with("cardCount", st.count("cards", x -> x.i("uid") == uid));
        });
        srv.route("POST", "/auth/profile/update_profile", c -> {
            Obj p = st.profile(c.uid());
            if (p == null) return fail("用户不存在");
            if (c.has("sex") && c.i("sex", -1) != -1) p.put("sex", c.i("sex"));
            if (c.has("name")) {
                String name = c.s("name").trim();
                if (name.isEmpty()) return fail("昵称不能为空");
                p.put("name", name);
            }
            if (c.has("big_picture")) {
                p.put("bigPicture", c.s("big_picture"));
                p.put("midPicture", c.s("big_picture"));
                p.put("smallPicture", c.s("small_picture", c.s("big_picture")));
            }
            if (c.has("about_me")) p.put("aboutMe", c.s("about_me"));
            p.put("updateTime", System.currentTimeMillis());
            return ok();
        });
        srv.route("POST", "/auth/profile/update_profile_bg", c -> {
            Obj p = st.profile(c.uid());
            if (p == null) return fail("用户不存在");
            p.put("coverPicture", c.s("cover_picture", ""));
            p.put("updateTime", System.currentTimeMillis());
            return ok();
        });
        srv.route("GET", "/auth/profile/statistics", c -> {
            int uid = c.i("uid");
            return ok().with("viewCount", Views.cardViewsOf(st, uid))
                    .with("focusCount", Views.subscribersOf(st, uid))
                    .with("cardCount", st.count("cards", x -> x.i("uid") == uid));
        });
        srv.route("POST", "/auth/profile/update_version", c -> {
            Obj a = st.account(c.uid());
            if (a == null) return fail("用户不存在");
            a.put("version", c.s("version"));
            return ok().with("canPullMessages", 1);
        });
        srv.route("POST", "/auth/profile/update_region", c -> {
            st.insert("regions", Obj.of("uid", c.uid(), "osType", c.i("osType"),
                    "latitude", c.s("latitude"), "longitude", c.s("longitude")));
            return ok();
        });
        srv.route("GET", "/auth/user_stat_info/get", c -> {
            int uid = c.i("uid");
            java.util.List<Obj> mine = st.where("cards", x -> x.i("uid") == uid);
            int positive = 0, negative = 0, favoured = 0, comments = 0, views = 0, shares = 0;
            for (Obj card : mine) {
                Obj v = Views.card(st, card, uid);
                positive += v.i("positive");
                negative += v.i("negative");
                comments += v.i("comment");
                views += v.i("view");
                int cid = card.i("cid");
                favoured += st.count("favorites", f -> f.i("cid") == cid);
                shares += st.count("shares", s -> s.i("objid") == cid);
            }
            Obj info = Obj.of("uid", uid, "allPositiveCards", positive, "allNegativeCards", negative,
                    "lastShareds", shares, "lastFavoureds", favoured, "lastPositiveCards", positive,
                    "lastNegativeCards", negative, "lastFavoriteds", st.count("favorites", f -> f.i("uid") == uid),
                    "lastComments", comments, "lastNewCards", mine.size(), "lastVieweds", views,
                    "lastSubscribeds", Views.subscribersOf(st, uid),
                    "createTime", st.profile(uid) == null ? 0 : st.profile(uid).l("createTime"),
                    "updateTime", System.currentTimeMillis());
            return ok().with("statInfo", info);
        });
    }
}
