// Stand-in for the NetEase NIM SDK's service side and its IM server: one in-process IM behind every NIMClient.getService.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The state of the IM: accounts, messages per session (P2P keyed by the account pair, Team by the team id),
 * each account's recent contacts with unread counts, teams and user profiles. Any non-empty account/token logs
 * in. Messages sent go to the session store and to the recent contacts of every participant; when a receiver
 * is the account logged in here, the incoming-message observers get them. Callbacks and observer events are
 * posted to the main looper; the state itself changes at once.
 */
public final class NimStore implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve, TeamService, UserService {
    /**
     * An in-memory imitation of the NIM services and IM server, kept in one shared instance whose
     * state is guarded by its lock; unlike the SDK, nothing goes over a network or lasts after the
     * process ends. Server-side state comes from the static updateUser and createTeam, while
     * client calls map a session to a storage key through key(), store one shared copy of each
     * message and hand each reader its own copy made by viewOf.
     */
    public static final int CODE_SUCCESS = 200, CODE_BAD_LOGIN = 302, CODE_NO_LINK = 408, CODE_PARAM = 414,
            CODE_TEAM_NOT_FOUND = 803, CODE_EXCEPTION = 1000;

    private static final NimStore STORE = new NimStore();

    private String account;
    private StatusCode status = StatusCode.UNLOGIN;
    private String chatting;
    private SessionTypeEnum chattingType;
    private MsgAttachmentParser parser;
    private IMMessageFilter filter;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, TeamImpl> teams = new HashMap<>();
    private final Map<String, Set<String>> members = new HashMap<>();
    private final Map<String, List<Msg>> sessions = new HashMap<>();
    /** account + "#" + session key -> how many of the session's first messages that account cleared. */
    private final Map<String, Integer> cleared = new HashMap<>();
    private final Map<String, Map<String, Recent>> recents = new HashMap<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new ArrayList<>();
    private final List<Observer<List<MessageReceipt>>> receiptObservers = new ArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new ArrayList<>();
    private final List<Observer<StatusCode>> statusObservers = new ArrayList<>();

    public static NimStore get() {
        return STORE;
    }

    // ---- server side: what the app server would tell the IM server ----

    /** Creates or updates a user profile (name and the app's extension fields). */
    public static void updateUser(String account, String name, Map<String, Object> extension) {
        synchronized (STORE) {
            User u = STORE.user(account);
            u.name = name;
            u.extension = extension == null ? null : new HashMap<>(extension);
        }
    }

    /** Creates or updates a team and adds the given members to it. */
    public static void createTeam(String teamId, String name, String icon, Collection<String> accounts) {
        synchronized (STORE) {
            TeamImpl t = STORE.teams.get(teamId);
            if (t == null) STORE.teams.put(teamId, t = new TeamImpl(teamId));
            t.name = name;
            t.icon = icon;
            if (accounts != null) STORE.teamMembers(teamId).addAll(accounts);
        }
    }

    // ---- client ----

    synchronized void init(LoginInfo info) {
        if (info != null) login(info);
    }

    synchronized StatusCode getStatus() {
        return status;
    }

    @Override
    public synchronized AbortableFuture<LoginInfo> login(LoginInfo info) {
        final Future<LoginInfo> f = new Future<>();
        if (info == null || !info.valid()) {
            f.finish(CODE_BAD_LOGIN, null);
        } else {
            if (account != null && !account.equals(info.getAccount())) logout();
            account = info.getAccount();
            user(account);
            // Goes straight from UNLOGIN to LOGINED, so status observers see one change; with the
            // SDK they also see intermediate states such as LOGINING.
            setStatus(StatusCode.LOGINED);
            f.finish(CODE_SUCCESS, info);
        }
        return new AbortableFuture<LoginInfo>() {
            @Override
            public boolean abort() {
                // The login has already finished before this object is returned, so abort always
                // returns false here; with the SDK an abort can still cancel a login in progress.
                return f.abort();
            }

            @SuppressWarnings({"rawtypes", "unchecked"})
            @Override
            public void setCallback(RequestCallback callback) {
                f.setCallback(callback);
            }
        };
    }

    @Override
    public synchronized void logout() {
        if (account == null) return;
        account = null;
        chatting = null;
        chattingType = null;
        setStatus(StatusCode.UNLOGIN);
    }

    @Override
    public synchronized void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        register(statusObservers, observer, register);
    }

    @Override
    public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        Future<Void> f = new Future<>();
        Msg m = (Msg) message;
        if (account == null) return f.finish(CODE_NO_LINK, null);
        // The sender is the message's own from-account (the builder sets the account logged in).
        if (m.fromAccount == null) m.fromAccount = account;
        String from = m.fromAccount;
        String key = m.sessionId == null || m.sessionId.isEmpty() ? null : key(m.sessionType, from, m.sessionId);
        if (key == null) return f.finish(CODE_PARAM, null);
        // A uuid already in the session ends the send with success, so a resent message is neither
        // stored nor delivered twice.
        for (Msg had : list(key)) if (had.uuid.equals(m.uuid)) return f.finish(CODE_SUCCESS, null);
        Msg stored = m.copy();
        if (m.msgType == MsgTypeEnum.custom && m.attachment != null) {
            // A custom attachment is kept only as its JSON; viewOf parses it again for each reader
            // with the registered parser, and with no parser the reader's copy has a null
            // attachment.
            stored.attachJson = m.attachment.toJson(true);
            stored.attachment = null;
        }
        list(key).add(stored);
        Set<String> to = new LinkedHashSet<>();
        to.add(from);
        if (m.sessionType == SessionTypeEnum.P2P) {
            to.add(m.sessionId);
        } else {
            teamMembers(m.sessionId).add(from);
            to.addAll(teamMembers(m.sessionId));
        }
        for (String p : to) {
            Msg view = viewOf(stored, p);
            boolean incoming = !p.equals(from);
            if (incoming && ignored(view, p)) continue;
            String contact = m.sessionType == SessionTypeEnum.P2P ? view.sessionId : m.sessionId;
            Map<String, Recent> mine = recents(p);
            Recent r = mine.get(m.sessionType + "|" + contact);
            if (r == null) mine.put(m.sessionType + "|" + contact, r = new Recent(p, contact, m.sessionType));
            r.last = stored;
            // The unread count grows for each receiver except the account logged in here while it
            // reads this session; for example, a team message from a to a, b and c adds 1 for b
            // and c, but not for c when c is logged in and chatting in that team.
            if (incoming && !(p.equals(account) && isChatting(contact, m.sessionType))) r.unread++;
            if (incoming && p.equals(account)) notify(receiveObservers, Collections.<IMMessage>singletonList(view));
        }
        return f.finish(CODE_SUCCESS, null);
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        Future<List<IMMessage>> f = new Future<>();
        String key = anchor == null || account == null ? null : key(anchor.getSessionType(), account, anchor.getSessionId());
        if (key == null) return f.finish(account == null ? CODE_NO_LINK : CODE_PARAM, null);
        boolean old = direction != QueryDirectionEnum.QUERY_NEW;
        List<Msg> all = visible(key, account);
        int at = -1;
        for (int i = 0; i < all.size(); i++) if (all.get(i).uuid.equals(anchor.getUuid())) at = i;
        // An anchor not in the store (e.g. an empty message) stands for its time; time 0 means "now" going back.
        long t = anchor.getTime() == 0 && old ? Long.MAX_VALUE : anchor.getTime();
        List<IMMessage> out = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            Msg m = all.get(i);
            // With an anchor found at index at, QUERY_OLD takes indices below it and QUERY_NEW
            // those above; otherwise the anchor's time decides. For example, 10 visible messages,
            // an anchor at index 5, QUERY_OLD and limit 3 give indices 0 to 4, then keep 2, 3 and
            // 4, and asc false turns that into 4, 3, 2.
            if (at >= 0 ? (old ? i < at : i > at) : (old ? m.time <= t : m.time >= t)) out.add(m);
        }
        if (limit > 0 && out.size() > limit) {
            out = new ArrayList<>(old ? out.subList(out.size() - limit, out.size()) : out.subList(0, limit));
        }
        if (!asc) Collections.reverse(out);
        return f.finish(CODE_SUCCESS, out);
    }

    @Override
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> out = new ArrayList<>();
        if (account != null) {
            for (Recent r : recents(account).values()) out.add(r.snapshot());
            Collections.sort(out, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        }
        return new Future<List<RecentContact>>().finish(CODE_SUCCESS, out);
    }

    @Override
    public synchronized void deleteRecentContact2(String contactId, SessionTypeEnum sessionType) {
        if (account != null) recents(account).remove(sessionType + "|" + contactId);
    }

    @Override
    public synchronized void clearChattingHistory(String contactId, SessionTypeEnum sessionType) {
        String key = account == null || contactId == null ? null : key(sessionType, account, contactId);
        // Hides history per account by recording how many messages the session holds now; visible
        // later starts at that index, so if 7 are stored, only the 8th and later show for this
        // account while other participants still see all.
        if (key != null) cleared.put(account + "#" + key, list(key).size());
    }

    /** The session being read: its unread count is cleared and stays 0 while it is set ("all": every session). */
    @Override
    public synchronized void setChattingAccount(String contactId, SessionTypeEnum sessionType) {
        chatting = contactId;
        chattingType = sessionType;
        if (account == null || contactId == null) return;
        for (Recent r : recents(account).values()) if (isChatting(r.contactId, r.type)) r.unread = 0;
    }

    @Override
    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    @Override
    public synchronized void registerIMMessageFilter(IMMessageFilter filter) {
        this.filter = filter;
    }

    @Override
    public synchronized void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        register(receiveObservers, observer, register);
    }

    @Override
    public synchronized void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        register(receiptObservers, observer, register);
    }

    @Override
    public synchronized void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        register(notificationObservers, observer, register);
    }

    @Override
    public synchronized InvocationFuture<Team> queryTeam(String teamId) {
        Team t = queryTeamBlock(teamId);
        return new Future<Team>().finish(t == null ? CODE_TEAM_NOT_FOUND : CODE_SUCCESS, t);
    }

    @Override
    public synchronized Team queryTeamBlock(String teamId) {
        return teams.get(teamId);
    }

    @Override
    public synchronized InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        if (accounts == null) return new Future<List<NimUserInfo>>().finish(CODE_PARAM, null);
        List<NimUserInfo> out = new ArrayList<>();
        for (String a : accounts) if (users.containsKey(a)) out.add(users.get(a).snapshot());
        return new Future<List<NimUserInfo>>().finish(CODE_SUCCESS, out);
    }

    @Override
    public synchronized NimUserInfo getUserInfo(String account) {
        User u = users.get(account);
        return u == null ? null : u.snapshot();
    }

    // ---- internals ----

    private static String key(SessionTypeEnum type, String self, String sessionId) {
        if (type == SessionTypeEnum.Team) return "Team|" + sessionId;
        if (type != SessionTypeEnum.P2P) return null;
        // Orders the pair so both sides share one key: self "bob" with session "alice" and self
        // "alice" with session "bob" both give "P2P|alice|bob".
        return self.compareTo(sessionId) < 0 ? "P2P|" + self + "|" + sessionId : "P2P|" + sessionId + "|" + self;
    }

    private List<Msg> list(String key) {
        List<Msg> l = sessions.get(key);
        if (l == null) sessions.put(key, l = new ArrayList<>());
        return l;
    }

    private Set<String> teamMembers(String teamId) {
        Set<String> s = members.get(teamId);
        if (s == null) members.put(teamId, s = new LinkedHashSet<>());
        return s;
    }

    private Map<String, Recent> recents(String owner) {
        Map<String, Recent> m = recents.get(owner);
        if (m == null) recents.put(owner, m = new HashMap<>());
        return m;
    }

    private User user(String account) {
        User u = users.get(account);
        if (u == null) users.put(account, u = new User(account));
        return u;
    }

    private boolean isChatting(String contactId, SessionTypeEnum type) {
        // The constant for all sessions matches every contact and type; otherwise both the contact
        // id and the session type must equal the ones set.
        return MSG_CHATTING_ACCOUNT_ALL.equals(chatting) || (contactId.equals(chatting) && type == chattingType);
    }

    private boolean ignored(Msg view, String viewer) {
        return filter != null && view.msgType == MsgTypeEnum.notification && !viewer.equals(view.fromAccount) && filter.shouldIgnore(view);
    }

    /** The session's messages as the viewer holds them, without those it cleared or its filter drops. */
    private List<Msg> visible(String key, String viewer) {
        List<Msg> l = list(key), out = new ArrayList<>();
        Integer from = cleared.get(viewer + "#" + key);
        for (int i = from == null ? 0 : from; i < l.size(); i++) {
            Msg v = viewOf(l.get(i), viewer);
            if (!ignored(v, viewer)) out.add(v);
        }
        return out;
    }

    /** The viewer's own copy: its direction, the other party as P2P session id, a custom attachment parsed anew. */
    private Msg viewOf(Msg stored, String viewer) {
        Msg v = stored.copy();
        boolean out = viewer.equals(stored.fromAccount);
        v.direct = out ? MsgDirectionEnum.Out : MsgDirectionEnum.In;
        if (stored.sessionType == SessionTypeEnum.P2P && !out) v.sessionId = stored.fromAccount;
        if (stored.attachJson != null) v.attachment = parser == null ? null : parser.parse(stored.attachJson);
        return v;
    }

    private void setStatus(StatusCode code) {
        status = code;
        notify(statusObservers, code);
    }

    private static <T> void register(List<Observer<T>> list, Observer<T> observer, boolean on) {
        if (observer == null) return;
        list.remove(observer);
        if (on) list.add(observer);
    }

    /** Delivers to the observers registered when the event runs. */
    private <T> void notify(final List<Observer<T>> list, final T event) {
        post(() -> {
            List<Observer<T>> now;
            synchronized (NimStore.this) {
                now = new ArrayList<>(list);
            }
            for (Observer<T> o : now) o.onEvent(event);
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** An async result: kept when it is ready and handed to the callback on the main looper, once. */
    static final class Future<T> implements InvocationFuture<T> {
        private RequestCallback<T> callback;
        private boolean done, delivered, aborted;
        private int code;
        private T value;

        @Override
        public synchronized void setCallback(RequestCallback<T> callback) {
            this.callback = callback;
            if (done) deliver();
        }

        synchronized boolean abort() {
            if (done) return false;
            return aborted = true;
        }

        synchronized Future<T> finish(int code, T value) {
            if (done || aborted) return this;
            done = true;
            this.code = code;
            this.value = value;
            if (callback != null) deliver();
            return this;
        }

        private void deliver() {
            if (delivered) return;
            delivered = true;
            final RequestCallback<T> cb = callback;
            final int c = code;
            final T v = value;
            post(() -> {
                // Runs on the main looper later even when finish was called during the service
                // call, so the callback never runs inside that call.
                if (c == CODE_SUCCESS) cb.onSuccess(v);
                else cb.onFailed(c);
            });
        }
    }

    /** The message as built by MessageBuilder, stored, or handed to one account. */
    public static final class Msg implements IMMessage {
        String uuid = UUID.randomUUID().toString();
        String sessionId;
        SessionTypeEnum sessionType;
        MsgTypeEnum msgType;
        MsgDirectionEnum direct = MsgDirectionEnum.Out;
        String fromAccount;
        String content;
        long time;
        MsgAttachment attachment;
        /** A custom attachment as stored (its toJson), parsed back for each reader. */
        String attachJson;

        /** An outgoing message of the account logged in, made now. */
        public Msg(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
            this(sessionId, sessionType, msgType, System.currentTimeMillis());
        }

        public Msg(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, long time) {
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.msgType = msgType;
            this.time = time;
            synchronized (STORE) {
                fromAccount = STORE.account;
            }
        }

        Msg copy() {
            Msg m = new Msg(sessionId, sessionType, msgType, time);
            m.uuid = uuid;
            m.direct = direct;
            m.fromAccount = fromAccount;
            m.content = content;
            m.attachment = attachment;
            m.attachJson = attachJson;
            return m;
        }

        @Override
        public String getUuid() {
            return uuid;
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return msgType;
        }

        @Override
        public MsgDirectionEnum getDirect() {
            return direct;
        }

        @Override
        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public void setFromAccount(String account) {
            fromAccount = account;
        }

        @Override
        public String getFromAccount() {
            return fromAccount;
        }

        /** An empty message takes its type from the attachment it is given. */
        @Override
        public void setAttachment(MsgAttachment attachment) {
            this.attachment = attachment;
            if (msgType == MsgTypeEnum.undef && attachment != null) {
                msgType = attachment instanceof AudioAttachment ? MsgTypeEnum.audio
                        : attachment instanceof FileAttachment ? MsgTypeEnum.file : MsgTypeEnum.custom;
            }
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }

        @Override
        public String toString() {
            return "IMMessage{uuid=" + uuid + ", session=" + sessionType + ":" + sessionId + ", type=" + msgType
                    + ", from=" + fromAccount + ", direct=" + direct + ", time=" + time + ", content=" + content + "}";
        }
    }

    private final class Recent implements RecentContact {
        final String owner, contactId;
        final SessionTypeEnum type;
        int unread;
        Msg last;

        Recent(String owner, String contactId, SessionTypeEnum type) {
            this.owner = owner;
            this.contactId = contactId;
            this.type = type;
        }

        Recent snapshot() {
            Recent r = new Recent(owner, contactId, type);
            r.unread = unread;
            r.last = viewOf(last, owner);
            return r;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return type;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return last.msgType;
        }

        @Override
        public int getUnreadCount() {
            return unread;
        }

        /** The last message's text, or its type in brackets when it has none (e.g. "[audio]"). */
        @Override
        public String getContent() {
            return last.content != null ? last.content : "[" + last.msgType + "]";
        }

        @Override
        public long getTime() {
            return last.time;
        }

        @Override
        public MsgAttachment getAttachment() {
            return last.attachment;
        }
    }

    private static final class User {
        final String account;
        String name;
        Map<String, Object> extension;

        User(String account) {
            this.account = account;
        }

        NimUserInfo snapshot() {
            final String n = name;
            final Map<String, Object> ext = extension == null ? null : new HashMap<>(extension);
            return new NimUserInfo() {
                @Override
                public String getAccount() {
                    return account;
                }

                @Override
                public String getName() {
                    return n;
                }

                @Override
                public Map<String, Object> getExtensionMap() {
                    return ext;
                }
            };
        }
    }

    private static final class TeamImpl implements Team {
        final String id;
        String name, icon;

        TeamImpl(String id) {
            this.id = id;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getIcon() {
            return icon;
        }
    }
}
