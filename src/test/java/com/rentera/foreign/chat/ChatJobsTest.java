/*
 * Drives the app's chat and message screens end to end under Robolectric, against the in-process
 * server state held by a fresh TestApp and the NIM message service. Each test creates users in the
 * server state, signs in through the login pages and walks Mine, a follow list, a home page and
 * the chat by clicking. Each click is followed by app.next() to reach the page it opened. Checks
 * read laid-out screen texts, toasts, popup contents, server records and the recent contacts
 * reported by MsgService. The helpers share the TestApp built in setUp and stopped in tearDown,
 * and the static seq counter keeps emails and id ranges apart between tests.
 */
package com.rentera.foreign.chat;

import android.Manifest;
import android.app.Instrumentation;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.rentera.apistub.GroupState;
import com.rentera.apistub.State;
import com.rentera.apistub.TopicState;
import com.rentera.foreign.R;
import com.rentera.foreign.TestApp;
import com.rentera.foreign.bean.Account;
import com.rentera.foreign.ui.page.chat.ChatFgm;
import com.rentera.foreign.ui.page.message.GiftFgm;
import com.rentera.foreign.ui.page.message.NewFocusOnFgm;
import com.rentera.foreign.ui.page.message.PraiseCommentFgm;
import com.rentera.foreign.ui.page.message.SystemNotificationFgm;
import com.rentera.foreign.ui.page.square.ReportPageFgm;
import com.rentera.foreign.ui.page.user.UserHomePageFgm;
import com.rentera.frame.tool.SaveTool;
import com.rentera.frame.tool.event.EventTool;
import com.rentera.frame.tool.event.UpdateToUser;
import com.rentera.nim.chat.GuessAttachment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric simulates activities, the main looper, toasts, popups and media players on the JVM,
 * so virtual time is advanced explicitly with idleFor wherever a test depends on delays.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /**
     * Static so it survives JUnit's new instance per test; both setUp and user() increment it,
     * e.g. the first test's setUp makes it 1, Ann and Bob make it 3, and the next setUp makes it
     * 4.
     */
    private static int seq;
    /**
     * Replaced in every setUp and stopped in tearDown; its server state is what the tests seed and
     * inspect.
     */
    private TestApp app;

    @Before
    public void setUp() throws Exception {
        app = new TestApp();
        // The IM stand-in outlives each test's server: ids unused by other tests keep its sessions apart.
        seq++;
        // Skips 1000 × seq ids, so with seq 4 the next test's first id comes 4000 ids on; the gap
        // grows with seq, so later tests start their ids beyond the earlier ones.
        for (int i = 0; i < 1000 * seq; i++) app.server.state.nextId();
    }

    @After
    public void tearDown() {
        // Stops this test's app so nothing from it keeps running into the next test's fresh
        // TestApp.
        app.stop();
    }

    /** A user with a completed profile, unique to this test. */
    private State.User user(String nick) {
        // The email joins the lowercased nick, the bumped seq and System.nanoTime, e.g. ann2
        // followed by the nanos and @example.com, so repeated nicks never collide; the password
        // must match the one signIn types.
        State.User u = app.server.state.newUser(nick.toLowerCase() + (++seq) + System.nanoTime() + "@example.com", "secret12", nick);
        // These three fields make the profile complete, which the javadoc gives as the state the
        // sign-in flow expects.
        u.accountInfo = 1;
        u.sex = 1;
        u.birth = "1995-05-05";
        return u;
    }

    /** Signs in through Login and EmailLogin (after signing out a saved account); returns Main. */
    private FragmentActivity signIn(State.User u) {
        // Clearing the saved user and the Account singleton makes launch() start at Login even
        // when an earlier sign-in in the same test left a session behind.
        new SaveTool(RuntimeEnvironment.getApplication()).putUser("");
        Account.setInstance(null);
        // Login offers email sign-in as one option; clicking it opens EmailLogin, which app.next()
        // returns.
        FragmentActivity login = app.launch();
        app.click(login, R.id.linear_email);
        FragmentActivity emailLogin = app.next();
        TestApp.type(emailLogin, R.id.edit_email, u.email);
        TestApp.type(emailLogin, R.id.edit_password, "secret12");
        app.click(emailLogin, R.id.button_submit);
        // After a successful submit the next activity is Main, which every caller uses as its
        // starting point.
        return app.next();
    }

    /** Clicks view `id` of row `pos` of a list shown in the activity (the row itself for R.id.layout_item). */
    private void clickRow(FragmentActivity a, int listId, int pos, int id) {
        RecyclerView list = a.findViewById(listId);
        // RecyclerView only creates row views after measure and layout, so the list is given an
        // exact 1080 × 1920 size first; a position outside that first screen has no view and the
        // next call returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(pos);
        // Row roots carry R.id.layout_item themselves, so the row is clicked directly when that id
        // is asked for.
        View v = row.getId() == id ? row : row.findViewById(id);
        v.performClick();
        // Lets the work posted by the click run before the caller looks for the next page.
        app.settle();
    }

    /** Main (signed in as me) → Mine → my follows → the partner's home page → chat. */
    private FragmentActivity openChat(FragmentActivity main, State.User me, State.User partner) {
        // Making the partner my only follow puts them in row 0 of the follow list that the
        // overload below clicks.
        app.server.state.follow(me.id, partner.id);
        return openChat(main, R.id.linear_follow);
    }

    /** Main → Mine → my follows or fans list → its first user's home page → chat. */
    private FragmentActivity openChat(FragmentActivity main, int list) {
        // Switches Main to the Mine tab, where the follows and fans entries live.
        app.click(main, R.id.text_tab_mine);
        app.click(main, list);
        FragmentActivity follows = app.next();
        // Row 0 is the partner for both lists in these tests, since each user is new and has one
        // relation.
        clickRow(follows, R.id.recycler_view, 0, R.id.layout_item);
        FragmentActivity home = app.next();
        // The home page's chat button opens the chat activity that is returned.
        app.click(home, R.id.text_chat);
        return app.next();
    }

    /** The visible texts of the activity's window, laid out as the screen shows them. */
    private String screen(FragmentActivity a) {
        return screen(a.getWindow().getDecorView());
    }

    private String screen(View v) {
        // Measuring and laying out first makes newly added views, such as fresh message rows, part
        // of what texts collects.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        // The collected texts become one string, used both for contains checks and as the
        // assertion message.
        return TestApp.texts(v).toString();
    }

    private static Instrumentation instrumentation() {
        return InstrumentationRegistry.getInstrumentation();
    }

    private View popup() {
        // Takes the most recent popup the application shadow recorded, so it must be called after
        // the click that opened the wanted popup.
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return w.getContentView();
    }

    private void tap(View root, int id) {
        root.findViewById(id).performClick();
        app.settle();
    }

    private String toast() {
        // Only the latest toast's text; used as a failure message, while showedToast checks all
        // toasts shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Formats a string resource with arguments, so expectations follow the app's own texts.
     */
    private String str(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    private List<RecentContact> recents() {
        List<RecentContact> out = new ArrayList<>();
        // The result arrives through the callback, so the list is empty until it runs.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> l, Throwable e) {
                out.addAll(l);
            }
        });
        // Settling lets the callback fire before the list is returned; if it never fires, callers
        // get an empty list.
        app.settle();
        return out;
    }

    /** A message from `from` to the account logged in, as the IM server delivers it. */
    private void receive(State.User from, State.User to, String text) {
        // The session id is the receiver and the sender is overridden to `from`, so the signed-in
        // user gets it as an incoming P2P message.
        IMMessage m = MessageBuilder.createTextMessage("" + to.id, SessionTypeEnum.P2P, text);
        m.setFromAccount("" + from.id);
        NIMClient.getService(MsgService.class).sendMessage(m, false);
        app.settle();
    }

    @Test
    public void openChatFromHomePageAndSendText() {
        State.User me = user("Ann"), bob = user("Bob");
        FragmentActivity chat = openChat(signIn(me), me, bob);
        assertTrue(TestApp.page(chat) instanceof ChatFgm);
        assertTrue(screen(chat), screen(chat).contains("Bob"));
        assertTrue(screen(chat), screen(chat).contains(str(R.string.apply_for_add_attention)));
        // The trailing space plus setSelection(6) puts the cursor at the end, so the emoji is
        // inserted after "hello ".
        TestApp.type(chat, R.id.edit_content, "hello ");
        ((EditText) chat.findViewById(R.id.edit_content)).setSelection(6);
        app.click(chat, R.id.image_emoji);
        ViewGroup panel = chat.findViewById(R.id.panel_view);
        assertEquals(View.VISIBLE, panel.getVisibility());
        ((ViewGroup) panel.getChildAt(0)).getChildAt(0).performClick();
        app.click(chat, R.id.text_send);
        assertTrue(screen(chat), screen(chat).contains("hello [smile]"));
        // My bubble and my name row above it both sit at the right.
        View bubble = chat.findViewById(R.id.frame_child);
        // Compares the bubble's right edge with its parent's first child, the name row, to check
        // both are aligned right.
        assertEquals(bubble.getRight(), ((ViewGroup) bubble.getParent()).getChildAt(0).getRight());
        assertEquals("", ((TextView) chat.findViewById(R.id.edit_content)).getText().toString());
        // The recent contact both shows the send reached Bob's session and what text the session
        // list stores.
        RecentContact r = recents().get(0);
        assertEquals("" + bob.id, r.getContactId());
        assertEquals("hello [smile]", r.getContent());
    }

    @Test
    public void historyAndLiveMessagesAlsoAfterComingBack() {
        State.User me = user("Ann"), bob = user("Bob");
        FragmentActivity main = signIn(me);
        // Received before the chat opens, so it must come from history rather than live delivery.
        receive(bob, me, "earlier from Bob");
        FragmentActivity chat = openChat(main, me, bob);
        assertTrue(screen(chat), screen(chat).contains("earlier from Bob"));
        receive(bob, me, "live from Bob");
        assertTrue(screen(chat), screen(chat).contains("live from Bob"));
        // Zero unread although two messages arrived, because the open chat reads them.
        assertEquals(0, recents().get(0).getUnreadCount());
        // Another page over the chat, then back to it.
        instrumentation().callActivityOnPause(chat);
        instrumentation().callActivityOnStop(chat);
        instrumentation().callActivityOnRestart(chat);
        instrumentation().callActivityOnStart(chat);
        instrumentation().callActivityOnResume(chat);
        receive(bob, me, "after coming back");
        assertTrue(screen(chat), screen(chat).contains("after coming back"));
    }

    @Test
    public void recordSendAndPlayVoice() {
        State.User me = user("Ann"), bob = user("Bob");
        FragmentActivity chat = openChat(signIn(me), me, bob);
        // Recording needs these permissions granted before the voice popup is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        app.click(chat, R.id.ivVoice);
        View pop = popup();
        tap(pop, R.id.image_status);
        // Three seconds of virtual time between start and stop give a three-second recording,
        // which later shows as "3".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        tap(pop, R.id.image_status);
        // Confirming in the popup sends the recording as an audio message.
        tap(pop, R.id.image_yes);
        RecentContact r = recents().get(0);
        assertEquals(MsgTypeEnum.audio, r.getMsgType());
        String path = ((AudioAttachment) r.getAttachment()).getPath();
        // The attachment path must point at a real file written by the recorder.
        assertTrue(new File(path).isFile());
        assertTrue(screen(chat), screen(chat).contains("3"));
        // Play it: the bubble hands the file to a MediaPlayer.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects every shadow player created from here on, to count and inspect them after the
        // click.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        View voice = chat.findViewById(R.id.image_voice);
        while (!voice.hasOnClickListeners()) voice = (View) voice.getParent();
        voice.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Exactly one player must be created and be started after a second of virtual time.
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void sendGiftInChat() {
        State.User me = user("Ann"), bob = user("Bob");
        // A balance of 1000 is enough for the first gift; the deduction is checked against the
        // gift's value.
        me.diamondCount = 1000;
        FragmentActivity chat = openChat(signIn(me), me, bob);
        sendFirstGift(chat);
        assertTrue(toast(), ShadowToast.showedToast("Gift sent"));
        State.GiftGiven g = app.server.state.giftsGiven.get(0);
        assertEquals(bob.id, g.to);
        assertEquals(1000 - g.value, me.diamondCount);
        // The gift's name comes from the server's seed data, so the expected message matches
        // whatever gift is listed first.
        String name = app.server.state.seedItem("gifts", g.giftId).get("name").getAsString();
        // Expected text is the resource formatted with sender, receiver, gift name and count 1.
        String text = str(R.string.send_gift_message, "Ann", "Bob", name, "1");
        // The gift banner shows the same text as the chat message and the recent contact.
        assertTrue(chat.findViewById(R.id.linear_gift_loading).getVisibility() == View.VISIBLE);
        assertEquals(text, ((TextView) chat.findViewById(R.id.text_gift_loading_name)).getText().toString());
        assertTrue(screen(chat), screen(chat).contains(text));
        assertTrue(recents().get(0).getContent().contains(text));
    }

    /** Opens the gift pop of a chat, picks the first diamond gift and sends one. */
    private void sendFirstGift(FragmentActivity chat) {
        app.click(chat, R.id.ivGift);
        View pop = popup();
        // Lays out the popup's root so its gift list creates row views; the returned text is not
        // needed.
        screen(pop.getRootView());
        ((RecyclerView) pop.findViewById(R.id.recycler_view)).getLayoutManager().findViewByPosition(0).performClick();
        tap(pop, R.id.text_send);
    }

    @Test
    public void giftChecksBalanceAndShowsRefusal() {
        State.User me = user("Ann"), bob = user("Bob");
        FragmentActivity main = signIn(me);
        // The new user has no diamonds set here, so the chat itself refuses with the no_diamonds
        // toast and nothing reaches the server.
        sendFirstGift(openChat(main, me, bob));
        assertTrue(toast(), ShadowToast.showedToast(str(R.string.no_diamonds)));
        assertTrue(app.server.state.giftsGiven.isEmpty());
        // The balance the chat loaded is gone on the server by the time of the send.
        me.diamondCount = 1000;
        FragmentActivity chat = openChat(main, me, bob);
        me.diamondCount = 0;
        sendFirstGift(chat);
        assertTrue(toast(), ShadowToast.showedToast("Not enough diamonds"));
        assertTrue(app.server.state.giftsGiven.isEmpty());
        // After the refusal the gift banner is hidden.
        assertEquals(View.GONE, chat.findViewById(R.id.linear_gift_loading).getVisibility());
    }

    @Test
    public void followBackFromChat() {
        State.User me = user("Ann"), bob = user("Bob");
        // Bob following me puts Bob in row 0 of my fans list, opened through R.id.linear_fans.
        app.server.state.follow(bob.id, me.id);
        FragmentActivity chat = openChat(signIn(me), R.id.linear_fans);
        assertTrue(screen(chat), screen(chat).contains(str(R.string.follow_back_to_be_friends)));
        // Following back from the chat's request button makes the two users friends on the server.
        app.click(chat, R.id.text_request);
        assertTrue(toast(), ShadowToast.showedToast("You are now friends"));
        assertTrue(app.server.state.friends(me.id, bob.id));
        // Once friends, the chat hides the private-data area.
        assertEquals(View.GONE, chat.findViewById(R.id.linear_private_data).getVisibility());
    }

    @Test
    public void blockUnblockMuteAndReportFromChat() {
        State.User me = user("Ann"), bob = user("Bob");
        FragmentActivity main = signIn(me);
        FragmentActivity chat = openChat(main, me, bob);
        // The title's right button opens the menu popup, whose block entry toggles between
        // blocking and unblocking.
        app.click(chat, R.id.frame_title_right);
        assertTrue(screen(popup()), screen(popup()).contains(str(R.string.pull_black)));
        tap(popup(), R.id.text_black);
        assertTrue(toast(), ShadowToast.showedToast("Added to the black list"));
        assertTrue(app.server.state.blocked(me.id, bob.id));
        // Blocking closes the chat, so a new chat is opened for the unblock step.
        assertTrue(chat.isFinishing());
        chat = openChat(main, me, bob);
        app.click(chat, R.id.frame_title_right);
        tap(popup(), R.id.text_black);
        assertTrue(toast(), ShadowToast.showedToast("Removed from the black list"));
        assertFalse(app.server.state.blocked(me.id, bob.id));
        assertFalse(chat.isFinishing());
        TestApp.type(chat, R.id.edit_content, "unblocked");
        app.click(chat, R.id.text_send);
        // A message sent after unblocking reaches the recent contacts.
        assertEquals("unblocked", recents().get(0).getContent());
        app.click(chat, R.id.frame_title_right);
        assertTrue(screen(popup()), screen(popup()).contains(str(R.string.pull_black)));
        tap(popup(), R.id.text_do_not_disturb);
        assertTrue(toast(), ShadowToast.showedToast("Notifications from Bob are muted"));
        // Muting notifications also closes the chat, so the report step opens it again.
        assertTrue(chat.isFinishing());
        chat = openChat(main, me, bob);
        app.click(chat, R.id.frame_title_right);
        tap(popup(), R.id.text_report);
        FragmentActivity report = app.next();
        assertTrue(TestApp.page(report) instanceof ReportPageFgm);
        // The report page receives the type 3 and Bob's id as arguments.
        assertEquals(3, TestApp.page(report).getArguments().getInt("type"));
        assertEquals(bob.id, TestApp.page(report).getArguments().getInt("id"));
    }

    @Test
    public void senderHomePageAndGiftBannerFromIncomingMessages() throws Exception {
        State.User me = user("Ann"), bob = user("Bob");
        FragmentActivity chat = openChat(signIn(me), me, bob);
        String json = "{\"text\":\"Bob sent Ann a rose\",\"icon\":\"rose.png\"}";
        GuessAttachment a = new GuessAttachment();
        a.fromJson(json);
        // A custom P2P message with a GuessAttachment parsed from the same JSON, sent as if from
        // Bob.
        IMMessage m = MessageBuilder.createCustomMessage("" + me.id, SessionTypeEnum.P2P, json, a, new CustomMessageConfig());
        m.setFromAccount("" + bob.id);
        NIMClient.getService(MsgService.class).sendMessage(m, false);
        app.settle();
        // The incoming gift message shows the banner with the JSON's text.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.linear_gift_loading).getVisibility());
        assertEquals("Bob sent Ann a rose", ((TextView) chat.findViewById(R.id.text_gift_loading_name)).getText().toString());
        // After five seconds of virtual time the banner must be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, chat.findViewById(R.id.linear_gift_loading).getVisibility());
        receive(bob, me, "tap my head");
        // Lays out the chat so the new message row and its head view exist before the click.
        screen(chat);
        chat.findViewById(R.id.image_head).performClick();
        FragmentActivity home = app.next();
        assertTrue(TestApp.page(home) instanceof UserHomePageFgm);
        // The home page opened from the head is Bob's, by its userId argument and its shown name.
        assertEquals(bob.id, TestApp.page(home).getArguments().getInt("userId"));
        assertTrue(screen(home), screen(home).contains("Bob"));
    }

    @Test
    public void notMutualSendLimitBlockAndEmptyText() {
        State.User me = user("Ann"), bob = user("Bob");
        FragmentActivity main = signIn(me);
        FragmentActivity chat = openChat(main, me, bob);
        // Sending with empty input sends nothing, so no recent contact exists.
        app.click(chat, R.id.text_send);
        assertTrue(recents().isEmpty());
        for (int i = 1; i <= 3; i++) {
            TestApp.type(chat, R.id.edit_content, "m" + i);
            app.click(chat, R.id.text_send);
        }
        // Three messages go through to a partner who does not follow back, after which the
        // add-friend tip appears.
        assertTrue(screen(chat), screen(chat).contains(str(R.string.add_friend_tip)));
        EventTool.getInstance().send(new UpdateToUser()); // the partner is reloaded: still one tip
        app.settle();
        // After the UpdateToUser reload the tip must occur exactly once among the window's texts.
        assertEquals(screen(chat), 1, java.util.Collections.frequency(TestApp.texts(chat.getWindow().getDecorView()), str(R.string.add_friend_tip)));
        TestApp.type(chat, R.id.edit_content, "m4");
        app.click(chat, R.id.text_send);
        assertTrue(toast(), ShadowToast.showedToast(str(R.string.add_friend_tip)));
        // The fourth send is refused with the tip as a toast, so the last stored message is still
        // m3.
        assertEquals("m3", recents().get(0).getContent());
        // A blocked partner gets nothing, silently.
        State.User cid = user("Cid");
        // Puts Cid in my black list directly in the server state.
        app.server.state.set(app.server.state.blacks, me.id).add(cid.id);
        chat = openChat(main, me, cid);
        TestApp.type(chat, R.id.edit_content, "hidden");
        app.click(chat, R.id.text_send);
        // No recent contact for Cid exists, so the send to a blocked partner left no trace.
        for (RecentContact r : recents()) assertFalse(r.getContactId().equals("" + cid.id));
    }

    @Test
    public void messageTabListsChatsWithUnreadAndOpensThem() {
        State.User me = user("Ann"), bob = user("Bob");
        // Bob signs in through the app, writes in their room and to Ann; then Ann signs in.
        State st = app.server.state;
        // Sets up a group owned by Bob with me as member, using fresh ids for the group and its
        // team id.
        GroupState gs = st.part(GroupState.class);
        GroupState.Group g = new GroupState.Group();
        g.id = st.nextId();
        g.idNo = "" + g.id;
        g.tid = "" + st.nextId();
        g.name = "Tea room";
        g.notice = "";
        g.createTime = State.now();
        gs.groups.put(g.id, g);
        gs.addMember(g, bob.id, GroupState.OWNER);
        gs.addMember(g, me.id, GroupState.MEMBER);
        // Registers the team with both members on the IM side, so Bob's team message reaches me.
        NimStore.createTeam(g.tid, g.name, null, Arrays.asList("" + bob.id, "" + me.id));
        FragmentActivity bobMain = signIn(bob);
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(g.tid, SessionTypeEnum.Team, "hi room"), false);
        FragmentActivity bobChat = openChat(bobMain, bob, me);
        for (String text : new String[]{"hi Ann", "are you there?"}) {
            TestApp.type(bobChat, R.id.edit_content, text);
            app.click(bobChat, R.id.text_send);
        }
        // One system notice for me, besides Bob's two direct messages and one room message.
        app.server.state.notify(me.id, 1, "Welcome", "Hello Ann", "", 0);
        FragmentActivity main = signIn(me);
        app.click(main, R.id.text_tab_message);
        String s = screen(main);
        assertTrue(s, s.contains("Bob") && s.contains("are you there?"));
        // The message tab badge shows 4 with these inputs.
        assertEquals("4", ((TextView) main.findViewById(R.id.text_tab_message_red)).getText().toString());
        // Row 0 is the system notices, row 1 Bob's chat and row 2 the room.
        clickRow(main, R.id.recycler_message, 1, R.id.layout_item);
        FragmentActivity chat = app.next();
        assertTrue(TestApp.page(chat) instanceof ChatFgm);
        assertTrue(screen(chat), screen(chat).contains("hi Ann"));
        // Opening Bob's chat clears its unread count.
        assertEquals(0, recents().get(0).getUnreadCount());
        clickRow(main, R.id.recycler_message, 0, R.id.layout_item);
        assertTrue(TestApp.page(app.next()) instanceof SystemNotificationFgm);
        assertTrue(screen(main), screen(main).contains("Tea room"));
        clickRow(main, R.id.recycler_message, 2, R.id.layout_item);
        FragmentActivity room = app.next();
        // The room page is keyed by the group id, not the team id.
        assertEquals("" + g.id, TestApp.page(room).getArguments().getString("contactId"));
        assertTrue(screen(room), screen(room).contains("hi room"));
    }

    @Test
    public void messagePagesLikesFollowersGiftsAndNotices() {
        State.User me = user("Ann"), bob = user("Bob");
        State st = app.server.state;
        TopicState ts = st.part(TopicState.class);
        TopicState.Topic t = new TopicState.Topic();
        t.id = st.nextId();
        t.userId = me.id;
        t.content = "my sunny day";
        t.createTime = State.now();
        ts.topics.put(t.id, t);
        // Adds an entry from Bob about my topic, which the likes and comments page lists.
        ts.message(st, me.id, bob.id, 0, t.id, 0, 0);
        st.follow(bob.id, me.id);
        State.GiftGiven g = new State.GiftGiven();
        g.from = bob.id;
        g.to = me.id;
        g.giftId = st.seedList("gifts").get(0).get("id").getAsInt();
        // A gift of 7 from Bob, using the first seeded gift's id.
        g.count = 7;
        g.time = System.currentTimeMillis();
        st.giftsGiven.add(g);
        // Eleven older notices plus the Welcome notice make 12.
        for (int i = 1; i <= 11; i++) st.notify(me.id, 1, "Earlier " + i, "Before", "", 0);
        State.Notice n = st.notify(me.id, 1, "Welcome", "Hello Ann", "", 0);
        FragmentActivity main = signIn(me);
        app.click(main, R.id.text_tab_message);
        // Likes, gifts and new fans each show a red dot before their pages are opened.
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_praise_red).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_gift_red).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_focus_red).getVisibility());
        app.click(main, R.id.frame_praise_comment);
        FragmentActivity likes = app.next();
        assertTrue(TestApp.page(likes) instanceof PraiseCommentFgm);
        assertTrue(screen(likes), screen(likes).contains("Bob"));
        app.click(main, R.id.frame_new_focus);
        FragmentActivity fans = app.next();
        assertTrue(TestApp.page(fans) instanceof NewFocusOnFgm);
        assertTrue(screen(fans), screen(fans).contains("Bob"));
        app.click(main, R.id.frame_gift);
        FragmentActivity gifts = app.next();
        assertTrue(TestApp.page(gifts) instanceof GiftFgm);
        assertTrue(screen(gifts), screen(gifts).contains("Bob"));
        // Pausing and resuming Main refreshes the tab, after which all three dots are gone.
        instrumentation().callActivityOnPause(main);
        instrumentation().callActivityOnResume(main);
        app.settle();
        assertEquals(View.GONE, main.findViewById(R.id.view_praise_red).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.view_gift_red).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.view_focus_red).getVisibility());
        clickRow(main, R.id.recycler_message, 0, R.id.layout_item);
        FragmentActivity notices = app.next();
        screen(notices);
        // The notices page shows the newest notice, Welcome, in its web view.
        assertTrue(shadowOf((WebView) notices.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("Welcome"));
        clickRow(notices, R.id.recycler_view, 0, R.id.layout_item);
        // Clicking the first notice row marks the Welcome notice read by me.
        assertTrue(n.readBy.contains(me.id));
        RecyclerView rows = notices.findViewById(R.id.recycler_view);
        // The first page holds 10 of the 12 notices, and loading more brings the remaining 2.
        assertEquals(10, rows.getAdapter().getItemCount());
        ((SmartRefreshLayout) notices.findViewById(R.id.refresh_layout)).autoLoadmore();
        app.settle();
        assertEquals(12, rows.getAdapter().getItemCount());
    }
}
