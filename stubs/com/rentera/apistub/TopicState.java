// Part of the stand-in for the app's REST server (HttpTool.BaseUrl, api/... paths), which can't be had.
package com.rentera.apistub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Topics (dynamics) with channels, labels, visibility, pinning, likes, comments, replies, shares; topic messages. */
public class TopicState {
    public static class Topic {
        public int id, userId, channelId, labelId, interact, topShow, shareNum, length;
        public String content, label, address, voice, createTime;
        public double latitude, longitude;
        public boolean located;
        public final Set<Integer> likes = new LinkedHashSet<>();
    }

    /** A comment on a topic (parentId 0) or a reply under the top comment parentId, to byUserId. */
    public static class Comment {
        public int id, topicId, userId, parentId, byUserId;
        public String content, createTime;
        public final Set<Integer> likes = new LinkedHashSet<>();
    }

    /** Labels users typed when publishing (seed "topicLabels" are the others). */
    public static class Label {
        public int id, userId;
        public String name, createTime;
    }

    /** A like (type 0) or comment (type 1) by fromId that concerns toUserId's topic or comment. */
    public static class Msg {
        public int id, toUserId, fromId, type, topicId, commentId, targetCommentId;
        public String createTime;
        public boolean read;
    }

    public final Map<Integer, Topic> topics = new LinkedHashMap<>();
    public final Map<Integer, Comment> comments = new LinkedHashMap<>();
    public final List<Label> labels = new ArrayList<>();
    public final List<Msg> msgs = new ArrayList<>();
    /** "userId:type" -> when the user last cleared that red dot (cancelRedDot). */
    public final Map<String, Long> dotCleared = new HashMap<>();

    public Topic topic(int id) {
        Topic t = topics.get(id);
        if (t == null) throw ApiException.fail("This dynamic does not exist or has been deleted");
        return t;
    }

    public Comment comment(int id) {
        Comment c = comments.get(id);
        if (c == null) throw ApiException.fail("This comment does not exist or has been deleted");
        return c;
    }

    /** May the viewer see this topic: not "only me" (interact 2) unless own, author not on the viewer's black list. */
    public boolean visible(State st, Topic t, State.User viewer) {
        if (viewer != null && viewer.id == t.userId) return true;
        return t.interact != 2 && (viewer == null || !st.blocked(viewer.id, t.userId));
    }

    /** Visible topics, newest first. */
    public List<Topic> visibleTopics(State st, State.User viewer) {
        List<Topic> l = new ArrayList<>();
        for (Topic t : topics.values()) if (visible(st, t, viewer)) l.add(0, t);
        return l;
    }

    public int commentCount(Topic t) {
        int n = 0;
        for (Comment c : comments.values()) if (c.topicId == t.id) n++;
        return n;
    }

    /** Popularity: likes, comments and shares. */
    public int score(Topic t) {
        return 2 * t.likes.size() + 3 * commentCount(t) + 2 * t.shareNum;
    }

    public Comparator<Topic> byScore() {
        return Comparator.comparingInt((Topic t) -> -score(t)).thenComparingInt(t -> -t.id);
    }

    /** The user's topics as the viewer may see them, pinned first, then newest. */
    public List<Map<String, Object>> userTopics(State st, int userId, State.User viewer) {
        List<Topic> l = new ArrayList<>();
        for (Topic t : visibleTopics(st, viewer)) if (t.userId == userId) l.add(t);
        l.sort(Comparator.comparingInt((Topic t) -> -t.topShow).thenComparingInt(t -> -t.id));
        return views(st, l, viewer);
    }

    /** Likes received on the user's topics. */
    public int likesReceived(int userId) {
        int n = 0;
        for (Topic t : topics.values()) if (t.userId == userId) n += t.likes.size();
        return n;
    }

    public void remove(Topic t) {
        topics.remove(t.id);
        comments.values().removeIf(c -> c.topicId == t.id);
        msgs.removeIf(m -> m.topicId == t.id);
    }

    public Msg message(State st, int to, int from, int type, int topicId, int commentId, int targetCommentId) {
        Msg m = new Msg();
        m.id = st.nextId();
        m.toUserId = to;
        m.fromId = from;
        m.type = type;
        m.topicId = topicId;
        m.commentId = commentId;
        m.targetCommentId = targetCommentId;
        m.createTime = State.now();
        if (to != from) msgs.add(0, m);
        return m;
    }

    // ---------------------------------------------------------------- views (the app's beans)

    /** The author fields Topic, Comment and TopicMessage rows carry. */
    static void author(State st, Map<String, Object> m, State.User u) {
        m.put("nick", u.nick);
        m.put("avatar", u.avatar);
        m.put("sex", u.sex);
        m.put("age", State.age(u.birth));
        m.put("isMember", u.isMember() ? 1 : 0);
        m.put("grade", st.gradeList(u));
    }

    /** Topic bean. */
    public Map<String, Object> view(State st, Topic t, State.User viewer) {
        State.User u = st.users.get(t.userId);
        int kind = t.voice != null ? 4 : 1;
        Map<String, Object> m = Reply.obj("id", t.id, "accountId", t.userId, "content", t.content, "createTime", t.createTime,
                "channelId", t.channelId, "label", t.label, "labelId", t.labelId, "cType", kind, "type", kind,
                "contentType", kind, "voice", t.voice, "length", t.voice != null ? Integer.valueOf(t.length) : null,
                "zanNum", t.likes.size(), "commentNum", commentCount(t), "shareNum", t.shareNum,
                "isZan", viewer != null && t.likes.contains(viewer.id), "state", 1, "interact", t.interact, "topShow", t.topShow);
        if (t.located) {
            m.put("address", t.address);
            m.put("latitude", t.latitude);
            m.put("longitude", t.longitude);
        }
        author(st, m, u);
        // UserInfo's grade is an int (its images are in gradeList).
        Map<String, Object> user = st.brief(u, viewer);
        user.remove("grade");
        m.put("user", user);
        List<Map<String, Object>> latest = new ArrayList<>();
        for (Comment c : comments.values())
            if (c.topicId == t.id && c.parentId == 0) latest.add(0, commentView(st, c, viewer, false));
        m.put("comment", latest.size() > 2 ? new ArrayList<>(latest.subList(0, 2)) : latest);
        return m;
    }

    public List<Map<String, Object>> views(State st, List<Topic> l, State.User viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Topic t : l) out.add(view(st, t, viewer));
        return out;
    }

    /** Comment bean; with replies: secondList of the top comment's replies, oldest first. */
    public Map<String, Object> commentView(State st, Comment c, State.User viewer, boolean replies) {
        State.User u = st.users.get(c.userId), by = st.users.get(c.byUserId);
        Map<String, Object> m = Reply.obj("id", c.id, "type", c.parentId == 0 ? 0 : 1, "topicId", c.topicId,
                "parentId", c.parentId, "userId", c.userId, "userName", u.nick, "content", c.content,
                "createTime", c.createTime, "zanNum", c.likes.size(), "isZan", viewer != null && c.likes.contains(viewer.id),
                "byUserId", String.valueOf(c.byUserId), "byUserName", by == null ? "" : by.nick);
        author(st, m, u);
        if (replies) {
            List<Map<String, Object>> second = new ArrayList<>();
            for (Comment r : comments.values()) if (r.parentId == c.id) second.add(commentView(st, r, viewer, false));
            m.put("secondList", second);
        }
        return m;
    }

    /** TopicMessage bean. */
    public Map<String, Object> msgView(State st, Msg msg, State.User viewer) {
        State.User from = st.users.get(msg.fromId);
        Topic t = topics.get(msg.topicId);
        Map<String, Object> m = Reply.obj("id", msg.id, "type", msg.type, "userId", msg.fromId, "toUserId", msg.toUserId,
                "topicId", msg.topicId, "ids", msg.topicId, "createTime", msg.createTime, "isRead", msg.read ? 1 : 0,
                "nick", from.nick, "avatar", from.avatar, "isFocus", st.follows(viewer.id, from.id),
                "ismutual", st.friends(viewer.id, from.id));
        if (t != null) {
            State.User tu = st.users.get(t.userId);
            m.put("content", t.content);
            m.put("voice", t.voice);
            m.put("topicUserNick", tu.nick);
            m.put("topicUserAvatar", tu.avatar);
        }
        Comment own = comments.get(msg.commentId), target = comments.get(msg.targetCommentId);
        if (own != null) m.put("message", own.content);
        if (target != null) {
            Map<String, Object> c = commentView(st, target, viewer, false);
            c.put("userName", from.nick);
            c.put("byUserName", st.users.get(target.userId).nick);
            m.put("comment", c);
        }
        return m;
    }

    // ---------------------------------------------------------------- labels

    /** Topic labels: the seed's, then those users added (Label bean). */
    public List<Map<String, Object>> labelList(State st) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (JsonObject o : st.seedList("topicLabels"))
            l.add(Reply.obj("id", o.get("id").getAsInt(), "name", o.get("name").getAsString(), "enName", o.get("enName").getAsString(),
                    "arboName", o.get("arboName").getAsString(), "sort", o.get("sort").getAsInt(), "userId", 0));
        for (Label b : labels)
            l.add(Reply.obj("id", b.id, "name", b.name, "enName", b.name, "arboName", b.name, "sort", 100 + l.size(),
                    "userId", b.userId, "createTime", b.createTime));
        return l;
    }

    /** The id of the label with this name in any language, adding it as the user's label when new. */
    public int labelId(State st, String name, int userId) {
        for (JsonObject o : st.seedList("topicLabels"))
            for (String k : new String[]{"name", "enName", "arboName"})
                if (name.equalsIgnoreCase(o.get(k).getAsString())) return o.get("id").getAsInt();
        for (Label b : labels) if (name.equalsIgnoreCase(b.name)) return b.id;
        Label b = new Label();
        b.id = st.nextId();
        b.userId = userId;
        b.name = name;
        b.createTime = State.now();
        labels.add(b);
        return b.id;
    }
}
