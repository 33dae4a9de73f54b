// Part of the stand-in for the app's REST server: the paths of IndexInterface (api/top/..., api/region/...).
package com.rentera.apistub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Square feeds (hot, channel, nearby, followed), banners, channels, search, countries. */
public class IndexRoutes {

    public static void register(ApiServer s) {
        State st = s.state;
        TopicState ts = st.part(TopicState.class);
        GroupState gs = st.part(GroupState.class);

        s.route("api/top/channelList", r -> {
            r.user();
            return st.seedList("channels");
        });

        // Seed banners; a room banner (type 2, ids = room id) says whether the viewer is in that room.
        s.route("api/top/bannerList", r -> {
            State.User u = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : st.seedList("banners")) {
                if (o.has("state") && o.get("state").getAsInt() != 1) continue;
                JsonObject b = o.deepCopy();
                if (b.get("type").getAsInt() == 2 && b.has("ids")) {
                    GroupState.Group g = gs.groups.get(b.get("ids").getAsInt());
                    if (g == null) continue;
                    b.addProperty("enterType", g.enterType);
                    b.addProperty("isMyGroup", gs.isMember(g, u.id));
                }
                l.add(b);
            }
            l.sort(Comparator.comparingInt(b -> b.has("sort") ? b.get("sort").getAsInt() : 0));
            return l;
        });

        s.route("api/top/topicHot", r -> {
            State.User u = r.user();
            List<TopicState.Topic> l = ts.visibleTopics(st, u);
            l.sort(ts.byScore());
            return page(st, ts, r, l, u);
        });

        // sort 0 popular, 1 newest.
        s.route("api/top/topicByChannel", r -> {
            State.User u = r.user();
            int channel = r.needNum("channelId");
            List<TopicState.Topic> l = new ArrayList<>();
            for (TopicState.Topic t : ts.visibleTopics(st, u)) if (t.channelId == channel) l.add(t);
            if (r.num("sort", 0) == 0) l.sort(ts.byScore());
            return page(st, ts, r, l, u);
        });

        // Topics with a place, nearest first from the viewer's position (their own, else their latest placed topic).
        s.route("api/top/topicNearby", r -> {
            State.User u = r.user();
            double[] at = u.latitude != 0 || u.longitude != 0 ? new double[]{u.latitude, u.longitude} : null;
            List<TopicState.Topic> l = new ArrayList<>();
            for (TopicState.Topic t : ts.visibleTopics(st, u)) {
                if (!t.located) continue;
                l.add(t);
                if (at == null && t.userId == u.id) at = new double[]{t.latitude, t.longitude};
            }
            if (at != null) {
                double[] p = at;
                l.sort(Comparator.comparingDouble(t -> distance(p[0], p[1], t.latitude, t.longitude)));
            }
            return page(st, ts, r, l, u);
        });

        // Topics of the users I follow, newest first.
        s.route("api/top/topicFocus", r -> {
            State.User u = r.user();
            List<TopicState.Topic> l = new ArrayList<>();
            for (TopicState.Topic t : ts.visibleTopics(st, u)) if (st.follows(u.id, t.userId)) l.add(t);
            return page(st, ts, r, l, u);
        });

        // keyword in topics (content, label), users (nick, id) and rooms (name, id): SearchIndex.
        s.route("api/top/search", r -> {
            State.User u = r.user();
            String kw = r.need("keyword").toLowerCase();
            List<TopicState.Topic> topics = new ArrayList<>();
            for (TopicState.Topic t : ts.visibleTopics(st, u))
                if (t.content.toLowerCase().contains(kw) || t.label.toLowerCase().contains(kw)) topics.add(t);
            List<Map<String, Object>> users = new ArrayList<>();
            for (State.User x : st.users.values())
                if (x.id != u.id && !st.blocked(u.id, x.id)
                        && ((x.nick != null && x.nick.toLowerCase().contains(kw)) || kw.equals(x.idNo))) users.add(st.brief(x, u));
            List<Map<String, Object>> groups = new ArrayList<>();
            for (GroupState.Group g : gs.groups.values())
                if (g.name.toLowerCase().contains(kw) || kw.equals(g.idNo)) groups.add(gs.row(st, g, u));
            return Reply.obj("topicList", page(st, ts, r, topics, u), "userList", Reply.page(r, users),
                    "groupList", Reply.page(r, groups));
        });

        s.route("api/region/getAllCountry", r -> {
            r.user();
            String kw = r.str("keyword").toLowerCase();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.seedList("countries"))
                if (kw.isEmpty() || c.get("name").getAsString().toLowerCase().contains(kw)
                        || c.get("enName").getAsString().toLowerCase().contains(kw)
                        || c.get("arboName").getAsString().toLowerCase().contains(kw)) l.add(c);
            return l;
        });

        // The five countries with the most chat rooms (seed order among equals).
        s.route("api/region/getFiveCountry", r -> {
            r.user();
            List<JsonObject> l = st.seedList("countries");
            l.sort(Comparator.comparingInt(c -> {
                int n = 0;
                for (GroupState.Group g : gs.groups.values()) if (g.countryId == c.get("id").getAsInt()) n++;
                return -n;
            }));
            return l.size() > 5 ? new ArrayList<>(l.subList(0, 5)) : l;
        });
    }

    private static Map<String, Object> page(State st, TopicState ts, Req r, List<TopicState.Topic> l, State.User viewer) {
        Map<String, Object> p = Reply.page(r, l);
        @SuppressWarnings("unchecked") List<TopicState.Topic> rows = (List<TopicState.Topic>) p.get("list");
        p.put("list", ts.views(st, rows, viewer));
        return p;
    }

    /** Great-circle distance in km. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }
}
