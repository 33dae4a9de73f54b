/*
 * Drives the tree-hole features of the app under Robolectric, from the tree-hole tab of Main. Each
 * test signs in through the real login pages, clicks views, lets timers and requests finish, and
 * then checks two things: what the screens show and the records held by the in-process server
 * state. The fields app, st and ts are rebuilt for every test. st and ts are views into the state
 * of app's server, so a test can seed users or tree holes directly before a page asks for them.
 * The usual rhythm is: click, then settle or pass so the requests answer, then app.next to get the
 * page that the click started.
 */
package com.rentera.foreign.treehole;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.rentera.apistub.State;
import com.rentera.apistub.TreeHoleState;
import com.rentera.foreign.R;
import com.rentera.foreign.TestApp;
import com.rentera.foreign.bean.Account;
import com.rentera.foreign.ui.page.chat.ChatFgm;
import com.rentera.foreign.ui.page.mine.MembersCenterFgm;
import com.rentera.foreign.ui.page.release.ReleaseFgm;
import com.rentera.foreign.ui.page.square.AfterDeliveryFgm;
import com.rentera.foreign.ui.page.square.EditTreeHoleFgm;
import com.rentera.foreign.ui.page.square.MyTreeHoleFgm;
import com.rentera.foreign.ui.page.square.ReportPageFgm;
import com.rentera.foreign.ui.page.square.ToFindTheDeliveryTreeHoldFgm;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.tool.SaveTool;
import com.rentera.frame.ui.controller.StartTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tree-hole jobs from the Square tab's tree-hole page, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TreeHoleJobsTest {
    /**
     * A fresh app is made for every test, so server state never carries over from one test to the
     * next.
     */
    private TestApp app;
    private State st;
    private TreeHoleState ts;

    @Before
    public void setUp() throws Exception {
        app = new TestApp();
        st = app.server.state;
        // ts keeps tree holes keyed by id. Tests put holes here directly and read them back to see
        // what the pages sent.
        ts = st.part(TreeHoleState.class);
        // These permissions are granted up front so that the voice-recording steps find them
        // already given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Stops the app made in setUp after every test, whether the test passed or failed.
        app.stop();
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Signs in through Login and EmailLogin (a new user is made first), after signing out whoever was
     * signed in, and returns Main, which opens on the tree-hole tab.
     */
    private FragmentActivity signIn(String email) {
        // Clearing both the in-memory account and the saved user makes the next launch start at
        // Login. This lets a test sign in again as the same or another email within one test, for
        // example to make Main load the counts afresh.
        Account.setInstance(null);
        new SaveTool(RuntimeEnvironment.getApplication()).putUser("");
        if (st.byEmail(email) == null) return app.signIn(email, "secret12", email.substring(0, email.indexOf('@')));
        // A known user goes through Login, then Email Login, using the same fixed password.
        FragmentActivity login = app.launch();
        app.click(login, R.id.linear_email);
        FragmentActivity emailLogin = app.next();
        TestApp.type(emailLogin, R.id.edit_email, email);
        TestApp.type(emailLogin, R.id.edit_password, "secret12");
        app.click(emailLogin, R.id.button_submit);
        // The page started after submitting is Main.
        return app.next();
    }

    private static String text(FragmentActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private State.User user(String email) {
        return st.byEmail(email);
    }

    /** A tree hole of `author` in the pool, with an optional voice. */
    private TreeHoleState.TreeHole hole(State.User author, String content, String voice) {
        TreeHoleState.TreeHole t = new TreeHoleState.TreeHole();
        t.id = st.nextId();
        t.userId = author.id;
        t.typeId = 1;
        t.content = content;
        t.voice = voice;
        // A hole with a voice claims a length of 4, which the found page shows as "4". A hole
        // without a voice claims 0.
        t.length = voice == null ? 0 : 4;
        t.createTime = State.now();
        // The id from st.nextId is the key in the pool, so each call adds a new hole rather than
        // replacing one.
        ts.holes.put(t.id, t);
        return t;
    }

    /** No page was started since the last one built (a permission request left by Main may be). */
    private static void assertNoPageOpened() {
        // peekNextStartedActivity leaves the queue as it is. An intent with no component, such as
        // a permission request, does not count as a page.
        android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertTrue(String.valueOf(next), next == null || next.getComponent() == null);
    }

    /** Lets timers (the pages' 3 s animations) run out, then the requests answer. */
    private void pass(int ms) {
        // idleFor moves the main looper's clock forward so delayed posts run. settle then lets the
        // pending requests answer. Tests pass 3100 ms to get past the 3 s animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        app.settle();
    }

    private static List<String> texts(FragmentActivity a) {
        return TestApp.texts(a.getWindow().getDecorView());
    }

    /** The latest window (a popup's), as the user sees it on top. */
    private static View topWindow() {
        List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        // The last view in the global window list is the most recently added window.
        return views.get(views.size() - 1);
    }

    /** Records a voice clip of about 2 s in the open VoicePop and confirms it. */
    private void recordVoice() {
        // Taps image_status to start recording, waits 2000 ms, taps it again to stop, then
        // confirms with image_yes. The 2 s wait is why later checks expect a length of 2.
        View pop = topWindow();
        pop.findViewById(R.id.image_status).performClick();
        pass(2000);
        pop.findViewById(R.id.image_status).performClick();
        pop.findViewById(R.id.image_yes).performClick();
        app.settle();
    }

    /** Picks a row of the dialog shown last (its recycler_view). */
    private void pickInDialog(int position) {
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // getChildAt only reaches rows that are laid out, so position must be a row on screen.
        list.getChildAt(position).findViewById(R.id.layout_item).performClick();
        app.settle();
    }

    private void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        app.settle();
    }

    /** Seeks from Main and returns the found tree hole's page. */
    private FragmentActivity seek(FragmentActivity main) {
        // After the seek click, 3100 ms runs out the 3 s animation so the seek request answers and
        // the found page starts.
        app.click(main, R.id.frame_seek);
        pass(3100);
        return app.next();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void treeHoleTabShowsMyCountsLeftAndUnlimitedForMembers() {
        // A new user starts with 3 deliveries and 3 seeks left.
        FragmentActivity main = signIn("t1@example.com");
        assertEquals("3", text(main, R.id.text_delivery_num));
        assertEquals("3", text(main, R.id.text_seek_num));
        // The membership is set on the server's user record, and Main shows it once the user signs
        // in again.
        user("t1@example.com").memberUntil = System.currentTimeMillis() + 86400000L;
        main = signIn("t1@example.com");
        // Members see the infinity sign in place of a number.
        assertEquals("\u221E", text(main, R.id.text_delivery_num));
        assertEquals("\u221E", text(main, R.id.text_seek_num));
    }

    @Test
    public void deliverATreeHoleWithVoiceThenShareAndDeliverAnother() {
        FragmentActivity main = signIn("t2@example.com");
        app.click(main, R.id.frame_delivery);
        // The type dialog lists three rows in order. Row 1 is Wish, which is stored below as
        // typeId 2.
        assertEquals("[Secret, Wish, Trouble]", TestApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString());
        pickInDialog(1);
        FragmentActivity release = app.next();
        assertTrue(TestApp.page(release) instanceof ReleaseFgm);
        TestApp.type(release, R.id.edit_text, "my wish");
        app.click(release, R.id.image_voice);
        recordVoice();
        assertEquals(View.VISIBLE, release.findViewById(R.id.frame_voice).getVisibility());
        app.click(release, R.id.frame_title_right);
        pass(3100);

        // This is the only hole in the pool, so the first value is the one just delivered.
        TreeHoleState.TreeHole t = ts.holes.values().iterator().next();
        assertEquals("my wish", t.content);
        assertEquals(2, t.typeId);
        assertTrue(t.voice, t.voice.endsWith(".aac"));
        // The length of 2 comes from the 2 s recorded in recordVoice.
        assertEquals(2, t.length);
        // Main's delivery count falls from 3 to 2 without reloading.
        assertEquals("2", text(main, R.id.text_delivery_num));
        FragmentActivity after = app.next();
        assertTrue(TestApp.page(after) instanceof AfterDeliveryFgm);
        // A successful delivery finishes the release page and opens the After Delivery page.
        assertTrue(release.isFinishing());

        // Share: the snapshot goes to the share platform, which this device lacks (its error branch).
        app.click(after, R.id.linear_share);
        View pop = topWindow();
        pop.findViewById(R.id.image_facebook).performClick();
        app.settle();
        // On the share error branch, the popup is removed and no toast is shown.
        assertFalse(WindowManagerGlobal.getInstance().getWindowViews().contains(pop));
        assertNull(ShadowToast.getTextOfLatestToast());

        app.click(after, R.id.text_another_one);
        FragmentActivity again = app.next();
        assertTrue(TestApp.page(again) instanceof ReleaseFgm);
        // The data extra of the new release page still holds id 2, the typeId of the delivery just
        // made.
        assertTrue(again.getIntent().getStringExtra("data").contains("\"id\":2"));
    }

    @Test
    public void deliverAnotherWithNoneLeftOffersDeliveryCountsForGold() {
        FragmentActivity main = signIn("t3@example.com");
        State.User u = user("t3@example.com");
        // With 2 of 3 deliveries used, this delivery is the last one, and the count shows 0
        // afterward.
        u.publishUsed = 2;
        u.goldCount = 15;
        app.click(main, R.id.frame_delivery);
        pickInDialog(0);
        FragmentActivity release = app.next();
        TestApp.type(release, R.id.edit_text, "last one today");
        app.click(release, R.id.frame_title_right);
        pass(3100);
        assertEquals("0", text(main, R.id.text_delivery_num));
        FragmentActivity after = app.next();
        app.click(after, R.id.text_another_one);
        // With none left, "another one" opens no page; a purchase dialog is shown instead.
        assertNoPageOpened();
        int gold = u.goldCount;
        // btn1 buys a delivery: 15 gold becomes 5, publishExtra becomes 1, the seek extra stays 0,
        // and Main shows 1.
        clickInDialog(R.id.btn1);
        assertEquals("Bought one more delivery for 10 gold coins", ShadowToast.getTextOfLatestToast());
        assertEquals(1, u.publishExtra);
        assertEquals(0, u.lookforExtra);
        assertEquals(gold - 10, u.goldCount);
        assertEquals("1", text(main, R.id.text_delivery_num));
    }

    @Test
    public void seekWithNoneLeftFailsThenBuysASeekWithGold() {
        FragmentActivity main = signIn("t5@example.com");
        State.User u = user("t5@example.com");
        // Using all 3 seeks makes the next seek request fail on the server.
        u.lookforUsed = 3;
        app.click(main, R.id.frame_seek);
        pass(3100);
        // The server's refusal is shown as text on Main itself.
        assertTrue(texts(main).contains("No more seeks today"));
        assertEquals("0", text(main, R.id.text_seek_num));

        // With 0 seeks left, each click on seek opens the purchase dialog. btn2 leads to the
        // Members Center and btn1 tries to pay with gold.
        app.click(main, R.id.frame_seek);
        clickInDialog(R.id.btn2);
        assertTrue(TestApp.page(app.next()) instanceof MembersCenterFgm);
        app.click(main, R.id.frame_seek);
        clickInDialog(R.id.btn1);
        // With the new user's starting gold the purchase is refused and no extra seek is added.
        assertEquals("Not enough gold coins", ShadowToast.getTextOfLatestToast());
        assertEquals(0, u.lookforExtra);
        // 10 gold is exactly one seek's price, so this purchase succeeds and leaves the count at
        // 1.
        u.goldCount = 10;
        app.click(main, R.id.frame_seek);
        clickInDialog(R.id.btn1);
        assertEquals("Bought one more seek for 10 gold coins", ShadowToast.getTextOfLatestToast());
        assertEquals(1, u.lookforExtra);
        assertEquals("1", text(main, R.id.text_seek_num));
    }

    @Test
    public void seekFindsATreeHolePlaysItsVoiceThenThrowsItBack() {
        State.User author = st.newUser("a4@example.com", "secret12", "Amy");
        author.birth = "1990-01-01";
        TreeHoleState.TreeHole t = hole(author, "hello hole", "/upload/v.aac");
        // The voice path is resolved against the server's image URL. Registering 4000 ms of media
        // info lets ShadowMediaPlayer prepare that source.
        String url = app.server.imageUrl() + "/upload/v.aac";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(4000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects every player the app creates; the last one is the one that the voice click
        // plays.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        FragmentActivity main = signIn("b4@example.com");
        FragmentActivity found = seek(main);
        assertTrue(TestApp.page(found) instanceof ToFindTheDeliveryTreeHoldFgm);
        // The seek is counted as soon as a hole is found, so the count goes from 3 to 2.
        assertEquals("2", text(main, R.id.text_seek_num)); // the seek used is counted at once
        assertTrue(texts(found).toString(), texts(found).containsAll(Arrays.asList("Secret", "hello hole", "4", "Report", "Throw it back", "Respond")));
        // Finding a hole makes the seeker its holder on the server.
        assertEquals(user("b4@example.com").id, t.holderId);
        // The found page hides its back icon and ignores the back key, so it stays open.
        assertEquals(View.GONE, found.findViewById(R.id.image_title_back).getVisibility());
        found.onBackPressed();
        assertFalse(found.isFinishing());

        app.click(found, R.id.linear_voice);
        // 600 ms gives the player time to prepare and start.
        pass(600);
        assertEquals(DataSource.toDataSource(url), players.get(players.size() - 1).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());

        app.click(found, R.id.button_back_to);
        pass(3100);
        assertEquals("The tree hole has been thrown back", ShadowToast.getTextOfLatestToast());
        assertTrue(found.isFinishing());
        // Throwing the hole back clears the holder, records the seeker in thrownBy, and leaves the
        // seek count at 2.
        assertEquals(0, t.holderId);
        assertTrue(t.thrownBy.contains(user("b4@example.com").id));
        assertEquals("2", text(main, R.id.text_seek_num));
    }

    @Test
    public void reportAFoundTreeHole() {
        TreeHoleState.TreeHole t = hole(st.newUser("a9@example.com", "secret12", "Ada"), "report me", null);
        FragmentActivity found = seek(signIn("b9@example.com"));
        app.click(found, R.id.text_report);
        FragmentActivity report = app.next();
        assertTrue(TestApp.page(report) instanceof ReportPageFgm);
        // The report page receives type 2 and the hole's id as intent extras.
        assertEquals(2, report.getIntent().getIntExtra("type", -1));
        assertEquals(t.id, report.getIntent().getIntExtra("id", -1));
    }

    @Test
    public void respondStartsATreeHoleChatThatTheAuthorAnswers() {
        // Signing in once registers the author as an app user. The later signIn for b7 signs the
        // author out again.
        signIn("a7@example.com");
        TreeHoleState.TreeHole t = hole(user("a7@example.com"), "help me", null);
        FragmentActivity found = seek(signIn("b7@example.com"));
        app.click(found, R.id.button_respond);
        FragmentActivity chat = app.next();
        assertTrue(TestApp.page(chat) instanceof ChatFgm);
        assertEquals("Secret", text(chat, R.id.text_bar_title));
        TestApp.type(chat, R.id.edit_content, "hi there");
        app.click(chat, R.id.text_send);
        // The first message moves the hole's state from 0 to 1. The text is stored as JSON under
        // "msg".
        assertEquals(1, t.state);
        assertEquals(1, t.messages.size());
        assertEquals("{\"msg\":\"hi there\"}", t.messages.get(0).content);
        assertTrue(texts(chat).contains("hi there"));
        // After a response is sent, the found page hides its linear_found block.
        assertEquals(View.GONE, found.findViewById(R.id.linear_found).getVisibility());

        // The author: My Tree Holes, the delivered one, who responded.
        FragmentActivity main = signIn("a7@example.com");
        // Signing in as the author again shows the author's side of the same hole.
        app.click(main, R.id.frame_my_tree_hole);
        FragmentActivity mine = app.next();
        assertTrue(TestApp.page(mine) instanceof MyTreeHoleFgm);
        assertTrue(texts(mine).contains("help me"));
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        // Row 0 is the author's only delivered hole.
        list.getChildAt(0).findViewById(R.id.layout_item).performClick();
        FragmentActivity mineHole = app.next();
        app.click(mineHole, R.id.button_view_respose);
        FragmentActivity reply = app.next();
        assertEquals("b7", text(reply, R.id.text_bar_title));
        assertTrue(texts(reply).contains("hi there"));
        TestApp.type(reply, R.id.edit_content, "thanks");
        app.click(reply, R.id.text_send);
        assertEquals(2, t.messages.size());
        // The second message is written under the author's id.
        assertEquals(user("a7@example.com").id, t.messages.get(1).userId);
        assertTrue(texts(reply).contains("thanks"));
    }

    @Test
    public void sendAVoiceMessageInATreeHoleChat() {
        TreeHoleState.TreeHole t = hole(st.newUser("a8@example.com", "secret12", "Ava"), "listen", null);
        FragmentActivity found = seek(signIn("b8@example.com"));
        app.click(found, R.id.button_respond);
        FragmentActivity chat = app.next();
        app.click(chat, R.id.ivVoice);
        recordVoice();
        assertEquals(1, t.messages.size());
        TreeHoleState.Message m = t.messages.get(0);
        assertEquals(2, m.type);
        // A voice message has type 2. Its JSON names the extension "amr" while the uploaded file
        // name ends in ".aac".
        assertTrue(m.content, m.content.contains("\"ext\":\"amr\"") && m.content.contains(".aac"));
        assertEquals(1, t.state);
        // "2" is the bubble's length, matching the 2 s recorded.
        assertTrue(texts(chat).toString(), texts(chat).contains("2")); // the bubble's length in seconds
    }

    @Test
    public void myTreeHolesListsBothTabsAndClearsOne() {
        FragmentActivity main = signIn("c1@example.com");
        State.User me = user("c1@example.com");
        hole(me, "mine delivered", null);
        TreeHoleState.TreeHole other = hole(st.newUser("c2@example.com", "secret12", "Cy"), "found by me", null);
        // Setting holderId to this user and an acceptTime makes this a hole this user has found,
        // so it shows only under the Found tab.
        other.holderId = me.id;
        other.acceptTime = State.now();
        app.click(main, R.id.frame_my_tree_hole);
        FragmentActivity mine = app.next();
        assertTrue(texts(mine).contains("mine delivered"));
        assertFalse(texts(mine).contains("found by me"));
        app.click(mine, R.id.text_found);
        assertTrue(texts(mine).contains("found by me"));
        assertFalse(texts(mine).contains("mine delivered"));

        app.click(mine, R.id.frame_title_right);
        assertTrue(TestApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString(),
                TestApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(mine.getString(R.string.are_you_real_clear)));
        // btn2 confirms the clear. Only the found hole is released, its holderId goes back to 0,
        // and the delivered hole stays listed.
        clickInDialog(R.id.btn2);
        assertEquals("Cleared", ShadowToast.getTextOfLatestToast());
        assertFalse(texts(mine).contains("found by me"));
        assertEquals(0, other.holderId);
        app.click(mine, R.id.text_for_delivery);
        assertTrue(texts(mine).contains("mine delivered"));
    }

    @Test
    public void editTreeHolePageOpensThroughStartTool() {
        FragmentActivity main = signIn("e1@example.com");
        // The edit page is reached through StartTool directly, not by a click.
        StartTool.INSTANCE.start(main, PageEnum.EditTreeHole);
        FragmentActivity edit = app.next();
        assertTrue(TestApp.page(edit) instanceof EditTreeHoleFgm);
        assertTrue(texts(edit).toString(), texts(edit).contains("Edit tree hole"));
        app.click(edit, R.id.image_voice);
        // The voice button opens a popup whose timer starts at 00:00.
        assertTrue(TestApp.texts(topWindow()).contains("00:00"));
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void deliveryChecksContentAndShowsTheServersRefusal() {
        FragmentActivity main = signIn("r1@example.com");
        app.click(main, R.id.frame_delivery);
        pickInDialog(0);
        FragmentActivity release = app.next();
        // Submitting with no text stores nothing, keeps the page open and shows no gif.
        app.click(release, R.id.frame_title_right);
        pass(3100);
        assertTrue(ts.holes.isEmpty());
        assertFalse(release.isFinishing());
        assertEquals(View.GONE, release.findViewById(R.id.image_gif).getVisibility());

        // With all deliveries used, the server refuses and the page shows its message and stays
        // open.
        user("r1@example.com").publishUsed = 3;
        TestApp.type(release, R.id.edit_text, "too many");
        app.click(release, R.id.frame_title_right);
        pass(3100);
        assertTrue(texts(release).contains("No more deliveries today"));
        assertTrue(ts.holes.isEmpty());
        assertFalse(release.isFinishing());
    }

    @Test
    public void chatRulesEmptyTextAndNoResponseYet() {
        FragmentActivity main = signIn("r2@example.com");
        TreeHoleState.TreeHole t = hole(user("r2@example.com"), "nobody yet", null);
        app.click(main, R.id.frame_my_tree_hole);
        FragmentActivity mine = app.next();
        ((RecyclerView) mine.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.layout_item).performClick();
        FragmentActivity mineHole = app.next();
        // For a hole nobody has responded to, "view response" opens no page.
        app.click(mineHole, R.id.button_view_respose);
        assertNoPageOpened();

        FragmentActivity found = seek(signIn("r3@example.com"));
        app.click(found, R.id.button_respond);
        FragmentActivity chat = app.next();
        // Sending an empty message adds no message and leaves the state at 0.
        app.click(chat, R.id.text_send);
        assertTrue(t.messages.isEmpty());
        assertEquals(0, t.state);
    }
}
