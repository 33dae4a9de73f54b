// Part of the stand-in for the app's REST server: the paths of MessageInterface (profile, position, levels, tasks, gift
// wall and gift messages, user search, feedback, reports, agreements, notices), and the room id of an IM team.
package com.rentera.apistub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageRoutes {

    public static void register(ApiServer s) {
        State st = s.state;

        s.route("api/account/expand/getUserInfo", r -> {
            State.User u = r.user();
            return userInfo(st, u, u);
        });

        // First profile after registration: all four fields; the account counts as completed afterwards.
        s.route("api/account/expand/completeInfo", r -> {
            State.User u = r.user();
            String nick = r.need("nick"), birth = r.need("birth");
            int countryId = r.needNum("countryId"), sex = r.needNum("sex");
            st.seedItem("countries", countryId);
            if (State.age(birth).isEmpty()) throw ApiException.fail("Bad birthday");
            u.nick = nick;
            u.birth = birth;
            u.countryId = countryId;
            u.sex = sex;
            u.accountInfo = 1;
            st.imProfile(u);
            st.act(u, "completeProfile");
            return Reply.ok("Saved", AccountRoutes.account(st, u));
        });

        // The user's position, which topicNearby orders by.
        s.route("api/account/expand/currentPosition", r -> {
            State.User u = r.user();
            u.latitude = TopicRoutes.coordinate(r, "latitude");
            u.longitude = TopicRoutes.coordinate(r, "longitude");
            return Reply.ok("Position saved");
        });

        // Profile edits, multipart: any of avatar (file), nick, desc, birth, countryId, sex.
        s.route("api/account/expand/updateInfo", r -> {
            State.User u = r.user();
            boolean any = false;
            if (r.files.containsKey("avatar")) { u.avatar = r.files.get("avatar"); any = true; }
            if (r.has("nick")) { u.nick = r.str("nick"); any = true; }
            if (r.has("desc")) { u.desc = r.str("desc"); any = true; }
            if (r.has("birth")) {
                if (State.age(r.str("birth")).isEmpty()) throw ApiException.fail("Bad birthday");
                u.birth = r.str("birth");
                any = true;
            }
            if (r.has("countryId")) { u.countryId = st.seedItem("countries", r.num("countryId", 0)).get("id").getAsInt(); any = true; }
            if (r.has("sex")) { u.sex = r.num("sex", 0); any = true; }
            if (!any) throw ApiException.fail("Nothing to change");
            st.imProfile(u);
            return Reply.ok("Saved", userInfo(st, u, u));
        });

        // Users whose nick or ID contains the keyword, with the follow state.
        s.route("api/account/expand/searchWithFollow", r -> {
            State.User me = r.user();
            String k = r.str("keyword").toLowerCase();
            List<Map<String, Object>> l = new ArrayList<>();
            for (State.User u : st.users.values())
                if (u != me && u.nick != null && (u.nick.toLowerCase().contains(k) || u.idNo.contains(k))) l.add(userInfo(st, u, me));
            return Reply.page(r, l);
        });

        // My level of type 0 wealth / 1 charm / 2 activity, the exp still needed and my place among all users.
        s.route("api/account/expand/grade", r -> {
            State.User u = r.user();
            int t = r.num("type", 0);
            if (t < 0 || t > 2) throw ApiException.fail("Bad type");
            JsonObject g = st.level(u, t), next = st.nextLevel(u, t);
            int rank = 1;
            for (State.User o : st.users.values()) if (o.exp[t] > u.exp[t]) rank++;
            return Reply.obj("id", g == null ? 0 : g.get("id").getAsInt(), "gradeId", g == null ? 0 : g.get("id").getAsInt(),
                    "grade", g == null ? "" : g.get("name").getAsString(), "image", g == null ? "" : g.get("image").getAsString(),
                    "type", t, "exp", u.exp[t], "needExp", next == null ? 0 : next.get("exp").getAsInt() - u.exp[t],
                    "nextGrade", next == null ? "" : next.get("name").getAsString(), "accountId", u.id, "avatar", u.avatar, "rank", rank);
        });

        s.route("api/account/expand/gradeList", r -> {
            r.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : st.seedList("levels")) if (g.get("type").getAsInt() == r.num("type", 0)) l.add(g);
            l.sort((a, b) -> a.get("exp").getAsInt() - b.get("exp").getAsInt());
            return l;
        });

        // Gifts I received, newest first.
        s.route("api/account/expand/giftMsg", r -> {
            State.User me = r.user();
            List<Map<String, Object>> l = new ArrayList<>();
            for (State.GiftGiven g : st.giftsGiven) {
                if (g.to != me.id) continue;
                State.User from = st.users.get(g.from);
                l.add(Reply.obj("nick", from.nick, "avatar", from.avatar, "name", st.seedItem("gifts", g.giftId).get("name").getAsString(),
                        "num", g.count, "giveTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(g.time))));
            }
            return Reply.page(r, l);
        });

        // Gifts of type 0 diamonds / 1 gold I received, with how many of each.
        s.route("api/account/expand/giftWall", r -> {
            State.User me = r.user();
            List<Map<String, Object>> l = new ArrayList<>();
            for (JsonObject gift : st.seedList("gifts")) {
                if (gift.get("type").getAsInt() != r.num("type", 0)) continue;
                int n = 0;
                for (State.GiftGiven g : st.giftsGiven) if (g.to == me.id && g.giftId == gift.get("id").getAsInt()) n += g.count;
                if (n > 0) l.add(Reply.obj("id", gift.get("id").getAsInt(), "name", gift.get("name").getAsString(),
                        "image", gift.get("image").getAsString(), "price", gift.get("price").getAsDouble(), "num", n));
            }
            return l;
        });

        // Daily (type 0) and newbie tasks with my progress; state 1 = done (the reward was paid when it was done).
        s.route("api/account/expand/missionCentre", r -> {
            State.User u = r.user();
            List<Map<String, Object>> l = new ArrayList<>();
            for (JsonObject t : st.seedList("tasks")) {
                String key = (t.get("type").getAsInt() == 0 ? State.today() : "all") + ":" + t.get("id").getAsInt();
                l.add(Reply.obj("name", t.get("name").getAsString(), "type", t.get("type").getAsInt(), "link", t.get("link").getAsInt(),
                        "num", t.get("num").getAsInt(), "completeNum", Math.min(st.taskProgress(u, t), t.get("num").getAsInt()),
                        "goldNum", t.get("goldNum").getAsInt(), "ivelyNum", t.get("ivelyNum").getAsInt(),
                        "state", u.tasksDone.contains(key) ? 1 : 0));
            }
            return l;
        });

        s.route("api/suggest/save", r -> {
            State.User u = r.user();
            st.suggestions.add(Reply.obj("id", st.nextId(), "userId", u.id, "content", r.need("content"), "createTime", State.now()));
            return Reply.ok("Thank you for your feedback");
        });

        // Reasons for reporting a dynamic (0), room (1), tree hole (2), user (3) or comment (4).
        s.route("api/report/reason", r -> {
            r.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : st.seedList("reportReasons")) if (o.get("type").getAsInt() == r.num("type", 0)) l.add(o);
            return l;
        });

        s.route("api/report/save", r -> {
            State.User u = r.user();
            int type = r.needNum("type");
            String byId = r.need("byId");
            st.reports.add(Reply.obj("id", st.nextId(), "userId", u.id, "type", type, "byId", byId, "content", r.need("content"),
                    "createTime", State.now()));
            return Reply.ok("Report received, we will check it");
        });

        // Agreements and about-us from the seed, by content id.
        s.route("api/content/get", r -> st.seedItem("agreements", r.needNum("id")));

        // Notices for me or for everyone; `state` 0 unread / 1 read narrows them (-1 = all).
        s.route("api/notice/page", r -> {
            State.User u = r.user();
            int state = r.num("state", -1);
            List<Map<String, Object>> l = new ArrayList<>();
            for (State.Notice n : st.notices) {
                if (n.userId != 0 && n.userId != u.id) continue;
                int read = n.readBy.contains(u.id) ? 1 : 0;
                if (state != -1 && state != read) continue;
                l.add(Reply.obj("id", String.valueOf(n.id), "noticeId", String.valueOf(n.id), "title", n.title, "content", n.content,
                        "createTime", n.createTime, "ids", n.ids, "state", read, "type", n.userId == 0 ? 0 : 1,
                        "msgType", n.msgType, "remark", n.remark, "accountId", String.valueOf(n.fromId)));
            }
            return Reply.page(r, l);
        });

        // GroupInterface's path that the message tab calls: the id of the room whose IM team is `tid`.
        s.route("api/group/getGroupIdByTid", r -> {
            r.user();
            String tid = r.need("tid");
            for (GroupState.Group g : st.part(GroupState.class).groups.values()) if (tid.equals(g.tid)) return g.id;
            throw ApiException.fail("This chat room does not exist or has been dissolved");
        });

        // How many notices for me or for everyone I have not read.
        s.route("api/notice/notReadNums", r -> {
            State.User u = r.user();
            int count = 0;
            for (State.Notice n : st.notices)
                if ((n.userId == 0 || n.userId == u.id) && !n.readBy.contains(u.id)) count++;
            return count;
        });

        s.route("api/notice/read", r -> {
            State.User u = r.user();
            int id = r.needNum("noticeId");
            for (State.Notice n : st.notices)
                if (n.id == id && (n.userId == 0 || n.userId == u.id)) {
                    n.readBy.add(u.id);
                    return Reply.ok("Read");
                }
            throw ApiException.fail("Notice not found");
        });
    }

    /** The UserInfo the profile pages read; wallet, counts, email and pay-password state only for oneself. */
    public static Map<String, Object> userInfo(State st, State.User u, State.User viewer) {
        Map<String, Object> m = Reply.obj("id", u.id, "accountId", u.id, "userId", u.id, "idNo", u.idNo, "nick", u.nick,
                "avatar", u.avatar, "sex", u.sex, "age", State.age(u.birth), "birth", u.birth, "desc", u.desc,
                "countryId", u.countryId, "country", st.countryName(u.countryId), "isMember", u.isMember() ? 1 : 0,
                "state", u.sessionId != null ? 1 : 0, "gradeList", st.gradeList(u), "followCount", st.following(u.id).size(),
                "byFollowCount", st.fans(u.id).size(), "isGag", 0,
                "isFocus", st.follows(viewer.id, u.id), "isFanFocus", st.follows(u.id, viewer.id),
                "ismutual", st.friends(viewer.id, u.id), "isBlack", st.blocked(viewer.id, u.id));
        if (u.isMember()) m.put("memberOutTime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(u.memberUntil)));
        if (u == viewer) {
            m.put("email", u.email);
            m.put("payPwd", u.payHash == null ? "" : "******");
            m.put("diamondCount", u.diamondCount);
            m.put("goldCount", u.goldCount);
            m.put("lookforNum", st.lookforLeft(u));
            m.put("publishNum", st.publishLeft(u));
        }
        return m;
    }
}
