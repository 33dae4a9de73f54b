// Part of the stand-in for the app's REST server (HttpTool.BaseUrl, api/... paths), which can't be had.
package com.rentera.apistub;

import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NimStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Groups (chat rooms): settings, members with roles, admins, join requests, blacklist, timed bans, mutes, visits.
 * Each group has a `tid`, the IM team id the app passes to its IM for the room's messages.
 */
public class GroupState {
    /** Member roles, as the app's isAdmin: 0 member, 1 admin, 2 owner; 3 = not a member (GroupDetail only). */
    public static final int MEMBER = 0, ADMIN = 1, OWNER = 2, NONE = 3;
    /** A room counts someone as online this long after their last call about it. */
    public static final long ONLINE_MS = 5 * 60 * 1000;

    public static class Member {
        public int userId, role;
        public boolean disturb;
        public String joinTime;
    }

    public static class Group {
        public int id, ownerId, countryId, labelId, enterType, spokeType, magree;
        public String tid, idNo, name, image, label, notice, password, msg, createTime;
        public final Map<Integer, Member> members = new LinkedHashMap<>();
        public final Set<Integer> black = new LinkedHashSet<>();
        /** Banned (gagged) user -> until when (ms). */
        public final Map<Integer, Long> gags = new HashMap<>();
        /** User -> last call about the room (ms), for the online list. */
        public final Map<Integer, Long> seen = new HashMap<>();
    }

    /** A join request (state 0 waiting, 1 agreed, -1 refused). */
    public static class Apply {
        public int id, groupId, userId, state, handledBy;
        public String reason, remark, createTime;
    }

    public final Map<Integer, Group> groups = new LinkedHashMap<>();
    public final List<Apply> applies = new ArrayList<>();
    /** User -> rooms entered, most recent last: group id -> time (ms). */
    public final Map<Integer, LinkedHashMap<Integer, Long>> history = new HashMap<>();

    public Group group(int id) {
        Group g = groups.get(id);
        if (g == null) throw ApiException.fail("This chat room does not exist or has been dissolved");
        return g;
    }

    public int role(Group g, int userId) {
        Member m = g.members.get(userId);
        return m == null ? NONE : m.role;
    }

    public boolean isMember(Group g, int userId) {
        return g.members.containsKey(userId);
    }

    public boolean isAdmin(Group g, int userId) {
        int role = role(g, userId);
        return role == ADMIN || role == OWNER;
    }

    public boolean gagged(Group g, int userId) {
        Long until = g.gags.get(userId);
        if (until != null && until <= System.currentTimeMillis()) g.gags.remove(userId);
        return g.gags.containsKey(userId);
    }

    /** A new room owned by `owner` (free to enter when enterType is 0), with its IM team. */
    public Group create(State st, State.User owner, String name, String image, int countryId, int enterType, String password) {
        Group g = new Group();
        g.name = name;
        g.image = image;
        g.countryId = countryId;
        g.label = "";
        g.enterType = enterType;
        g.password = password;
        g.spokeType = 1;
        g.id = st.nextId();
        g.idNo = String.valueOf(g.id);
        g.tid = String.valueOf(st.nextId());
        g.ownerId = owner.id;
        g.notice = "";
        g.createTime = State.now();
        groups.put(g.id, g);
        addMember(g, owner.id, OWNER);
        return g;
    }

    /** Adds or re-roles a member; the room's IM team takes them in too (as the app server tells the IM server). */
    public Member addMember(Group g, int userId, int role) {
        Member m = g.members.get(userId);
        if (m == null) {
            m = new Member();
            m.userId = userId;
            m.joinTime = State.now();
            g.members.put(userId, m);
        }
        m.role = role;
        NimStore.createTeam(g.tid, g.name, g.image, Collections.singleton(String.valueOf(userId)));
        for (Apply a : applies) if (a.groupId == g.id && a.userId == userId && a.state == 0) a.state = 1;
        return m;
    }

    public void removeMember(Group g, int userId) {
        g.members.remove(userId);
        g.gags.remove(userId);
    }

    /** Notes a call about the room by the user (online list, history when entering). */
    public void touch(Group g, int userId, boolean entered) {
        g.seen.put(userId, System.currentTimeMillis());
        if (entered) {
            LinkedHashMap<Integer, Long> h = history.computeIfAbsent(userId, k -> new LinkedHashMap<>());
            h.remove(g.id);
            h.put(g.id, System.currentTimeMillis());
        }
    }

    public List<State.User> online(State st, Group g) {
        List<State.User> l = new ArrayList<>();
        long since = System.currentTimeMillis() - ONLINE_MS;
        for (Map.Entry<Integer, Long> e : g.seen.entrySet()) {
            State.User u = st.users.get(e.getKey());
            if (e.getValue() >= since && u != null && u.sessionId != null && !g.black.contains(u.id)) l.add(u);
        }
        return l;
    }

    public int pendingApplies(Group g) {
        int n = 0;
        for (Apply a : applies) if (a.groupId == g.id && a.state == 0) n++;
        return n;
    }

    public void dissolve(Group g) {
        groups.remove(g.id);
        applies.removeIf(a -> a.groupId == g.id);
        for (LinkedHashMap<Integer, Long> h : history.values()) h.remove(g.id);
    }

    // ---------------------------------------------------------------- views (the app's beans)

    private static void country(State st, Map<String, Object> m, int countryId) {
        for (JsonObject c : st.seedList("countries"))
            if (c.get("id").getAsInt() == countryId) {
                m.put("countryCn", c.get("name").getAsString());
                m.put("countryEn", c.get("enName").getAsString());
                m.put("countryArbo", c.get("arboName").getAsString());
                m.put("countryName", c.get("enName").getAsString());
            }
    }

    /** Group bean (list rows). */
    public Map<String, Object> row(State st, Group g, State.User viewer) {
        Map<String, Object> m = Reply.obj("id", g.id, "groupId", g.id, "tid", g.tid, "idNo", g.idNo, "name", g.name,
                "image", g.image, "label", g.label, "num", g.members.size(), "onlineNum", online(st, g).size(), "isOpen", 1,
                "enterType", g.enterType, "userName", st.users.get(g.ownerId).nick,
                "isMyGroup", viewer != null && isMember(g, viewer.id));
        country(st, m, g.countryId);
        return m;
    }

    /** GroupDetail bean as the viewer sees it (password only for members and those who gave it). */
    public Map<String, Object> detail(State st, Group g, State.User viewer, boolean withPassword) {
        int role = role(g, viewer.id);
        boolean mayTalk = g.spokeType == 1 || role == ADMIN || role == OWNER;
        List<String> gagged = new ArrayList<>();
        for (Integer id : new ArrayList<>(g.gags.keySet())) if (gagged(g, id)) gagged.add(String.valueOf(id));
        Map<String, Object> m = row(st, g, viewer);
        m.putAll(Reply.obj("isAdmin", role, "isMaster", role == OWNER, "isExist", role != NONE, "isFreeze", 0,
                "labelId", g.labelId, "labelName", g.label, "type", 0, "notice", g.notice, "createTime", g.createTime,
                "userId", g.ownerId, "countryId", g.countryId, "spokeType", g.spokeType, "gagType", mayTalk ? 2 : 1,
                "gagUsers", String.join(",", gagged), "isHidden", g.enterType, "isOpenTimes", 0, "sort", 0,
                "isDisturb", role != NONE && g.members.get(viewer.id).disturb,
                "password", withPassword ? g.password : null));
        return m;
    }

    /** GroupUser bean (members, online users). */
    public Map<String, Object> member(State st, Group g, State.User u, State.User viewer, Set<Integer> online) {
        int role = role(g, u.id);
        Map<String, Object> m = st.brief(u, viewer);
        m.putAll(Reply.obj("id", u.id, "userId", u.id, "accountId", u.id, "idNo", u.idNo, "nick", u.nick, "avatar", u.avatar,
                "sex", u.sex, "age", State.age(u.birth), "grade", st.gradeList(u), "isMember", u.isMember() ? 1 : 0,
                "isAdmin", role == NONE ? MEMBER : role, "isOnline", online.contains(u.id) ? 1 : 0,
                "state", u.sessionId != null ? 1 : 0, "isFocus", st.follows(viewer.id, u.id),
                "ismutual", st.friends(viewer.id, u.id)));
        return m;
    }

    /** GroupUser bean of a join request: id is the request's id. */
    public Map<String, Object> applyView(State st, Apply a, State.User viewer) {
        State.User u = st.users.get(a.userId);
        Map<String, Object> m = member(st, group(a.groupId), u, viewer, new LinkedHashSet<>());
        m.put("id", a.id);
        m.put("reason", a.reason);
        m.put("state", a.state);
        return m;
    }
}
