// Part of the stand-in for the app's REST server (HttpTool.BaseUrl, api/... paths), which can't be had.
package com.rentera.apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;
import java.util.function.IntFunction;
import java.util.function.IntUnaryOperator;

/**
 * Everything the server keeps: accounts, sessions, email codes, follows, black lists, mutes, wallets, records,
 * gifts given, notices, reports, plus the seed data. Fields are public so every routes file can use them.
 * Routes files with their own state keep it in a class of their own: {@code state.part(GroupState.class)}.
 */
public class State {
    public static final SecureRandom RANDOM = new SecureRandom();

    public final JsonObject seed;
    public final Map<Integer, User> users = new LinkedHashMap<>();
    /** Every live session id -> user id. A user's current one is {@link User#sessionId}; older ones answer code 2. */
    public final Map<String, Integer> sessions = new HashMap<>();
    /** Issued email codes by "type:email". */
    public final Map<String, Code> codes = new HashMap<>();
    public final List<Follow> follows = new ArrayList<>();
    /** user id -> users they put on their black list. */
    public final Map<Integer, Set<Integer>> blacks = new HashMap<>();
    /** user id -> users whose messages they muted. */
    public final Map<Integer, Set<Integer>> disturbs = new HashMap<>();
    public final List<Record> records = new ArrayList<>();
    public final List<GiftGiven> giftsGiven = new ArrayList<>();
    public final Map<String, Order> orders = new HashMap<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<Map<String, Object>> reports = new ArrayList<>();
    public final List<Map<String, Object>> suggestions = new ArrayList<>();
    // ---- Hooks the topic and group routes files set, so these routes can show what those files keep. ----
    /** Group id -> {name, image, idNo} for the room ranking. */
    public IntFunction<Map<String, Object>> groupBrief = id -> Reply.obj("groupId", id, "name", "", "image", "");
    /** (group id, user id) -> is the user a member of the group (InviteFriends' isGroup). */
    public BiPredicate<Integer, Integer> inGroup = (groupId, userId) -> false;
    /** (user id, viewer) -> the user's topics as Topic bean objects, newest first, as the viewer may see them. */
    public BiFunction<Integer, User, List<?>> userTopics = (userId, viewer) -> new ArrayList<>();
    /** User id -> likes received on the user's topics (FocusSum.zansSum). */
    public IntUnaryOperator likesReceived = userId -> 0;
    private final Map<Class<?>, Object> parts = new HashMap<>();
    private int nextId = 10000;

    public State(JsonObject seed) {
        this.seed = seed;
    }

    public synchronized int nextId() {
        return ++nextId;
    }

    /** The one instance of a routes file's own state class (made with its no-argument constructor). */
    @SuppressWarnings("unchecked")
    public synchronized <T> T part(Class<T> cls) {
        Object o = parts.get(cls);
        if (o == null) {
            try { o = cls.getDeclaredConstructor().newInstance(); } catch (Exception e) { throw new IllegalStateException(e); }
            parts.put(cls, o);
        }
        return (T) o;
    }

    // ---------------------------------------------------------------- classes

    public static class User {
        public int id;
        public String idNo;
        public String email;
        public String salt;
        public String pwdHash;
        public String nick;
        public String avatar;
        public String birth;
        public int sex;
        public int countryId;
        public String desc;
        public int accountInfo;
        public int type;
        /** Third-party sign-ins: "authorize:ids" keys (e.g. "5:1234"). */
        public Set<String> external = new HashSet<>();
        public String yxToken;
        public String sessionId;
        /** Until when (ms) a change of the bound email is allowed: set by the code sent to the current email. */
        public long emailCheckedUntil;
        public String createTime;
        public int diamondCount;
        public int goldCount;
        public String paySalt;
        public String payHash;
        public long memberUntil;
        /** Level experience: 0 wealth (diamonds spent), 1 charm (gift value received), 2 activity (tasks). */
        public int[] exp = new int[3];
        public double latitude, longitude;
        /** Tree-hole counts: the day they count for, used today, bought extra. */
        public String countDay;
        public int lookforUsed, publishUsed, lookforExtra, publishExtra;
        /** Task progress: "day:action" or "all:action" -> count; finished task ids ("day:id" or "all:id"). */
        public Map<String, Integer> actions = new HashMap<>();
        public Set<String> tasksDone = new HashSet<>();

        public boolean isMember() {
            return memberUntil > System.currentTimeMillis();
        }
    }

    public static class Code {
        public String email, code;
        public int type;
        public long expires;
    }

    public static class Follow {
        public int from, to;
        public String time;
    }

    /** A wallet record. kind "recharge" (diamonds bought), "exchange" (diamonds to gold), "expend" (spent). */
    public static class Record {
        public int id, userId, type, amount, count, ids;
        public String kind, name, createTime;
        public double money;
    }

    public static class GiftGiven {
        public int id, from, to, giftId, count, value, type, groupId;
        public long time;
    }

    public static class Order {
        public String orderNo, productId;
        public int userId, type, ids, count;
        public boolean paid;
    }

    /** A notice to one user (userId) or to all (userId 0); msgType as in the app's Notice bean. */
    public static class Notice {
        public int id, userId, msgType, fromId;
        public String title, content, ids, remark, createTime;
        public Set<Integer> readBy = new HashSet<>();
    }

    // ---------------------------------------------------------------- accounts and sessions

    public User newUser(String email, String password, String nick) {
        User u = new User();
        u.id = nextId();
        u.idNo = String.valueOf(u.id);
        u.email = email;
        if (password != null) setPassword(u, password);
        u.nick = nick;
        u.yxToken = token();
        u.createTime = now();
        u.countDay = today();
        users.put(u.id, u);
        imProfile(u);
        return u;
    }

    /** Tells the IM (the NIM stand-in) the user's name and the profile fields its chat pages read. */
    public void imProfile(User u) {
        com.netease.nimlib.sdk.NimStore.updateUser(String.valueOf(u.id), u.nick, Reply.obj("accountId", u.id, "nick", u.nick,
                "avatar", u.avatar, "sex", u.sex, "age", age(u.birth)));
    }

    public User byEmail(String email) {
        for (User u : users.values()) if (email != null && email.equalsIgnoreCase(u.email)) return u;
        return null;
    }

    public User byExternal(String key) {
        for (User u : users.values()) if (u.external.contains(key)) return u;
        return null;
    }

    public User user(int id) {
        User u = users.get(id);
        if (u == null) throw ApiException.fail("User not found");
        return u;
    }

    public void setPassword(User u, String password) {
        u.salt = token().substring(0, 16);
        u.pwdHash = hash(u.salt, password);
    }

    public boolean checkPassword(User u, String password) {
        return u.pwdHash != null && u.pwdHash.equals(hash(u.salt, password));
    }

    public void setPayPassword(User u, String password) {
        u.paySalt = token().substring(0, 16);
        u.payHash = hash(u.paySalt, password);
    }

    public boolean checkPayPassword(User u, String password) {
        return u.payHash != null && u.payHash.equals(hash(u.paySalt, password));
    }

    /** Starts a new session; the user's older sessions now answer code 2. */
    public String login(User u) {
        String sid = token();
        sessions.put(sid, u.id);
        u.sessionId = sid;
        return sid;
    }

    public void logout(String sid) {
        Integer id = sessions.remove(sid);
        if (id != null && sid.equals(users.get(id).sessionId)) users.get(id).sessionId = null;
    }

    public User userBySession(String sid) {
        Integer id = sid == null ? null : sessions.get(sid);
        if (id == null) throw ApiException.fail("Please log in");
        User u = users.get(id);
        if (!sid.equals(u.sessionId)) throw new ApiException(2, "Your account has logged in on another device");
        return u;
    }

    /** Issues a random 6-digit code for this email and purpose (type), replacing an older one. */
    public String issueCode(String email, int type) {
        Code c = new Code();
        c.email = email;
        c.type = type;
        c.code = String.format("%06d", RANDOM.nextInt(1000000));
        c.expires = System.currentTimeMillis() + 10 * 60 * 1000;
        codes.put(type + ":" + email.toLowerCase(), c);
        return c.code;
    }

    /** The last code issued for this email and type (null if none). */
    public String lastCode(String email, int type) {
        Code c = codes.get(type + ":" + email.toLowerCase());
        return c == null ? null : c.code;
    }

    /** Checks and uses up a code; a wrong or expired one -> code 0. */
    public void useCode(String email, int type, String code) {
        Code c = codes.get(type + ":" + email.toLowerCase());
        if (c == null || c.expires < System.currentTimeMillis() || !c.code.equals(code.trim()))
            throw ApiException.fail("Wrong verification code");
        codes.remove(type + ":" + email.toLowerCase());
    }

    // ---------------------------------------------------------------- relations

    public boolean follows(int from, int to) {
        for (Follow f : follows) if (f.from == from && f.to == to) return true;
        return false;
    }

    public boolean friends(int a, int b) {
        return follows(a, b) && follows(b, a);
    }

    /** Adds a follow; false if it was there already. */
    public boolean follow(int from, int to) {
        if (follows(from, to)) return false;
        Follow f = new Follow();
        f.from = from;
        f.to = to;
        f.time = now();
        follows.add(0, f);
        return true;
    }

    public boolean unfollow(int from, int to) {
        return follows.removeIf(f -> f.from == from && f.to == to);
    }

    /** Users `id` follows, newest first. */
    public List<User> following(int id) {
        List<User> l = new ArrayList<>();
        for (Follow f : follows) if (f.from == id) l.add(users.get(f.to));
        return l;
    }

    /** Users following `id`, newest first. */
    public List<User> fans(int id) {
        List<User> l = new ArrayList<>();
        for (Follow f : follows) if (f.to == id) l.add(users.get(f.from));
        return l;
    }

    public List<User> friendsOf(int id) {
        List<User> l = new ArrayList<>();
        for (User u : following(id)) if (follows(u.id, id)) l.add(u);
        return l;
    }

    public boolean blocked(int owner, int other) {
        Set<Integer> s = blacks.get(owner);
        return s != null && s.contains(other);
    }

    public Set<Integer> set(Map<Integer, Set<Integer>> m, int id) {
        return m.computeIfAbsent(id, k -> new HashSet<>());
    }

    // ---------------------------------------------------------------- wallet, levels, tasks, counts

    /** Spends diamonds (type 0) or gold (type 1) and records it; not enough -> code 0. */
    public void spend(User u, int type, int amount, String name, int ids, int count) {
        if (type == 0) {
            if (u.diamondCount < amount) throw ApiException.fail("Not enough diamonds");
            u.diamondCount -= amount;
            u.exp[0] += amount;
        } else {
            if (u.goldCount < amount) throw ApiException.fail("Not enough gold coins");
            u.goldCount -= amount;
        }
        Record r = record(u, "expend", type, amount, name);
        r.ids = ids;
        r.count = count;
    }

    public Record record(User u, String kind, int type, int amount, String name) {
        Record r = new Record();
        r.id = nextId();
        r.userId = u.id;
        r.kind = kind;
        r.type = type;
        r.amount = amount;
        r.name = name;
        r.createTime = now();
        records.add(0, r);
        return r;
    }

    /** The level of type t (0 wealth, 1 charm, 2 activity) the user has reached, or null below the first. */
    public JsonObject level(User u, int t) {
        JsonObject best = null;
        for (JsonObject g : seedList("levels"))
            if (g.get("type").getAsInt() == t && g.get("exp").getAsInt() <= u.exp[t]
                    && (best == null || g.get("exp").getAsInt() > best.get("exp").getAsInt())) best = g;
        return best;
    }

    /** The next level of type t above the user's exp, or null at the top. */
    public JsonObject nextLevel(User u, int t) {
        JsonObject next = null;
        for (JsonObject g : seedList("levels"))
            if (g.get("type").getAsInt() == t && g.get("exp").getAsInt() > u.exp[t]
                    && (next == null || g.get("exp").getAsInt() < next.get("exp").getAsInt())) next = g;
        return next;
    }

    /** Counts an action of the user (e.g. "login", "publishTopic", "comment") and pays out finished tasks. */
    public void act(User u, String action) {
        String day = today();
        u.actions.merge(day + ":" + action, 1, Integer::sum);
        u.actions.merge("all:" + action, 1, Integer::sum);
        for (JsonObject t : seedList("tasks")) {
            if (!action.equals(t.get("action").getAsString())) continue;
            String key = (t.get("type").getAsInt() == 0 ? day : "all") + ":" + t.get("id").getAsInt();
            if (!u.tasksDone.contains(key) && taskProgress(u, t) >= t.get("num").getAsInt()) {
                u.tasksDone.add(key);
                u.goldCount += t.get("goldNum").getAsInt();
                u.exp[2] += t.get("ivelyNum").getAsInt();
            }
        }
    }

    /** Progress of a seed task: today's count for daily (type 0) tasks, the all-time count for newbie ones. */
    public int taskProgress(User u, JsonObject t) {
        String scope = t.get("type").getAsInt() == 0 ? today() : "all";
        Integer n = u.actions.get(scope + ":" + t.get("action").getAsString());
        return n == null ? 0 : n;
    }

    private void rollDay(User u) {
        if (!today().equals(u.countDay)) {
            u.countDay = today();
            u.lookforUsed = 0;
            u.publishUsed = 0;
        }
    }

    /** Tree holes the user may still seek today; -1 = unlimited (members). */
    public int lookforLeft(User u) {
        rollDay(u);
        if (u.isMember()) return -1;
        return Math.max(0, seed.getAsJsonObject("treeholeDaily").get("lookfor").getAsInt() - u.lookforUsed) + u.lookforExtra;
    }

    /** Tree holes the user may still deliver today; -1 = unlimited (members). */
    public int publishLeft(User u) {
        rollDay(u);
        if (u.isMember()) return -1;
        return Math.max(0, seed.getAsJsonObject("treeholeDaily").get("publish").getAsInt() - u.publishUsed) + u.publishExtra;
    }

    /** Uses one seek; none left -> code 0. */
    public void useLookfor(User u) {
        int left = lookforLeft(u);
        if (left == 0) throw ApiException.fail("No more seeks today");
        if (left < 0) return;
        if (u.lookforUsed < seed.getAsJsonObject("treeholeDaily").get("lookfor").getAsInt()) u.lookforUsed++;
        else u.lookforExtra--;
    }

    /** Uses one delivery; none left -> code 0. */
    public void usePublish(User u) {
        int left = publishLeft(u);
        if (left == 0) throw ApiException.fail("No more deliveries today");
        if (left < 0) return;
        if (u.publishUsed < seed.getAsJsonObject("treeholeDaily").get("publish").getAsInt()) u.publishUsed++;
        else u.publishExtra--;
    }

    // ---------------------------------------------------------------- views shared by routes

    /** Age in years from "yyyy-MM-dd", "" when unknown. */
    public static String age(String birth) {
        try {
            Calendar b = Calendar.getInstance();
            b.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birth));
            Calendar n = Calendar.getInstance();
            int a = n.get(Calendar.YEAR) - b.get(Calendar.YEAR);
            if (n.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR)) a--;
            return String.valueOf(Math.max(0, a));
        } catch (Exception e) {
            return "";
        }
    }

    /** {image} of each level the user has reached (wealth, charm, activity): UserInfo/User gradeList. */
    public List<Map<String, Object>> gradeList(User u) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (int t = 0; t < 3; t++) {
            JsonObject g = level(u, t);
            if (g != null) l.add(Reply.obj("image", g.get("image").getAsString()));
        }
        return l;
    }

    /**
     * The user fields list rows carry (User, GroupUser, Comment, Topic authors): accountId/userId, idNo, nick, avatar,
     * sex (0 man, 1 woman), age, isMember, grade/gradeList; with a viewer also isFocus (viewer follows), isFanFocus
     * (user follows viewer) and ismutual.
     */
    public Map<String, Object> brief(User u, User viewer) {
        List<Map<String, Object>> grades = gradeList(u);
        Map<String, Object> m = Reply.obj("accountId", u.id, "userId", u.id, "idNo", u.idNo, "nick", u.nick,
                "avatar", u.avatar, "sex", u.sex, "age", age(u.birth), "isMember", u.isMember() ? 1 : 0,
                "grade", grades, "gradeList", grades);
        if (viewer != null) {
            m.put("isFocus", follows(viewer.id, u.id));
            m.put("isFanFocus", follows(u.id, viewer.id));
            m.put("ismutual", friends(viewer.id, u.id));
        }
        return m;
    }

    /** Adds a notice for one user (0 = everyone); msgType as in the app's Notice (1 follow, 4 room invite, ...). */
    public Notice notify(int userId, int msgType, String title, String content, String ids, int fromId) {
        Notice n = new Notice();
        n.id = nextId();
        n.userId = userId;
        n.msgType = msgType;
        n.title = title;
        n.content = content;
        n.ids = ids;
        n.fromId = fromId;
        n.createTime = now();
        notices.add(0, n);
        return n;
    }

    public String countryName(int id) {
        for (JsonObject c : seedList("countries")) if (c.get("id").getAsInt() == id) return c.get("enName").getAsString();
        return "";
    }

    // ---------------------------------------------------------------- seed

    /** The objects of a seed list (e.g. "countries", "gifts"). */
    public List<JsonObject> seedList(String key) {
        List<JsonObject> l = new ArrayList<>();
        JsonArray a = seed.getAsJsonArray(key);
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    /** The seed object of list `key` with this id; none -> code 0. */
    public JsonObject seedItem(String key, int id) {
        for (JsonObject o : seedList(key)) if (o.has("id") && o.get("id").getAsInt() == id) return o;
        throw ApiException.fail("Not found");
    }

    // ---------------------------------------------------------------- helpers

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static String token() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    public static String hash(String salt, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder();
            for (byte x : d) s.append(String.format("%02x", x));
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
