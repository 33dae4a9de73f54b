// Part of the stand-in for the app's REST server (HttpTool.BaseUrl, api/... paths), which can't be had.
package com.rentera.apistub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tree holes: delivered by their author, picked up by one seeker at a time (seek), thrown back into the pool or
 * responded to, then a two-person conversation. Daily counts live in State.User (lookfor/publish).
 */
public class TreeHoleState {
    public static class TreeHole {
        public int id, userId, typeId, length;
        /** The seeker holding it (0 = in the pool); state 1 once they responded. */
        public int holderId, state;
        public String content, voice, createTime, acceptTime;
        /** Seekers who threw it back (they don't find it again). */
        public final Set<Integer> thrownBy = new HashSet<>();
        public boolean hiddenForOwner, hiddenForHolder;
        public final List<Message> messages = new ArrayList<>();
        /** How many messages each side has seen (session opened). */
        public int ownerSeen, holderSeen;
    }

    public static class Message {
        public int id, userId, byUserId, type;
        public String content, createTime;
    }

    public final Map<Integer, TreeHole> holes = new LinkedHashMap<>();

    public TreeHole hole(int id) {
        TreeHole t = holes.get(id);
        if (t == null) throw ApiException.fail("This tree hole does not exist");
        return t;
    }

    public String typeName(State st, int typeId) {
        for (JsonObject o : st.seedList("treeholeTypes")) if (o.get("id").getAsInt() == typeId) return o.get("enName").getAsString();
        return "";
    }

    /** TreeHole bean as `viewer` sees it; redDot = messages from the other side the viewer has not seen. */
    public Map<String, Object> view(State st, TreeHole t, State.User viewer) {
        State.User u = st.users.get(t.userId), by = st.users.get(t.holderId);
        String type = typeName(st, t.typeId);
        int seen = viewer.id == t.userId ? t.ownerSeen : t.holderSeen;
        boolean dot = false;
        for (int i = seen; i < t.messages.size(); i++) if (t.messages.get(i).userId != viewer.id) dot = true;
        Map<String, Object> m = Reply.obj("id", t.id, "accountId", t.userId, "nick", u.nick, "avatar", u.avatar, "sex", u.sex,
                "age", State.age(u.birth), "content", t.content, "voice", t.voice, "length", t.length,
                "createTime", t.createTime, "treeholeTypeId", t.typeId, "type", type, "name", type, "state", t.state,
                "acceptTime", t.acceptTime, "redDot", dot);
        if (by != null) {
            m.put("byAccountId", String.valueOf(by.id));
            m.put("byNick", by.nick);
            m.put("byAvatar", by.avatar);
            m.put("bySex", by.sex);
            m.put("byAge", State.age(by.birth));
        }
        return m;
    }

    /** TreeHoldMessage bean. */
    public Map<String, Object> messageView(State st, TreeHole t, Message msg) {
        State.User u = st.users.get(msg.userId), by = st.users.get(msg.byUserId);
        return Reply.obj("id", msg.id, "treeholeId", t.id, "userId", msg.userId, "nick", u.nick, "avatar", u.avatar,
                "byUserId", msg.byUserId, "byNick", by.nick, "byAvatar", by.avatar, "type", msg.type, "msgType", msg.type,
                "content", msg.content, "createTime", msg.createTime);
    }
}
