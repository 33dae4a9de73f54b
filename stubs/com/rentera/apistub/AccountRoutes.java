// Part of the stand-in for the app's REST server: the paths of AccountInterface (api/account/...).
package com.rentera.apistub;

import java.util.Map;

/** Email registration with issued codes, email/password and third-party sign-in, reset, password change, logout. */
public class AccountRoutes {
    /** Email code purposes the app sends as `type`: 3 register, 4 reset password, 9 change bound email. */
    public static final int CODE_REGISTER = 3, CODE_FIND = 4, CODE_EMAIL = 9;

    public static void register(ApiServer s) {
        State st = s.state;

        s.route("api/account/code", r -> {
            String email = email(r);
            int type = r.needNum("type");
            State.User u = st.byEmail(email);
            if (type == CODE_REGISTER && u != null) throw ApiException.fail("This email is already registered");
            if (type == CODE_FIND && u == null) throw ApiException.fail("This email is not registered");
            if (type != CODE_REGISTER && type != CODE_FIND && type != CODE_EMAIL) throw ApiException.fail("Bad type");
            String code = st.issueCode(email, type);
            s.log("email code for " + email + " (type " + type + "): " + code);
            return Reply.ok("The verification code has been sent to " + email);
        });

        s.route("api/account/emailRegister", r -> {
            String email = email(r);
            String password = password(r, "password");
            if (st.byEmail(email) != null) throw ApiException.fail("This email is already registered");
            st.useCode(email, CODE_REGISTER, r.need("code"));
            State.User u = st.newUser(email, password, r.has("nick") ? r.str("nick") : email);
            u.type = 2;
            return Reply.ok("Registered, please log in", Reply.obj("id", u.id));
        });

        s.route("api/account/login", r -> {
            String email = email(r);
            State.User u = st.byEmail(email);
            if (u == null || !st.checkPassword(u, r.need("password")))
                throw ApiException.fail(say(r, "Wrong email or password", "البريد الإلكتروني أو كلمة المرور غير صحيحة"));
            if (r.has("type")) u.type = r.num("type", u.type);
            st.login(u);
            st.act(u, "login");
            return Reply.ok(say(r, "Login successful", "تم تسجيل الدخول"), account(st, u));
        });

        s.route("api/account/authorizeAPP", r -> {
            int authorize = r.needNum("authorize");
            String key = authorize + ":" + r.need("ids");
            State.User u = st.byExternal(key);
            if (u == null) {
                u = st.newUser(null, null, r.has("nick") ? r.str("nick") : "user" + (st.users.size() + 1));
                u.external.add(key);
                u.avatar = r.has("imgUrl") ? r.str("imgUrl") : null;
            }
            u.type = authorize;
            st.login(u);
            st.act(u, "login");
            return Reply.ok("Login successful", account(st, u));
        });

        s.route("api/account/find", r -> {
            String email = email(r);
            String password = password(r, "password");
            State.User u = st.byEmail(email);
            if (u == null) throw ApiException.fail("This email is not registered");
            st.useCode(email, CODE_FIND, r.need("code"));
            st.setPassword(u, password);
            return Reply.ok("Password reset, please log in");
        });

        s.route("api/account/updatePwd", r -> {
            State.User u = r.user();
            if (!st.checkPassword(u, r.need("oldPwd"))) throw ApiException.fail("The old password is wrong");
            st.setPassword(u, password(r, "newPwd"));
            st.logout(r.sessionId());
            return Reply.ok("Password changed, please log in again");
        });

        s.route("api/account/logout", r -> {
            r.user();
            st.logout(r.sessionId());
            return Reply.ok("Logged out");
        });
    }

    /** What the login pages and Account read: ids, session, IM token, profile state (accountInfo 0 until completed). */
    public static Map<String, Object> account(State st, State.User u) {
        return Reply.obj("id", u.id, "account", u.email != null ? u.email : u.idNo, "nick", u.nick, "nickName", u.nick,
                "headImage", u.avatar, "avatar", u.avatar, "yxToken", u.yxToken, "type", u.type, "email", u.email,
                "state", 1, "isMember", u.isMember() ? 1 : 0, "accountInfo", u.accountInfo, "sessionId", u.sessionId,
                "createTime", u.createTime, "bindStatus", u.email != null,
                "lookforNum", st.lookforLeft(u), "publishNum", st.publishLeft(u));
    }

    /** The reply text in the language the app's `language` header asks for (2 Arabic, else English). */
    static String say(Req r, String en, String ar) {
        return r.language == 2 ? ar : en;
    }

    static String email(Req r) {
        String e = r.need("email");
        if (!e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw ApiException.fail("Invalid email");
        return e;
    }

    static String password(Req r, String key) {
        String p = r.need(key);
        if (p.length() < 6 || p.length() > 16) throw ApiException.fail("The password must have 6 to 16 characters");
        return p;
    }
}
