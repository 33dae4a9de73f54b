// Part of the stand-in for the app's REST server: the paths of GroupInterface (api/group/..., chat rooms).
package com.rentera.apistub;

import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NimStore;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Create and set up rooms, enter (password for locked rooms), members, admins, join requests and approvals, invites,
 * blacklist, timed bans, who may speak, do-not-disturb, dissolve/leave, room lists and history.
 */
public class GroupRoutes {

    public static void register(ApiServer s) {
        State st = s.state;
        GroupState gs = st.part(GroupState.class);
        st.groupBrief = id -> {
            GroupState.Group g = gs.groups.get(id);
            return Reply.obj("groupId", id, "name", g == null ? "" : g.name, "image", g == null ? "" : g.image,
                    "idNo", g == null ? "" : g.idNo);
        };
        st.inGroup = (groupId, userId) -> gs.groups.containsKey(groupId) && gs.isMember(gs.groups.get(groupId), userId);

        // Multipart: name, countryId, label (text), enterType, [password], spokeType, magree, msg, joinmode, image file.
        s.route("api/group/create", r -> {
            State.User u = r.user();
            if (!u.isMember())
                for (GroupState.Group g : gs.groups.values())
                    if (g.ownerId == u.id) throw ApiException.fail("Only members can create more than one chat room");
            String name = r.need("name");
            int countryId = r.needNum("countryId");
            TopicRoutes.seed(st, "countries", countryId, "Please choose a country");
            String labelText = r.need("label");
            int enterType = r.num("enterType", 0) == 1 ? 1 : 0;
            String pwd = enterType == 1 ? password(r) : null;
            String image = r.files.get("image");
            if (image == null) throw ApiException.fail("Please choose a head image");
            GroupState.Group g = gs.create(st, u, name, image, countryId, enterType, pwd);
            label(st, g, labelText);
            g.spokeType = r.num("spokeType", 1) == 0 ? 0 : 1;
            g.magree = r.num("magree", r.num("joinmode", 0)) == 1 ? 1 : 0;
            g.msg = r.str("msg");
            st.act(u, "createGroup");
            return Reply.ok("Created successfully", gs.detail(st, g, u, true));
        });

        // Enter a room: members always; others unless blacklisted, with the password when it is locked.
        s.route("api/group/getDetail", r -> {
            State.User u = r.user();
            GroupState.Group g = gs.group(r.needNum("groupId"));
            if (g.black.contains(u.id)) throw ApiException.fail("You are on this chat room's blacklist");
            boolean member = gs.isMember(g, u.id);
            boolean pwd = g.enterType == 1 && r.has("password");
            if (!member && g.enterType == 1) {
                if (!pwd) throw ApiException.fail("This chat room needs a password");
                if (!r.str("password").equals(g.password)) throw ApiException.fail("Wrong password");
            }
            gs.touch(g, u.id, true);
            return gs.detail(st, g, u, member || pwd);
        });

        s.route("api/group/users", r -> {
            State.User u = r.user();
            GroupState.Group g = gs.group(r.needNum("groupId"));
            gs.touch(g, u.id, false);
            Set<Integer> online = ids(gs.online(st, g));
            List<GroupState.Member> ms = new ArrayList<>(g.members.values());
            ms.sort(Comparator.comparingInt((GroupState.Member m) -> -m.role));
            List<Map<String, Object>> l = new ArrayList<>();
            for (GroupState.Member m : ms) l.add(gs.member(st, g, st.users.get(m.userId), u, online));
            return Reply.page(r, l);
        });

        s.route("api/group/onlineUsers", r -> {
            State.User u = r.user();
            GroupState.Group g = gs.group(r.needNum("groupId"));
            gs.touch(g, u.id, false);
            List<State.User> on = gs.online(st, g);
            List<Map<String, Object>> l = new ArrayList<>();
            for (State.User x : on) l.add(gs.member(st, g, x, u, ids(on)));
            return Reply.page(r, l);
        });

        s.route("api/group/applyCount", r -> {
            State.User u = r.user();
            GroupState.Group g = gs.group(r.needNum("groupId"));
            gs.touch(g, u.id, false);
            boolean admin = gs.isAdmin(g, u.id);
            return Reply.obj("count", admin ? gs.pendingApplies(g) : 0, "isAdmin", admin);
        });

        // Join requests of the room, newest first (admins only; others get an empty list).
        s.route("api/group/applyPage", r -> {
            State.User u = r.user();
            GroupState.Group g = gs.group(r.needNum("groupId"));
            List<Map<String, Object>> l = new ArrayList<>();
            if (gs.isAdmin(g, u.id))
                for (GroupState.Apply a : gs.applies) if (a.groupId == g.id) l.add(0, gs.applyView(st, a, u));
            return Reply.page(r, l);
        });

        // Ask to join: free rooms (magree 0) take the user at once, the others wait for an admin.
        s.route("api/group/createJoin", r -> {
            State.User u = r.user();
            GroupState.Group g = gs.group(r.needNum("groupId"));
            if (g.black.contains(u.id)) throw ApiException.fail("You are on this chat room's blacklist");
            if (gs.isMember(g, u.id)) throw ApiException.fail("You are already in this chat room");
            if (g.magree == 0) {
                gs.addMember(g, u.id, GroupState.MEMBER);
                return Reply.ok("Joined the chat room");
            }
            for (GroupState.Apply a : gs.applies)
                if (a.groupId == g.id && a.userId == u.id && a.state == 0) throw ApiException.fail("Your application is waiting for review");
            apply(st, gs, g, u.id, r.need("reason"));
            return Reply.ok("Application submitted");
        });

        s.route("api/group/joinApply", r -> {
            State.User u = r.user();
            int id = r.needNum("applyId");
            GroupState.Apply a = null;
            for (GroupState.Apply x : gs.applies) if (x.id == id) a = x;
            if (a == null) throw ApiException.fail("Application not found");
            GroupState.Group g = admin(gs, gs.group(a.groupId), u);
            if (a.state != 0) throw ApiException.fail("This application has been handled");
            int state = r.needNum("state");
            a.handledBy = u.id;
            a.remark = r.str("remark");
            if (state == 1) {
                if (g.black.contains(a.userId)) throw ApiException.fail("This user is on the blacklist");
                gs.addMember(g, a.userId, GroupState.MEMBER);
                a.state = 1;
                return Reply.ok("Agreed");
            }
            a.state = -1;
            return Reply.ok("Refused");
        });

        // Invite users (ids, comma list): admins' invites and free rooms add them, else each becomes a request.
        s.route("api/group/join", r -> {
            State.User u = r.user();
            GroupState.Group g = gs.group(r.needNum("groupId"));
            if (!gs.isMember(g, u.id)) throw ApiException.fail("You are not in this chat room");
            int n = 0;
            for (int id : idList(r.need("ids"))) {
                State.User x = st.user(id);
                if (g.black.contains(x.id) || gs.isMember(g, x.id)) continue;
                if (gs.isAdmin(g, u.id) || g.magree == 0) gs.addMember(g, x.id, GroupState.MEMBER);
                else apply(st, gs, g, x.id, r.has("remark") ? r.str("remark") : "invite");
                st.notify(x.id, 4, "Chat room invitation", u.nick + " invited you to the chat room " + g.name,
                        String.valueOf(g.id), u.id);
                n++;
            }
            if (n == 0) throw ApiException.fail("Already in the chat room");
            return Reply.ok("Invitation sent");
        });

        s.route("api/group/labelList", r -> {
            r.user();
            return st.seedList("groupLabels");
        });

        // Rooms I created (flat list).
        s.route("api/group/myGroups", r -> {
            State.User u = r.user();
            List<Map<String, Object>> l = new ArrayList<>();
            for (GroupState.Group g : gs.groups.values()) if (g.ownerId == u.id) l.add(0, gs.row(st, g, u));
            return l;
        });

        s.route("api/group/myJoinGroups", r -> {
            State.User u = r.user();
            List<Map<String, Object>> l = new ArrayList<>();
            for (GroupState.Group g : gs.groups.values())
                if (g.ownerId != u.id && gs.isMember(g, u.id)) l.add(0, gs.row(st, g, u));
            return Reply.page(r, l);
        });

        // Rooms I entered, most recent first.
        s.route("api/group/groupHistory", r -> {
            State.User u = r.user();
            List<Map<String, Object>> l = new ArrayList<>();
            Map<Integer, Long> h = gs.history.get(u.id);
            if (h != null) for (Integer id : h.keySet()) if (gs.groups.containsKey(id)) l.add(0, gs.row(st, gs.groups.get(id), u));
            return Reply.page(r, l);
        });

        // The room square: by country and keyword (name or id), busiest first.
        s.route("api/group/page", r -> {
            State.User u = r.user();
            int country = r.num("countryId", 0);
            String kw = r.str("keyword").toLowerCase();
            List<GroupState.Group> gl = new ArrayList<>();
            for (GroupState.Group g : gs.groups.values())
                if ((country == 0 || g.countryId == country)
                        && (kw.isEmpty() || g.name.toLowerCase().contains(kw) || g.idNo.equals(kw))) gl.add(g);
            gl.sort(Comparator.comparingInt((GroupState.Group g) -> -gs.online(st, g).size())
                    .thenComparingInt(g -> -g.members.size()).thenComparingInt(g -> -g.id));
            List<Map<String, Object>> l = new ArrayList<>();
            for (GroupState.Group g : gl) l.add(gs.row(st, g, u));
            return Reply.page(r, l);
        });

        s.route("api/group/addAdmin", r -> setAdmins(st, gs, r, GroupState.ADMIN));
        s.route("api/group/removeAdmin", r -> setAdmins(st, gs, r, GroupState.MEMBER));

        // Ban a member from speaking for `times` ms (or `time` minutes), one of the seed ban lengths.
        s.route("api/group/addGag", r -> {
            State.User u = r.user();
            GroupState.Group g = admin(gs, gs.group(r.needNum("groupId")), u);
            int id = r.needNum("byUserId");
            below(gs, g, u, id);
            long ms = r.has("times") ? r.lng("times", 0) : r.lng("time", 0) * 60000L;
            if (ms <= 0) throw ApiException.fail("Please choose a ban length");
            g.gags.put(id, System.currentTimeMillis() + ms);
            return Reply.ok("Banned for " + (ms / 60000) + " minutes");
        });

        s.route("api/group/removeGag", r -> {
            State.User u = r.user();
            GroupState.Group g = admin(gs, gs.group(r.needNum("groupId")), u);
            if (!gs.gagged(g, r.needNum("byUserId"))) throw ApiException.fail("This member is not banned");
            g.gags.remove(r.needNum("byUserId"));
            return Reply.ok("Ban lifted");
        });

        // The ban lengths an admin may choose (BannedLength).
        s.route("api/group/setSilence", r -> {
            r.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : st.seedList("banDurations")) {
                JsonObject c = o.deepCopy();
                c.addProperty("time", o.get("name").getAsString());
                l.add(c);
            }
            return l;
        });

        // Put a member on the room's blacklist (they leave it), or take them off.
        s.route("api/group/setBlack", r -> {
            State.User u = r.user();
            GroupState.Group g = admin(gs, gs.group(r.needNum("groupId")), u);
            int id = r.needNum("byUserId");
            st.user(id);
            if (g.black.remove(id)) return Reply.ok("Removed from the blacklist");
            below(gs, g, u, id);
            g.black.add(id);
            gs.removeMember(g, id);
            g.seen.remove(id);
            for (GroupState.Apply a : gs.applies) if (a.groupId == g.id && a.userId == id && a.state == 0) a.state = -1;
            return Reply.ok("Added to the blacklist");
        });

        s.route("api/group/blackPage", r -> {
            State.User u = r.user();
            GroupState.Group g = admin(gs, gs.group(r.needNum("groupId")), u);
            List<Map<String, Object>> l = new ArrayList<>();
            for (int id : g.black) {
                State.User x = st.users.get(id);
                l.add(0, Reply.obj("byUserId", id, "nick", x.nick, "avatar", x.avatar));
            }
            return Reply.page(r, l);
        });

        s.route("api/group/bathRemoveBlack", r -> {
            State.User u = r.user();
            GroupState.Group g = admin(gs, gs.group(r.needNum("groupId")), u);
            int n = 0;
            for (int id : idList(r.need("byUserIds"))) if (g.black.remove(id)) n++;
            if (n == 0) throw ApiException.fail("None of them is on the blacklist");
            return Reply.ok("Removed from the blacklist");
        });

        s.route("api/group/eliminate", r -> {
            State.User u = r.user();
            GroupState.Group g = admin(gs, gs.group(r.needNum("groupId")), u);
            List<Integer> ids = idList(r.need("ids"));
            for (int id : ids) {
                if (!gs.isMember(g, id)) throw ApiException.fail("Not a member of this chat room");
                below(gs, g, u, id);
            }
            for (int id : ids) {
                gs.removeMember(g, id);
                g.seen.remove(id);
            }
            return Reply.ok("Removed from the chat room");
        });

        // A member as the caller sees them (GroupUserDetail).
        s.route("api/group/getByUserId", r -> {
            State.User u = r.user();
            GroupState.Group g = gs.group(r.needNum("groupId"));
            State.User x = st.user(r.needNum("userId"));
            int role = gs.role(g, x.id);
            boolean gag = gs.gagged(g, x.id);
            return Reply.obj("accountId", x.id, "idNo", x.idNo, "nick", x.nick, "avatar", x.avatar, "sex", x.sex,
                    "isMember", x.isMember() ? 1 : 0, "isFocus", st.follows(u.id, x.id), "ismutual", st.friends(u.id, x.id),
                    "isBlack", st.blocked(u.id, x.id), "isGroupBlack", g.black.contains(x.id), "isGag", gag,
                    "gagType", gag ? 1 : 2, "isOwn", role == GroupState.OWNER,
                    "isAdmin", role == GroupState.ADMIN || role == GroupState.OWNER,
                    "isDisturb", role != GroupState.NONE && g.members.get(x.id).disturb);
        });

        s.route("api/group/setDisturb", r -> {
            State.User u = r.user();
            GroupState.Group g = gs.group(r.needNum("groupId"));
            GroupState.Member m = g.members.get(u.id);
            if (m == null) throw ApiException.fail("You are not in this chat room");
            m.disturb = !m.disturb;
            return Reply.ok(m.disturb ? "Do not disturb is on" : "Do not disturb is off");
        });

        s.route("api/group/updateEnterType", r -> {
            State.User u = r.user();
            GroupState.Group g = admin(gs, gs.group(r.needNum("groupId")), u);
            int type = r.needNum("enterType") == 1 ? 1 : 0;
            String pwd = type == 1 ? password(r) : null;
            g.enterType = type;
            g.password = pwd;
            return Reply.ok("Modified successfully");
        });

        s.route("api/group/updateSpokeType", r -> {
            State.User u = r.user();
            GroupState.Group g = admin(gs, gs.group(r.needNum("groupId")), u);
            g.spokeType = r.needNum("spokeType") == 0 ? 0 : 1;
            return Reply.ok("Modified successfully");
        });

        // Multipart: any of image file, name, notice, countryId, label.
        s.route("api/group/updateInfo", r -> {
            State.User u = r.user();
            GroupState.Group g = admin(gs, gs.group(r.needNum("groupId")), u);
            if (r.has("countryId")) TopicRoutes.seed(st, "countries", r.num("countryId", 0), "Please choose a country");
            if (!r.files.containsKey("image") && !r.has("name") && !r.has("notice") && !r.has("countryId") && !r.has("label"))
                throw ApiException.fail("Nothing to change");
            if (r.files.containsKey("image")) g.image = r.files.get("image");
            if (r.has("name")) g.name = r.str("name");
            if (r.has("notice")) g.notice = r.str("notice");
            if (r.has("countryId")) g.countryId = r.num("countryId", 0);
            if (r.has("label")) label(st, g, r.str("label"));
            NimStore.createTeam(g.tid, g.name, g.image, null);
            return Reply.ok("Modified successfully");
        });

        s.route("api/group/dismiss", r -> {
            State.User u = r.user();
            GroupState.Group g = gs.group(r.needNum("groupId"));
            if (g.ownerId != u.id) throw ApiException.fail("Only the owner can dissolve the chat room");
            gs.dissolve(g);
            return Reply.ok("The chat room has been dissolved");
        });

        // type 1: a member leaves the room; type 0: a visitor leaves it.
        s.route("api/group/exit", r -> {
            State.User u = r.user();
            GroupState.Group g = gs.group(r.needNum("groupId"));
            g.seen.remove(u.id);
            if (r.num("type", 1) == 0 || !gs.isMember(g, u.id)) return Reply.ok("You left the chat room");
            if (g.ownerId == u.id) throw ApiException.fail("The owner cannot leave; dissolve the chat room instead");
            gs.removeMember(g, u.id);
            return Reply.ok("You left the chat room");
        });
    }

    private static Reply setAdmins(State st, GroupState gs, Req r, int role) {
        State.User u = r.user();
        GroupState.Group g = gs.group(r.needNum("groupId"));
        if (g.ownerId != u.id) throw ApiException.fail("Only the owner can set administrators");
        List<Integer> ids = idList(r.need("users"));
        for (int id : ids) {
            if (!gs.isMember(g, id)) throw ApiException.fail("Not a member of this chat room");
            if (id == g.ownerId) throw ApiException.fail("The owner is not an administrator");
        }
        for (int id : ids) g.members.get(id).role = role;
        return Reply.ok(role == GroupState.ADMIN ? "Administrator added" : "Administrator removed");
    }

    /** The room if the user is its owner or an admin, else code 0. */
    private static GroupState.Group admin(GroupState gs, GroupState.Group g, State.User u) {
        if (!gs.isAdmin(g, u.id)) throw ApiException.fail("Only administrators can do this");
        return g;
    }

    /** The target must rank below the caller: the owner over everyone, admins over members. */
    private static void below(GroupState gs, GroupState.Group g, State.User u, int target) {
        if (target == u.id) throw ApiException.fail("You cannot do this to yourself");
        int role = gs.role(g, target);
        if (role == GroupState.OWNER || (role == GroupState.ADMIN && gs.role(g, u.id) != GroupState.OWNER))
            throw ApiException.fail("You cannot do this to an administrator");
    }

    private static String password(Req r) {
        String p = r.need("password");
        if (p.length() != 6) throw ApiException.fail("The password must be 6 characters");
        return p;
    }

    /** Sets the label text and, when it names a seed room label in any language, its id. */
    private static void label(State st, GroupState.Group g, String name) {
        g.label = name;
        g.labelId = 0;
        for (JsonObject o : st.seedList("groupLabels"))
            for (String k : new String[]{"name", "enName", "arboName"})
                if (name.equalsIgnoreCase(o.get(k).getAsString())) g.labelId = o.get("id").getAsInt();
    }

    private static void apply(State st, GroupState gs, GroupState.Group g, int userId, String reason) {
        GroupState.Apply a = new GroupState.Apply();
        a.id = st.nextId();
        a.groupId = g.id;
        a.userId = userId;
        a.reason = reason;
        a.createTime = State.now();
        gs.applies.add(a);
    }

    private static List<Integer> idList(String s) {
        List<Integer> l = new ArrayList<>();
        for (String p : s.split(",")) {
            p = p.trim();
            if (p.isEmpty()) continue;
            try { l.add(Integer.parseInt(p)); } catch (NumberFormatException e) { throw ApiException.fail("Bad id " + p); }
        }
        if (l.isEmpty()) throw ApiException.fail("No user chosen");
        return l;
    }

    private static Set<Integer> ids(List<State.User> l) {
        Set<Integer> s = new HashSet<>();
        for (State.User u : l) s.add(u.id);
        return s;
    }
}
