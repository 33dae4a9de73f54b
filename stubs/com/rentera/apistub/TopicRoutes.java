// Part of the stand-in for the app's REST server: the api/topic/... paths of TreeHoldInterface (dynamics).
package com.rentera.apistub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Publish, detail, delete, pin, interaction setting, likes, comments and replies, shares, labels, topic messages. */
public class TopicRoutes {

    public static void register(ApiServer s) {
        State st = s.state;
        TopicState ts = st.part(TopicState.class);
        st.userTopics = (userId, viewer) -> ts.userTopics(st, userId, viewer);
        st.likesReceived = ts::likesReceived;

        // Multipart: content, label (name text), channelId, interact, [address, latitude, longitude], [voice file, length].
        s.route("api/topic/publish", r -> {
            State.User u = r.user();
            TopicState.Topic t = new TopicState.Topic();
            t.content = r.need("content");
            t.channelId = r.needNum("channelId");
            seed(st, "channels", t.channelId, "Please choose a channel");
            t.label = r.need("label");
            t.labelId = ts.labelId(st, t.label, u.id);
            t.interact = interact(r.num("interact", 0));
            if (r.has("address")) {
                t.located = true;
                t.address = r.str("address");
                t.latitude = coordinate(r, "latitude");
                t.longitude = coordinate(r, "longitude");
            }
            if (r.files.containsKey("voice")) {
                t.voice = r.files.get("voice");
                t.length = r.num("length", 0);
            }
            t.id = st.nextId();
            t.userId = u.id;
            t.createTime = State.now();
            ts.topics.put(t.id, t);
            st.act(u, "publishTopic");
            return Reply.ok("Published successfully", Reply.obj("id", t.id));
        });

        s.route("api/topic/detail", r -> {
            State.User u = r.user();
            TopicState.Topic t = ts.topic(r.needNum("topicId"));
            if (!ts.visible(st, t, u)) throw ApiException.fail("This dynamic is visible only to its author");
            return ts.view(st, t, u);
        });

        s.route("api/topic/delete", r -> {
            TopicState.Topic t = own(ts, r);
            ts.remove(t);
            return Reply.ok("Deleted successfully");
        });

        s.route("api/topic/setTopShow", r -> {
            TopicState.Topic t = own(ts, r);
            t.topShow = r.needNum("topShow") == 1 ? 1 : 0;
            return Reply.ok(t.topShow == 1 ? "Pinned" : "Unpinned");
        });

        s.route("api/topic/updateInteract", r -> {
            TopicState.Topic t = own(ts, r);
            t.interact = interact(r.needNum("interact"));
            return Reply.ok("Settings saved");
        });

        s.route("api/topic/zan", r -> {
            State.User u = r.user();
            TopicState.Topic t = interactive(st, ts, ts.topic(r.needNum("topicId")), u);
            if (t.likes.remove(u.id)) {
                ts.msgs.removeIf(m -> m.type == 0 && m.fromId == u.id && m.topicId == t.id && m.targetCommentId == 0);
                return Reply.ok("Like cancelled");
            }
            t.likes.add(u.id);
            ts.message(st, t.userId, u.id, 0, t.id, 0, 0);
            return Reply.ok("Liked");
        });

        s.route("api/topic/addShareNum", r -> {
            State.User u = r.user();
            TopicState.Topic t = ts.topic(r.needNum("topicId"));
            if (!ts.visible(st, t, u)) throw ApiException.fail("This dynamic is visible only to its author");
            t.shareNum++;
            return Reply.ok("Shared successfully");
        });

        // Top comments, newest first, each with all its replies (secondList).
        s.route("api/topic/pageComment", r -> {
            State.User u = r.user();
            TopicState.Topic t = ts.topic(r.needNum("topicId"));
            if (!ts.visible(st, t, u)) throw ApiException.fail("This dynamic is visible only to its author");
            List<Map<String, Object>> l = new ArrayList<>();
            for (TopicState.Comment c : ts.comments.values())
                if (c.topicId == t.id && c.parentId == 0) l.add(0, ts.commentView(st, c, u, true));
            return Reply.page(r, l);
        });

        // A top comment followed by its replies, oldest first.
        s.route("api/topic/commentDetail", r -> {
            State.User u = r.user();
            TopicState.Comment c = ts.comment(r.needNum("commentId"));
            if (c.parentId != 0) c = ts.comment(c.parentId);
            List<Map<String, Object>> l = new ArrayList<>();
            l.add(ts.commentView(st, c, u, false));
            for (TopicState.Comment x : ts.comments.values()) if (x.parentId == c.id) l.add(ts.commentView(st, x, u, false));
            return Reply.page(r, l);
        });

        s.route("api/topic/talk", r -> {
            State.User u = r.user();
            TopicState.Topic t = interactive(st, ts, ts.topic(r.needNum("topicId")), u);
            TopicState.Comment c = newComment(st, ts, t.id, u, r.need("content"), 0, 0);
            ts.message(st, t.userId, u.id, 1, t.id, c.id, 0);
            st.act(u, "comment");
            return Reply.ok("Comment successful", ts.commentView(st, c, u, true));
        });

        // Reply to a comment or to a reply; it goes under the top comment, addressed to the target's author.
        s.route("api/topic/talkByComment", r -> {
            State.User u = r.user();
            TopicState.Comment target = ts.comment(r.needNum("commentId"));
            TopicState.Topic t = interactive(st, ts, ts.topic(target.topicId), u);
            TopicState.Comment c = newComment(st, ts, t.id, u, r.need("content"),
                    target.parentId == 0 ? target.id : target.parentId, target.userId);
            ts.message(st, target.userId, u.id, 1, t.id, c.id, target.id);
            st.act(u, "comment");
            return Reply.ok("Reply successful", ts.commentView(st, c, u, false));
        });

        // The app sends the id as "conmentId".
        s.route("api/topic/zanByComment", r -> {
            State.User u = r.user();
            TopicState.Comment c = ts.comment(r.has("conmentId") ? r.needNum("conmentId") : r.needNum("commentId"));
            interactive(st, ts, ts.topic(c.topicId), u);
            if (c.likes.remove(u.id)) {
                ts.msgs.removeIf(m -> m.type == 0 && m.fromId == u.id && m.targetCommentId == c.id);
                return Reply.ok("Like cancelled");
            }
            c.likes.add(u.id);
            ts.message(st, c.userId, u.id, 0, c.topicId, 0, c.id);
            return Reply.ok("Liked");
        });

        s.route("api/topic/labelList", r -> {
            r.user();
            return ts.labelList(st);
        });

        // Likes and comments on my dynamics and comments, newest first.
        s.route("api/topic/msgs", r -> {
            State.User u = r.user();
            List<Map<String, Object>> l = new ArrayList<>();
            for (TopicState.Msg m : ts.msgs) if (m.toUserId == u.id) l.add(ts.msgView(st, m, u));
            return Reply.page(r, l);
        });

        // type 0 likes and comments (marks them read), 1 new fans, 2 gifts.
        // Red dots: unread likes/comments on my topics, and followers (type 1) or gifts (type 2) since I last cleared them.
        s.route("api/topic/redDot", r -> {
            State.User u = r.user();
            boolean topic = false, focus = false, gift = false;
            for (TopicState.Msg m : ts.msgs) topic |= m.toUserId == u.id && !m.read;
            long focusCleared = ts.dotCleared.getOrDefault(u.id + ":1", 0L);
            String since = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(focusCleared));
            for (State.Follow f : st.follows) focus |= f.to == u.id && f.time.compareTo(since) >= 0;
            long giftCleared = ts.dotCleared.getOrDefault(u.id + ":2", 0L);
            for (State.GiftGiven g : st.giftsGiven) gift |= g.to == u.id && g.time > giftCleared;
            return Reply.obj("isNewTopic", topic, "isNewFocus", focus, "isNewGift", gift);
        });

        s.route("api/topic/cancelRedDot", r -> {
            State.User u = r.user();
            int type = r.num("type", 0);
            if (type == 0) for (TopicState.Msg m : ts.msgs) if (m.toUserId == u.id) m.read = true;
            ts.dotCleared.put(u.id + ":" + type, System.currentTimeMillis());
            return Reply.ok("Success");
        });
    }

    /** Checks that seed list `key` has this id; else code 0 with `desc`. */
    static void seed(State st, String key, int id, String desc) {
        try { st.seedItem(key, id); } catch (ApiException e) { throw ApiException.fail(desc); }
    }

    static double coordinate(Req r, String key) {
        try { return Double.parseDouble(r.need(key)); } catch (NumberFormatException e) { throw ApiException.fail("Bad " + key); }
    }

    private static int interact(int v) {
        if (v < 0 || v > 2) throw ApiException.fail("Bad interact");
        return v;
    }

    /** The caller's own topic (topicId); someone else's -> code 0. */
    private static TopicState.Topic own(TopicState ts, Req r) {
        State.User u = r.user();
        TopicState.Topic t = ts.topic(r.needNum("topicId"));
        if (t.userId != u.id) throw ApiException.fail("This is not your dynamic");
        return t;
    }

    /** A topic the user may like and comment on: visible, and interaction allowed (always for its author). */
    private static TopicState.Topic interactive(State st, TopicState ts, TopicState.Topic t, State.User u) {
        if (!ts.visible(st, t, u)) throw ApiException.fail("This dynamic is visible only to its author");
        if (t.interact != 0 && t.userId != u.id) throw ApiException.fail("The author does not allow interaction");
        if (st.blocked(t.userId, u.id)) throw ApiException.fail("The author has blocked you");
        return t;
    }

    private static TopicState.Comment newComment(State st, TopicState ts, int topicId, State.User u, String content,
                                                 int parentId, int byUserId) {
        TopicState.Comment c = new TopicState.Comment();
        c.id = st.nextId();
        c.topicId = topicId;
        c.userId = u.id;
        c.parentId = parentId;
        c.byUserId = byUserId;
        c.content = content;
        c.createTime = State.now();
        ts.comments.put(c.id, c);
        return c;
    }
}
