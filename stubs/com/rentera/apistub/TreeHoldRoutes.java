// Part of the stand-in for the app's REST server: the api/treehole/... paths of TreeHoldInterface (tree holes).
package com.rentera.apistub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Deliver a tree hole, seek a random one (daily counts, members unlimited), throw it back or respond, the
 * two-person conversation with text and voice, my delivered / found lists and clearing them.
 * Topic paths of the same interface are in TopicRoutes.
 */
public class TreeHoldRoutes {

    public static void register(ApiServer s) {
        State st = s.state;
        TreeHoleState ts = st.part(TreeHoleState.class);

        s.route("api/treehole/typeList", r -> {
            r.user();
            return st.seedList("treeholeTypes");
        });

        // Multipart: content, treeholeTypeId, [voice file, length].
        s.route("api/treehole/add", r -> {
            State.User u = r.user();
            TreeHoleState.TreeHole t = new TreeHoleState.TreeHole();
            t.content = r.need("content");
            t.typeId = r.needNum("treeholeTypeId");
            TopicRoutes.seed(st, "treeholeTypes", t.typeId, "Please choose a tree hole type");
            if (r.files.containsKey("voice")) {
                t.voice = r.files.get("voice");
                t.length = r.num("length", 0);
            }
            st.usePublish(u);
            t.id = st.nextId();
            t.userId = u.id;
            t.createTime = State.now();
            ts.holes.put(t.id, t);
            st.act(u, "deliverTreeHole");
            return Reply.ok("Delivered successfully", ts.view(st, t, u));
        });

        // Picks one at random from the pool: not mine, not held by anyone, not thrown back by me, no black list between us.
        s.route("api/treehole/random", r -> {
            State.User u = r.user();
            if (st.lookforLeft(u) == 0) throw ApiException.fail("No more seeks today");
            List<TreeHoleState.TreeHole> pool = new ArrayList<>();
            for (TreeHoleState.TreeHole t : ts.holes.values())
                if (t.userId != u.id && t.holderId == 0 && !t.thrownBy.contains(u.id)
                        && !st.blocked(u.id, t.userId) && !st.blocked(t.userId, u.id)) pool.add(t);
            if (pool.isEmpty()) throw ApiException.fail("No tree hole found, please try again later");
            st.useLookfor(u);
            TreeHoleState.TreeHole t = pool.get(State.RANDOM.nextInt(pool.size()));
            t.holderId = u.id;
            t.state = 0;
            t.acceptTime = State.now();
            t.hiddenForHolder = false;
            t.holderSeen = 0;
            return ts.view(st, t, u);
        });

        s.route("api/treehole/back", r -> {
            State.User u = r.user();
            TreeHoleState.TreeHole t = held(ts, r, u);
            if (t.state == 1) throw ApiException.fail("You have already responded to this tree hole");
            release(t);
            return Reply.ok("The tree hole has been thrown back");
        });

        // The seeker responds (the app calls it before each of their messages).
        s.route("api/treehole/respond", r -> {
            State.User u = r.user();
            respond(st, held(ts, r, u), u);
            return Reply.ok("Responded");
        });

        // type 0 text {"msg"}, type 2 voice {dur, md5, url, ext, size}; byUserId is the other side.
        s.route("api/treehole/sendMessage", r -> {
            State.User u = r.user();
            TreeHoleState.TreeHole t = ts.hole(r.needNum("treeholeId"));
            int other = party(t, u);
            if (r.needNum("byUserId") != other) throw ApiException.fail("Wrong receiver");
            if (u.id == t.userId && t.state == 0) throw ApiException.fail("Nobody has responded to this tree hole yet");
            int type = r.num("type", 0);
            if (type != 0 && type != 2) throw ApiException.fail("Bad type");
            if (u.id == t.holderId) respond(st, t, u);
            TreeHoleState.Message m = new TreeHoleState.Message();
            m.id = st.nextId();
            m.userId = u.id;
            m.byUserId = other;
            m.type = type;
            m.content = r.need("content");
            m.createTime = State.now();
            t.messages.add(m);
            return Reply.ok("Sent");
        });

        // The conversation, oldest first (whole when no pageSize is sent); marks it seen.
        s.route("api/treehole/treeHoleSession", r -> {
            State.User u = r.user();
            TreeHoleState.TreeHole t = ts.hole(r.needNum("treeholeId"));
            party(t, u);
            if (u.id == t.userId) t.ownerSeen = t.messages.size();
            else t.holderSeen = t.messages.size();
            List<Map<String, Object>> l = new ArrayList<>();
            for (TreeHoleState.Message m : t.messages) l.add(ts.messageView(st, t, m));
            if (r.has("pageSize")) return Reply.page(r, l);
            return Reply.obj("list", l, "pageNumber", 1, "pageSize", l.size(), "totalRow", l.size(), "totalPage", 1,
                    "firstPage", true, "lastPage", true);
        });

        // Multipart: voice file -> its served path.
        s.route("api/treehole/uplodaOssVoice", r -> {
            r.user();
            String path = r.files.get("voice");
            if (path == null) throw ApiException.fail("Missing voice");
            return Reply.ok("Uploaded", path);
        });

        // type 0: the ones I delivered; type 1: the ones I found and keep. Newest first.
        s.route("api/treehole/pageByAccount", r -> {
            State.User u = r.user();
            int type = r.num("type", 0);
            List<Map<String, Object>> l = new ArrayList<>();
            for (TreeHoleState.TreeHole t : ts.holes.values())
                if (type == 0 ? t.userId == u.id && !t.hiddenForOwner : t.holderId == u.id && !t.hiddenForHolder)
                    l.add(ts.view(st, t, u));
            if (type == 1) l.sort((a, b) -> String.valueOf(a.get("acceptTime")).compareTo(String.valueOf(b.get("acceptTime"))));
            Collections.reverse(l);
            return Reply.page(r, l);
        });

        // Clears my list of type 0 (delivered) or 1 (found: unanswered ones go back to the pool).
        s.route("api/treehole/deleteAll", r -> {
            State.User u = r.user();
            int type = r.num("type", 0);
            for (TreeHoleState.TreeHole t : ts.holes.values()) {
                if (type == 0 && t.userId == u.id) t.hiddenForOwner = true;
                if (type == 1 && t.holderId == u.id) {
                    if (t.state == 0) release(t);
                    else t.hiddenForHolder = true;
                }
            }
            return Reply.ok("Cleared");
        });
    }

    /** The tree hole (treeholeId) the user holds; else code 0. */
    private static TreeHoleState.TreeHole held(TreeHoleState ts, Req r, State.User u) {
        TreeHoleState.TreeHole t = ts.hole(r.needNum("treeholeId"));
        if (t.holderId != u.id) throw ApiException.fail("You have not found this tree hole");
        return t;
    }

    /** The other side of the conversation for the user (author or holder); else code 0. */
    private static int party(TreeHoleState.TreeHole t, State.User u) {
        if (u.id == t.userId && t.holderId != 0) return t.holderId;
        if (u.id == t.holderId) return t.userId;
        throw ApiException.fail("You have no conversation in this tree hole");
    }

    private static void respond(State st, TreeHoleState.TreeHole t, State.User u) {
        if (t.state == 1) return;
        t.state = 1;
        st.act(u, "respondTreeHole");
    }

    private static void release(TreeHoleState.TreeHole t) {
        t.thrownBy.add(t.holderId);
        t.holderId = 0;
        t.acceptTime = null;
        t.messages.clear();
    }
}
