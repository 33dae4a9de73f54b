// Part of the stand-in for the app's REST server: the paths of CommonInterface (email change, version, rankings).
package com.rentera.apistub;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonRoutes {

    public static void register(ApiServer s) {
        State st = s.state;

        // Step 1 of changing the bound email: the code sent to the current email (type 9).
        s.route("api/account/checkEmail", r -> {
            State.User u = r.user();
            if (u.email == null) throw ApiException.fail("No email is bound");
            st.useCode(u.email, AccountRoutes.CODE_EMAIL, r.need("code"));
            u.emailCheckedUntil = System.currentTimeMillis() + 30 * 60 * 1000;
            return Reply.ok("Verified");
        });

        // Step 2: the new email with the code sent to it (type 9); the session ends, the app opens Login.
        s.route("api/account/updateEmail", r -> {
            State.User u = r.user();
            if (u.email != null && u.emailCheckedUntil < System.currentTimeMillis())
                throw ApiException.fail("Please verify your current email first");
            String email = AccountRoutes.email(r);
            State.User other = st.byEmail(email);
            if (other != null && other != u) throw ApiException.fail("This email is already registered");
            st.useCode(email, AccountRoutes.CODE_EMAIL, r.need("code"));
            u.email = email;
            u.emailCheckedUntil = 0;
            st.logout(r.sessionId());
            return Reply.ok("Email changed, please log in again");
        });

        s.route("api/app/version/getNewAndroid", r -> st.seed.getAsJsonObject("version"));

        s.route("api/rank/treasureRank", r -> userRank(st, r, false));
        s.route("api/rank/charmRank", r -> userRank(st, r, true));
        s.route("api/rank/myTreasureRank", r -> myRank(st, r, false));
        s.route("api/rank/myCharmRank", r -> myRank(st, r, true));

        s.route("api/rank/groupTreasureRank", r -> {
            r.user();
            Map<Integer, Integer> sums = new HashMap<>();
            long since = since(r.num("type", 0));
            for (State.GiftGiven g : st.giftsGiven)
                if (g.groupId != 0 && g.time >= since) sums.merge(g.groupId, g.value, Integer::sum);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : sorted(sums)) {
                Map<String, Object> m = new HashMap<>(st.groupBrief.apply(e.getKey()));
                m.put("groupId", e.getKey());
                m.put("count", e.getValue());
                m.put("rank", l.size() + 1);
                l.add(m);
            }
            return l;
        });
    }

    /** Gift value given (wealth) or received (charm) per user since the start of the day/week/month (type 0/1/2). */
    static Map<Integer, Integer> sums(State st, int type, boolean charm) {
        Map<Integer, Integer> sums = new HashMap<>();
        long since = since(type);
        for (State.GiftGiven g : st.giftsGiven) if (g.time >= since) sums.merge(charm ? g.to : g.from, g.value, Integer::sum);
        return sums;
    }

    static List<Map<String, Object>> userRank(State st, Req r, boolean charm) {
        r.user();
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : sorted(sums(st, r.num("type", 0), charm)))
            l.add(row(st.users.get(e.getKey()), e.getValue(), l.size() + 1));
        return l;
    }

    static Map<String, Object> myRank(State st, Req r, boolean charm) {
        State.User u = r.user();
        Map<Integer, Integer> sums = sums(st, r.num("type", 0), charm);
        int rank = 0, i = 0;
        for (Map.Entry<Integer, Integer> e : sorted(sums)) {
            i++;
            if (e.getKey() == u.id) rank = i;
        }
        return row(u, sums.containsKey(u.id) ? sums.get(u.id) : 0, rank);
    }

    static Map<String, Object> row(State.User u, int count, int rank) {
        return Reply.obj("accountId", u.id, "nick", u.nick, "avatar", u.avatar, "idNo", u.idNo, "count", count, "rank", rank);
    }

    static List<Map.Entry<Integer, Integer>> sorted(Map<Integer, Integer> sums) {
        List<Map.Entry<Integer, Integer>> l = new ArrayList<>(sums.entrySet());
        l.sort((a, b) -> b.getValue() - a.getValue());
        return l;
    }

    /** Start of today (0), of this week (1, from Monday) or of this month (2), in ms. */
    static long since(int type) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (type == 1) {
            c.setFirstDayOfWeek(Calendar.MONDAY);
            while (c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) c.add(Calendar.DAY_OF_MONTH, -1);
        } else if (type == 2) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        return c.getTimeInMillis();
    }
}
