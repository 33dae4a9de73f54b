// Part of the stand-in for the app's REST server: the paths of FriendInterface (follows, fans, friends,
// black list, mutes, a user's profile, counts and topics).
package com.rentera.apistub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FriendRoutes {

    public static void register(ApiServer s) {
        State st = s.state;

        // Friends (mutual follows), fans and follows as User rows; `groupId` marks who is in that room (isGroup).
        s.route("api/fans/list", r -> users(r, st.friendsOf(r.user().id)));
        s.route("api/focus/listFocusMe", r -> users(r, st.fans(r.user().id)));
        s.route("api/focus/listMyFocus", r -> users(r, st.following(r.user().id)));
        // New followers (UserInfo rows).
        s.route("api/focus/listFocusMeAdd", r -> {
            State.User me = r.user();
            List<Map<String, Object>> l = new ArrayList<>();
            for (State.User u : st.fans(me.id)) l.add(MessageRoutes.userInfo(st, u, me));
            return Reply.page(r, l);
        });

        s.route("api/focus/addOne", r -> follow(s, r));
        s.route("api/fans/addByUId", r -> follow(s, r));

        s.route("api/focus/delFocus", r -> {
            State.User me = r.user();
            State.User u = st.user(r.needNum("byUserId"));
            if (!st.unfollow(me.id, u.id)) throw ApiException.fail("You don't follow this user");
            return Reply.ok("Unfollowed");
        });

        s.route("api/fans/setBlack", r -> {
            State.User me = r.user();
            State.User u = st.user(r.needNum("byUserId"));
            if (u == me) throw ApiException.fail("You can't block yourself");
            if (r.num("isBlack", 1) == 1) {
                st.set(st.blacks, me.id).add(u.id);
                return Reply.ok("Added to the black list");
            }
            st.set(st.blacks, me.id).remove(u.id);
            return Reply.ok("Removed from the black list");
        });

        // Toggles muting the user's messages.
        s.route("api/fans/setDisturb", r -> {
            State.User me = r.user();
            State.User u = st.user(r.needNum("byUserId"));
            if (st.set(st.disturbs, me.id).remove(u.id)) return Reply.ok("Notifications from " + u.nick + " are on");
            st.set(st.disturbs, me.id).add(u.id);
            return Reply.ok("Notifications from " + u.nick + " are muted");
        });

        s.route("api/fans/getByFaId", r -> {
            State.User me = r.user();
            return MessageRoutes.userInfo(st, st.user(r.needNum("faId")), me);
        });

        s.route("api/fans/sumFocus", r -> {
            r.user();
            State.User u = st.user(r.needNum("faId"));
            int gifts = 0;
            for (State.GiftGiven g : st.giftsGiven) if (g.to == u.id) gifts += g.count;
            return Reply.obj("fanNum", st.friendsOf(u.id).size(), "giftNum", gifts, "myFocus", st.following(u.id).size(),
                    "focusMe", st.fans(u.id).size(), "zansSum", st.likesReceived.applyAsInt(u.id));
        });

        s.route("api/fans/getTopicByUserId", r -> {
            State.User me = r.user();
            return Reply.page(r, st.userTopics.apply(st.user(r.needNum("faId")).id, me));
        });
    }

    static Object follow(ApiServer s, Req r) {
        State st = s.state;
        State.User me = r.user();
        State.User u = st.user(r.needNum("byUserId"));
        if (u == me) throw ApiException.fail("You can't follow yourself");
        if (st.blocked(u.id, me.id)) throw ApiException.fail("You can't follow this user");
        if (!st.follow(me.id, u.id)) throw ApiException.fail("You already follow this user");
        st.notify(u.id, 1, "New follower", me.nick + " followed you", String.valueOf(me.id), me.id);
        return Reply.ok(st.friends(me.id, u.id) ? "You are now friends" : "Followed");
    }

    static Object users(Req r, List<State.User> users) {
        State.User me = r.user();
        int groupId = r.num("groupId", 0);
        List<Map<String, Object>> l = new ArrayList<>();
        for (State.User u : users) {
            Map<String, Object> m = r.state.brief(u, me);
            m.put("isBlack", r.state.blocked(me.id, u.id) ? 1 : 0);
            m.put("isGroup", groupId != 0 && r.state.inGroup.test(groupId, u.id));
            l.add(m);
        }
        return Reply.page(r, l);
    }
}
