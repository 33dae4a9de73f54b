/*
 * Robolectric tests drive the app's Mine tab, profile editing, level, gift wall, task centre and
 * user home pages against a stub server whose State the tests seed and read directly. Each test
 * gets a fresh TestApp in setUp and stops it in tearDown. Between those, a test writes follows,
 * topics, gifts or blocks into st, acts through clicks that open the next started page, and checks
 * both the laid-out texts and the State fields the server changed. The helpers share the me and
 * main fields, so a test must sign in before reading me.
 */
package com.rentera.foreign.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentera.apistub.State;
import com.rentera.apistub.TopicState;
import com.rentera.foreign.R;
import com.rentera.foreign.TestApp;
import com.rentera.foreign.ui.page.mine.*;
import com.rentera.foreign.ui.page.user.UserHomePageFgm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Mine tab and user home page jobs, through the app from its start. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    private static int seq;
    private TestApp app;
    /**
     * The stub server's State, taken from the app in setUp; tests seed it before opening pages and
     * check it after clicks.
     */
    private State st;
    /**
     * Set only by signIn, so it stays null in a test until that test signs in.
     */
    private State.User me;

    @Before
    public void setUp() throws Exception {
        // A new app per test, so State seeded by one test never reaches another.
        app = new TestApp();
        st = app.server.state;
    }

    @After
    public void tearDown() {
        app.stop();
    }

    // ------------------------------------------------------------------ helpers

    private State.User user(String nick) {
        // Uses the same email pattern and password as signIn, but the user is only created in
        // State, not signed in through the app.
        State.User u = st.newUser(nick.toLowerCase() + (++seq) + "@mine.test", "secret12", nick);
        // Fixed accountInfo and birth values are set on the seeded user before any page reads
        // them.
        u.accountInfo = 1;
        u.birth = "1990-01-01";
        return u;
    }

    /** Signs in through the app as a new user (me); returns Main, on its square tab. */
    private FragmentActivity signIn(String nick) {
        // The email is built here so the same string can find the signed-in user's State record
        // afterwards.
        String email = nick.toLowerCase() + (++seq) + "@mine.test";
        FragmentActivity main = app.signIn(email, "secret12", nick);
        // Reads the account back from State by email, giving tests direct access to the signed-in
        // user's fields.
        me = st.byEmail(email);
        return main;
    }

    /** Opens the Mine tab of Main, which loads it. */
    private FragmentActivity mine(FragmentActivity main) {
        app.click(main, R.id.text_tab_mine);
        return main;
    }

    /** The Mine tab's page view inside Main. */
    private static View mineView(FragmentActivity main) {
        // Finds the tab fragment by tag "main_mine" among the child fragments of the page that
        // TestApp.page returns for Main.
        return TestApp.page(main).getChildFragmentManager().findFragmentByTag("main_mine").getView();
    }

    private FragmentActivity mine(String nick) {
        return mine(signIn(nick));
    }

    private TopicState.Topic topic(State.User u, String content) {
        TopicState.Topic t = new TopicState.Topic();
        t.id = st.nextId();
        t.userId = u.id;
        t.content = content;
        t.createTime = State.now();
        // Registers the topic in the TopicState part's map under its new id, with the current time
        // as creation time.
        st.part(TopicState.class).topics.put(t.id, t);
        return t;
    }

    /** Clicks a view of a page, opens what it starts. */
    private FragmentActivity open(Activity from, int id) {
        app.click(from, id);
        return app.next();
    }

    private void click(View root, int id) {
        // Accepts the root itself when it carries the id, as when a caller passes a row and the
        // row's own id.
        View v = root.getId() == id ? root : root.findViewById(id);
        // The failure names the id by its resource entry name rather than its number, so the
        // message is readable.
        if (v == null) fail("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
        v.performClick();
        // Settles the app after the click so the caller's next assertions see what the click
        // caused.
        app.settle();
    }

    /** The shown row of a list whose texts hold the text. */
    private static View row(Activity a, int listId, String text) {
        // Searches the whole window of the activity for the list.
        return row(a, a.getWindow().getDecorView(), listId, text);
    }

    private static View row(Activity a, View root, int listId, String text) {
        RecyclerView rv = root.findViewById(listId);
        // Forces a layout first, because a RecyclerView has no child rows until it is measured and
        // laid out.
        layout(a);
        // Only attached children are searched, so a row scrolled out of the 480x800 area is not
        // found.
        for (int i = 0; i < rv.getChildCount(); i++)
            if (TestApp.texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        // The message lists every text of the list, which shows what was on screen instead.
        throw new AssertionError("no row " + text + " in " + TestApp.texts(rv));
    }

    private static void layout(Activity a) {
        View d = a.getWindow().getDecorView();
        // Exact 480 by 800 pixel specs give the decor view a fixed size, so lists lay out the same
        // rows every time.
        d.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 480, 800);
    }

    private static List<String> texts(Activity a) {
        layout(a);
        return TestApp.texts(a.getWindow().getDecorView());
    }

    /** The view with the id in the newest window that has one (popups included). */
    @SuppressWarnings("unchecked")
    private static View shown(int id) throws Exception {
        // WindowManagerGlobal keeps the root views of every window, dialogs and popups included,
        // which findViewById on an activity cannot reach.
        Object g = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field f = g.getClass().getDeclaredField("mViews");
        f.setAccessible(true);
        List<View> views = (List<View>) f.get(g);
        // Walks backwards because newer windows sit later in the list, so a popup's view wins over
        // one in the activity below it.
        for (int i = views.size() - 1; i >= 0; i--) {
            View v = views.get(i).findViewById(id);
            if (v != null) return v;
        }
        throw new AssertionError("nothing shows " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
    }

    /** Forgets what was started so far (Main's own permission request among them). */
    private static void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    private static String toast() {
        // Null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    // ------------------------------------------------------------------ the Mine tab, my dynamics and friend lists

    @Test
    public void mineShowsMyHeaderCountsAndPagesOfMyDynamics() {
        // Fred will follow back and so become a friend; Fay only follows, so she is a fan.
        State.User friend = user("Fred"), fan = user("Fay");
        FragmentActivity main = signIn("Mona");
        st.follow(me.id, friend.id);
        st.follow(friend.id, me.id);
        st.follow(fan.id, me.id);
        // Eleven posts of mine, each liked once by Fay, so more posts exist than the first page
        // shows.
        for (int i = 1; i <= 11; i++) topic(me, "post " + i).likes.add(fan.id);
        me.desc = "hello there";
        mine(main);
        List<String> t = texts(main);
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("Mona", "hello there", "post 11", "11")));
        assertTrue(t.toString(), t.contains(main.getString(R.string.id) + me.idNo));
        TextView friends = main.findViewById(R.id.text_friend_number), fans = main.findViewById(R.id.text_fans_number);
        assertEquals("1", friends.getText().toString());
        // Both Fred and Fay follow me, so fans are 2 while friends, the mutual follows, are 1.
        assertEquals("2", fans.getText().toString());
        RecyclerView rv = mineView(main).findViewById(R.id.recycler_view);
        // One leading item plus the first ten dynamics, before any scrolling.
        assertEquals(1 + 10, rv.getAdapter().getItemCount());
        layout(main);
        // The list is laid out first since it can only scroll once laid out; the large offset
        // reaches the end, which loads the eleventh dynamic.
        rv.scrollBy(0, 100000);
        app.settle();
        assertEquals(1 + 11, rv.getAdapter().getItemCount());
    }

    @Test
    public void friendListsShowTheirUsersAndFollowBack() {
        State.User friend = user("Finn"), fan = user("Faye");
        FragmentActivity main = signIn("Max");
        st.follow(me.id, friend.id);
        st.follow(friend.id, me.id);
        st.follow(fan.id, me.id);
        // Finn follows back and is a friend; Faye only follows me, so only Finn belongs on the
        // friends tab.
        FragmentActivity list = open(mine(main), R.id.linear_friend);
        assertTrue(TestApp.page(list) instanceof FriendListFgm);
        assertTrue(texts(list).contains("Finn"));
        assertFalse(texts(list).contains("Faye"));
        app.click(list, R.id.text_fans);
        View row = row(list, R.id.recycler_view, "Faye");
        assertTrue(TestApp.texts(row).contains(list.getString(R.string.follow_back_to_be_friends)));
        // Following a fan back makes the two mutual followers, which State reports as friends.
        click(row, R.id.text_follow_status);
        assertTrue(st.friends(me.id, fan.id));
        // The row is looked up again rather than reused, since the list may rebind its rows after
        // the change.
        assertTrue(TestApp.texts(row(list, R.id.recycler_view, "Faye")).contains(list.getString(R.string.h_follow)));
        app.click(list, R.id.text_follow);
        // On the follow tab, clicking Finn's status unfollows him, which drops him from the list.
        click(row(list, R.id.recycler_view, "Finn"), R.id.text_follow_status);
        assertFalse(st.follows(me.id, friend.id));
        assertFalse(texts(list).contains("Finn"));
    }

    @Test
    public void followFromListRefusedShowsServerText() {
        State.User fan = user("Bo");
        FragmentActivity main = signIn("Cy");
        st.follow(fan.id, me.id);
        // Puts me into the fan's entry of blacks, so the server refuses my follow and its message
        // reaches the toast.
        st.set(st.blacks, fan.id).add(me.id);
        FragmentActivity list = open(mine(main), R.id.linear_fans);
        click(row(list, R.id.recycler_view, "Bo"), R.id.text_follow_status);
        assertEquals("You can't follow this user", toast());
        assertFalse(st.follows(me.id, fan.id));
    }

    // ------------------------------------------------------------------ editing the profile

    private FragmentActivity main;

    private FragmentActivity personalData(String nick) {
        // Kept in the field so a test can later check the Mine tab after editing the profile.
        main = mine(nick);
        FragmentActivity data = open(main, R.id.linear_mine_data);
        assertTrue(TestApp.page(data) instanceof PersonalDataFgm);
        return data;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start runs: the picked file is decoded for real
    public void avatarPickedFromGalleryIsUploadedAndShown() throws Exception {
        FragmentActivity data = personalData("Ava");
        // Permissions are granted up front so opening the head options is not stopped by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        app.click(data, R.id.linear_head);
        // The option is found in the newest window, the popup the head row opened, and it starts
        // the gallery pick.
        click(shown(R.id.text_2), R.id.text_2);
        Intent pick = shadowOf(data).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 40 by 30 PNG is written to the cache and handed back as the pick result, so the
        // decode has actual image data.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(data).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        app.settle();
        assertEquals("Saved", toast());
        assertNotNull(me.avatar);
        // The avatar value ends in a file name that must exist in the server's upload directory.
        assertTrue(new File(app.server.uploadDir, me.avatar.substring(me.avatar.lastIndexOf('/') + 1)).exists());
    }

    @Test
    public void nickAndSignatureAreSavedAndShownBack() {
        FragmentActivity data = personalData("Nia");
        FragmentActivity nick = open(data, R.id.linear_nickname);
        assertTrue(TestApp.page(nick) instanceof ModifyNickFgm);
        app.click(nick, R.id.frame_title_right); // empty: nothing is sent, the page stays
        assertEquals("Nia", me.nick);
        assertFalse(nick.isFinishing());
        // Typing a name and saving again updates State and closes the page.
        TestApp.type(nick, R.id.edit_text, "Nina");
        app.click(nick, R.id.frame_title_right);
        assertEquals("Nina", me.nick);
        assertTrue(nick.isFinishing());
        FragmentActivity sign = open(data, R.id.linear_signature);
        assertTrue(TestApp.page(sign) instanceof ModifySignFgm);
        // Saving an empty signature leaves desc unset, matching the empty nick case above.
        app.click(sign, R.id.frame_title_right);
        assertNull(me.desc);
        TestApp.type(sign, R.id.edit_text, "Sunny days");
        app.click(sign, R.id.frame_title_right);
        assertEquals("Sunny days", me.desc);
        assertTrue(sign.isFinishing());
        assertTrue(texts(data).containsAll(java.util.Arrays.asList("Nina", "Sunny days")));
        // The Mine tab in main shows the new values too, not only the profile page.
        assertTrue(TestApp.texts(mineView(main)).containsAll(java.util.Arrays.asList("Nina", "Sunny days")));
    }

    @Test
    public void birthdayAndCountryAreSaved() {
        FragmentActivity data = personalData("Bea");
        app.click(data, R.id.linear_birthday);
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The picker's confirm button is found by its text; findByText gives it an id when it has
        // none so click can look it up.
        click(picker.getWindow().getDecorView(), findByText(picker.getWindow().getDecorView(), data.getString(R.string.enter)).getId());
        // Confirming without moving the picker is expected to store today's date, in yyyy-MM-dd as
        // the default time zone formats it.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), me.birth);
        FragmentActivity countries = open(data, R.id.linear_country);
        // Picks the row of country 3, saves, then hands the country page's result back to the
        // profile page.
        click(row(countries, R.id.recycler_view, st.countryName(3)), R.id.layout_item);
        app.click(countries, R.id.frame_title_right);
        app.returnResult(data, countries);
        assertEquals(3, me.countryId);
        assertTrue(texts(data).contains(st.countryName(3)));
    }

    private static View findByText(View root, String text) {
        // Depth-first over the tree: the first TextView with exactly this text in child order
        // wins, and null means none matched.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            // A generated id gives the match an id that findViewById can later use to find it.
            if (root.getId() == View.NO_ID) root.setId(View.generateViewId());
            return root;
        }
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findByText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    @Test
    public void genderIsPickedAndSavedAndEmailFormSendsNothing() throws Exception {
        FragmentActivity data = personalData("Gil");
        // The signed-in user starts with sex 1; choosing index 0 below is expected to change it to
        // 0.
        assertEquals(1, me.sex);
        app.click(data, R.id.linear_gender);
        ((jsc.kit.wheel.base.WheelItemView) shown(R.id.wheel_view)).setSelectedIndex(0); // "Man"
        click(shown(R.id.text_enter), R.id.text_enter);
        assertEquals(0, me.sex);
        assertEquals(data.getString(R.string.man), ((TextView) data.findViewById(R.id.text_sex)).getText().toString());
        FragmentActivity email = open(data, R.id.linear_email);
        assertTrue(TestApp.page(email) instanceof EditEmailFgm);
        TestApp.type(email, R.id.edit_email, "new@mine.test");
        app.click(email, R.id.button_submit);
        // Submitting the email form leaves the stored email as it was.
        assertNotEquals("new@mine.test", me.email);
    }

    // ------------------------------------------------------------------ level, gift wall, tasks and other pages

    @Test
    public void levelShowsEachKindAndItsTiers() {
        FragmentActivity data = personalData("Leo");
        // With 120 in exp[0] and 5 in exp[1], the page is expected to show Wealth 2 with 1000, and
        // Charm 1 with 100 once charm is chosen.
        me.exp[0] = 120;
        me.exp[1] = 5;
        FragmentActivity level = open(data, R.id.linear_level);
        assertTrue(TestApp.page(level) instanceof LevelFgm);
        assertTrue(texts(level).toString(), texts(level).containsAll(java.util.Arrays.asList("Wealth 2", "1000")));
        assertEquals(1000, ((android.widget.SeekBar) level.findViewById(R.id.seekbar2)).getMax()); // the bar's end is the label's
        app.click(level, R.id.text_charm_level);
        assertTrue(texts(level).toString(), texts(level).containsAll(java.util.Arrays.asList("Charm 1", "100")));
        // Charm is selected when the tiers page opens, so its intent carries type 1.
        FragmentActivity tiers = open(level, R.id.linear_level_description);
        assertTrue(TestApp.page(tiers) instanceof LevelInstructionsFgm);
        assertEquals(1, tiers.getIntent().getIntExtra("type", -1));
        assertTrue(texts(tiers).toString(), texts(tiers).containsAll(java.util.Arrays.asList("100", "1000")));
    }

    @Test
    public void giftWallShowsDiamondAndGoldGiftsReceived() {
        State.User giver = user("Gus");
        FragmentActivity main = signIn("Gia");
        // Gift 2 given three times and gift 5 once; the wall shows them as Heart*3 and Cake*1.
        give(giver, me, 2, 3);
        give(giver, me, 5, 1);
        FragmentActivity wall = open(mine(main), R.id.linear_gift_wall);
        assertTrue(TestApp.page(wall) instanceof GiftWallFgm);
        assertTrue(texts(wall).toString(), texts(wall).contains("Heart*3"));
        assertFalse(texts(wall).contains("Cake*1"));
        // Switching to the gold tab swaps which gift shows, so each tab lists only its own kind.
        app.click(wall, R.id.text_gold_gift);
        assertTrue(texts(wall).contains("Cake*1"));
        assertFalse(texts(wall).contains("Heart*3"));
    }

    private void give(State.User from, State.User to, int giftId, int count) {
        State.GiftGiven g = new State.GiftGiven();
        g.id = st.nextId();
        g.from = from.id;
        g.to = to.id;
        g.giftId = giftId;
        g.count = count;
        g.time = System.currentTimeMillis();
        st.giftsGiven.add(g);
    }

    @Test
    public void taskCenterListsTasksAndGoesToOne() {
        FragmentActivity main = signIn("Tia");
        // An entry of today's date plus ":1" marks today's first daily task as done.
        me.tasksDone.add(State.today() + ":1"); // today's "Publish a dynamic" is done
        FragmentActivity tasks = open(mine(main), R.id.linear_task_center);
        assertTrue(TestApp.page(tasks) instanceof TaskCenterFgm);
        assertTrue(texts(tasks).toString(), texts(tasks).containsAll(java.util.Arrays.asList("Publish a dynamic", "Complete your profile")));
        // Clears pages started so far, so the null check below only sees what the done task's
        // button would start.
        drain();
        assertEquals(View.VISIBLE, row(tasks, R.id.recycler_view_day_task, "Publish a dynamic").findViewById(R.id.linear_gold).getVisibility());
        click(row(tasks, R.id.recycler_view_day_task, "Publish a dynamic"), R.id.text_go); // done: ignored
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(row(tasks, R.id.recycler_view_newbie_task, "Complete your profile"), R.id.text_go);
        assertTrue(TestApp.page(app.next()) instanceof PersonalDataFgm);
        // This task's button closes the task centre and sends Main to its square tab instead of
        // opening a page.
        click(row(tasks, R.id.recycler_view_day_task, "Comment on a dynamic"), R.id.text_go);
        assertTrue(tasks.isFinishing());
        assertTrue(main.findViewById(R.id.text_tab_square).isSelected()); // Main shows the square
    }

    @Test
    public void cropAndBirthdayPagesOpenThroughStartTool() {
        FragmentActivity main = mine("Cal");
        // Both pages are opened directly through StartTool rather than by clicks.
        com.rentera.frame.ui.controller.StartTool.INSTANCE.start(main, com.rentera.frame.controller.PageEnum.HeadTailoring);
        FragmentActivity crop = app.next();
        assertTrue(TestApp.page(crop) instanceof HeadTailoringFgm);
        app.click(crop, R.id.text_done);
        assertTrue(crop.isFinishing());
        com.rentera.frame.ui.controller.StartTool.INSTANCE.start(main, com.rentera.frame.controller.PageEnum.ModifyBirthday);
        assertTrue(TestApp.page(app.next()) instanceof ModifyBirthdayFgm);
    }

    // ------------------------------------------------------------------ user home pages

    /** Mine, the follows list, then the user's row: their home page. */
    private FragmentActivity home(State.User u) {
        // follows signs in first, so home must come before any other sign-in in a test.
        FragmentActivity list = follows(u);
        click(row(list, R.id.recycler_view, u.nick), R.id.layout_item);
        FragmentActivity home = app.next();
        assertTrue(TestApp.page(home) instanceof UserHomePageFgm);
        return home;
    }

    private FragmentActivity follows(State.User u) {
        FragmentActivity main = signIn("Hal");
        // Only me follows u, which puts u on my follow list and gives u one fan.
        st.follow(me.id, u.id);
        return open(mine(main), R.id.linear_follow);
    }

    @Test
    public void userHomePageShowsTheUserFollowUnfollowChatAndDynamic() {
        State.User u = user("Uma");
        u.desc = "about me";
        topic(u, "uma post");
        FragmentActivity home = home(u);
        assertTrue(texts(home).toString(), texts(home).containsAll(java.util.Arrays.asList("Uma", "about me", "uma post")));
        assertEquals("1", ((TextView) home.findViewById(R.id.text_fans_number)).getText().toString());
        app.click(home, R.id.text_cancel_follow);
        assertFalse(st.follows(me.id, u.id));
        // Cancelling the follow drops u's fan count from 1 to 0 and shows the follow button.
        assertEquals("0", ((TextView) home.findViewById(R.id.text_fans_number)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.text_follow).getVisibility());
        app.click(home, R.id.text_follow);
        assertTrue(st.follows(me.id, u.id));
        assertEquals(View.VISIBLE, home.findViewById(R.id.text_cancel_follow).getVisibility());
        FragmentActivity chat = open(home, R.id.text_chat);
        // The chat page gets the user's numeric id as a string extra.
        assertEquals(String.valueOf(u.id), chat.getIntent().getStringExtra("contactId"));
        click(row(home, R.id.recycler_view, "uma post"), R.id.layout_item);
        FragmentActivity detail = app.next();
        assertEquals("DynamicDetailFgm", TestApp.page(detail).getClass().getSimpleName());
    }

    @Test
    public void userHomePageMutesBlocksAndReports() throws Exception {
        State.User u = user("Vic");
        FragmentActivity home = home(u);
        app.click(home, R.id.frame_title_right);
        click(shown(R.id.text_do_not_disturb), R.id.text_do_not_disturb);
        // Muting adds u to my entry in disturbs.
        assertTrue(st.disturbs.get(me.id).contains(u.id));
        assertEquals("Notifications from Vic are muted", toast());
        app.click(home, R.id.frame_title_right);
        click(shown(R.id.text_report), R.id.text_report);
        FragmentActivity report = app.next();
        // The report page gets type 3 and the user's id.
        assertEquals(3, report.getIntent().getIntExtra("type", -1));
        assertEquals(u.id, report.getIntent().getIntExtra("id", -1));
        app.click(home, R.id.frame_title_right);
        click(shown(R.id.text_black), R.id.text_black);
        // Blocking stores the block in State and closes the home page.
        assertTrue(st.blocked(me.id, u.id));
        assertTrue(home.isFinishing());
    }

    @Test
    public void ownHomePageLinksToGiftWallLikesFollowsAndFans() {
        FragmentActivity main = signIn("Ola");
        topic(me, "my own post");
        // Arguments run left to right, so mine(main) opens the tab before mineView looks it up.
        click(row(mine(main), mineView(main), R.id.recycler_view, "my own post"), R.id.layout_item);
        FragmentActivity detail = app.next();
        layout(detail);
        // Tapping my own avatar in the detail opens my own home page, where linear_mine is hidden.
        app.click(detail, R.id.image_head);
        FragmentActivity home = app.next();
        assertTrue(TestApp.page(home) instanceof UserHomePageFgm);
        assertEquals(View.GONE, home.findViewById(R.id.linear_mine).getVisibility());
        assertTrue(TestApp.page(open(home, R.id.linear_gift)) instanceof GiftWallFgm);
        assertEquals("PraiseCommentFgm", TestApp.page(open(home, R.id.linear_like)).getClass().getSimpleName());
        // The follow and fans pages get types 1 and 2.
        assertEquals(1, open(home, R.id.linear_follow).getIntent().getIntExtra("type", -1));
        assertEquals(2, open(home, R.id.linear_fans).getIntent().getIntExtra("type", -1));
    }

    @Test
    public void homePageOfAMissingUserTellsAndCloses() {
        State.User u = user("Zed");
        FragmentActivity list = follows(u);
        View row = row(list, R.id.recycler_view, "Zed");
        // Removed after the row was shown, so the list still offers a user the server no longer
        // knows.
        st.users.remove(u.id); // the account is gone before the row is tapped
        click(row, R.id.layout_item);
        FragmentActivity home = app.next();
        // The home page closes itself after showing a non-empty toast.
        assertTrue(home.isFinishing());
        assertNotNull(toast());
        assertFalse(toast().isEmpty());
    }
}
