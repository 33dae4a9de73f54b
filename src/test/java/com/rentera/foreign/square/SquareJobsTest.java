/*
 * Drives the square screens of the app under Robolectric, from sign-in through feeds, dynamic
 * details, comments, reports, publishing, search and photo picking, against the server state held
 * in `app.server.state`. Each test seeds users, topics, comments or groups straight into `State`
 * and its parts, clicks through views found by id and shown text, then checks shown texts, toasts,
 * the latest dialog or popup, and the state the app's requests changed. The lookup helpers search
 * view trees and nested fragment managers depth-first. Every click helper calls `app.settle()`
 * before returning, so posted work and replies have run before the next assertion.
 */
package com.rentera.foreign.square;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentera.apistub.GroupState;
import com.rentera.apistub.State;
import com.rentera.apistub.TopicState;
import com.rentera.foreign.R;
import com.rentera.foreign.TestApp;
import com.rentera.foreign.ui.page.square.CommentDetailFgm;
import com.rentera.foreign.ui.page.square.DynamicDetailFgm;
import com.rentera.foreign.ui.page.square.ReportPageFgm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Square jobs, driven through the app from its start against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class SquareJobsTest {
    /**
     * A fresh app per test, built in `setUp` and stopped in `tearDown`, so no state carries from
     * one test to the next.
     */
    private TestApp app;
    /**
     * The server's whole state, which the tests both seed and inspect after the app acts.
     */
    private State st;
    /**
     * The topic part of that state, held once so the helpers write into the same topic and comment
     * maps the tests later assert on.
     */
    private TopicState ts;

    @Before
    public void setUp() throws Exception {
        // JUnit runs this before every test, so each test starts with a new app and server.
        app = new TestApp();
        st = app.server.state;
        // Later assertions such as `t.likes.contains(me().id)` read objects in this part, so
        // changes made through the app show up here.
        ts = st.part(TopicState.class);
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, pass or fail, so the app from one test is always stopped before
        // the next builds its own.
        app.stop();
    }

    // ------------------------------------------------------------------ helpers

    private TopicState.Topic topic(State.User u, String content) {
        // Stores a topic directly in the state, skipping the app, under a new id from
        // `st.nextId()`. It uses label "Life" and channel 1, and callers override fields on the
        // returned object. For example, `topic(bob, "Elsewhere").channelId = 2` moves that topic
        // to channel 2.
        TopicState.Topic t = new TopicState.Topic();
        t.id = st.nextId();
        t.userId = u.id;
        t.content = content;
        t.label = "Life";
        t.channelId = 1;
        t.createTime = State.now();
        ts.topics.put(t.id, t);
        return t;
    }

    private State.User user(String nick) {
        // The nick plus `System.nanoTime()` makes each email distinct. That lets several tests
        // create a user called "Bob" against one state, and lets
        // `hotFeedShowsChannelsAndTopicsAndOpensAChannel` and others call `user` freely without
        // email clashes.
        return st.newUser(nick.toLowerCase() + System.nanoTime() + "@sq.test", "secret12", nick);
    }

    private State.User me() {
        // Every test here calls this only after `signIn()`, which is when the user with this email
        // is looked up for asserts on likes, history and avatar.
        return st.byEmail("ann@sq.test");
    }

    private FragmentActivity signIn() {
        // Signs in with the same email that `me()` looks up, and returns the main activity the
        // tests click through.
        return app.signIn("ann@sq.test", "secret12", "Ann");
    }

    static View root(FragmentActivity a) {
        // The decor view holds the activity's whole window, so text searches also reach title-bar
        // views such as `frame_title_right`.
        return a.getWindow().getDecorView();
    }

    static List<String> texts(FragmentActivity a) {
        return TestApp.texts(root(a));
    }

    /** The view of a child page (type argument as given, -1 any) that the host shows. */
    static View pageView(FragmentActivity a, Class<?> cls, int type) {
        // Searches the activity's fragments and then each one's child fragments, and fails with
        // the class's simple name when nothing matches. Feeds inside tabbed pages are child
        // fragments, so a flat lookup would miss them.
        Fragment f = find(a.getSupportFragmentManager().getFragments(), cls, type);
        assertNotNull(cls.getSimpleName(), f);
        return f.getView();
    }

    private static Fragment find(List<Fragment> l, Class<?> cls, int type) {
        for (Fragment f : l) {
            // A fragment without arguments counts as type 0. A type of 0 therefore also matches
            // such fragments, while -1 skips the check entirely.
            int t = f.getArguments() == null ? 0 : f.getArguments().getInt("type");
            // The fragment itself is tested before its children, so the first match in pre-order
            // wins. For example, `NearbyFocusFgm` with type 0 is the nearby feed and with type 1
            // the followed feed, as the nearby test picks them.
            if (cls.isInstance(f) && (type < 0 || t == type)) return f;
            // Returns the first hit from a child manager at once, so sibling fragments later in
            // the list are only searched when this branch has none.
            Fragment c = find(f.getChildFragmentManager().getFragments(), cls, type);
            if (c != null) return c;
        }
        return null;
    }

    /** The view with this id whose texts show `text` (the row of a list). */
    static View row(View root, int id, String text) {
        // Checks the outer view before its children, so when rows nest the outermost view with
        // this id that shows `text` is returned. For example, a list row `layout_item` holding
        // "First!" is returned instead of a smaller `layout_item` inside it.
        if (root.getId() == id && TestApp.texts(root).contains(text)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = row(g.getChildAt(i), id, text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Clicks the view with this id in the row that shows `text`. */
    void clickIn(View root, int rowId, String text, int id) {
        // The assertion message lists the texts under `root`, which shows what was on screen when
        // the row was missing.
        View r = row(root, rowId, text);
        assertNotNull("no row " + text + " in " + TestApp.texts(root), r);
        (id == rowId ? r : r.findViewById(id)).performClick();
        // Lets the click's posted work and any request it sends finish before the caller asserts.
        app.settle();
    }

    void clickText(View root, String text) {
        View v = row(root, -1, text);
        if (v == null) v = textView(root, text);
        assertNotNull("no " + text + " in " + TestApp.texts(root), v);
        v.performClick();
        app.settle();
    }

    static View textView(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = textView(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    static View popup() {
        // Reads the latest popup window recorded by Robolectric's application shadow. Callers use
        // it right after the click that opens the popup, since an earlier popup would be returned
        // otherwise.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static View dialog() {
        // The decor view of the newest dialog, so `findViewById` reaches its buttons and fields.
        // After a failed password the same dialog is still the latest one.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private void clickView(View v) {
        v.performClick();
        app.settle();
    }

    static String toast() {
        // Robolectric returns null here when no toast has been shown, which
        // `bannersOpenTheirLinkTheNoticesAndALockedRoom` checks for.
        return ShadowToast.getTextOfLatestToast();
    }

    static String str(int id) {
        // Assertions built from string resources follow the resource text rather than a copy of
        // it.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Signs in, opens the square's Tags tab, then the dynamic showing `content`. */
    private FragmentActivity openDetail(String content) {
        // Each call signs in again and opens the Tags tab, whose feed fragment is `HotFgm`.
        FragmentActivity main = signIn();
        app.click(main, R.id.text_tags);
        // Passing `layout_item` as both row and target clicks the whole row, which opens the
        // dynamic.
        clickIn(pageView(main, com.rentera.foreign.ui.page.square.index.HotFgm.class, -1), R.id.layout_item, content, R.id.layout_item);
        FragmentActivity detail = app.next();
        // Fails early if the row led to another page, before later clicks on detail ids can fail
        // in less clear ways.
        assertTrue(TestApp.page(detail) instanceof DynamicDetailFgm);
        return detail;
    }

    private GroupState.Group room(State.User owner, String name) {
        // Adds a group directly to the group part, with `idNo` as the decimal text of its id. Only
        // the owner joins, through `addMember` with the owner role, and callers set entry rules
        // such as `enterType` and `password` on the result.
        GroupState gs = st.part(GroupState.class);
        GroupState.Group g = new GroupState.Group();
        g.id = st.nextId();
        g.idNo = "" + g.id;
        g.name = name;
        g.ownerId = owner.id;
        g.createTime = State.now();
        gs.groups.put(g.id, g);
        gs.addMember(g, owner.id, GroupState.OWNER);
        return g;
    }

    private TopicState.Comment comment(TopicState.Topic t, State.User u, String content, int parentId) {
        // A `parentId` of 0 makes a top-level comment. Any other value is the id of the comment
        // replied to, as `replyToACommentAndSeeAllItsReplies` does with `top.id`.
        TopicState.Comment c = new TopicState.Comment();
        c.id = st.nextId();
        c.topicId = t.id;
        c.userId = u.id;
        c.parentId = parentId;
        c.content = content;
        c.createTime = State.now();
        ts.comments.put(c.id, c);
        return c;
    }

    // ------------------------------------------------------------------ feeds

    @Test
    public void hotFeedShowsChannelsAndTopicsAndOpensAChannel() {
        // Both topics in channel 1 belong to Bob, and "Elsewhere" sits in channel 2, so it must
        // not appear in the channel that opens.
        State.User bob = user("Bob");
        TopicState.Topic old = topic(bob, "Old but liked");
        // One like makes "Old but liked" the more popular topic, although it was created first.
        old.likes.add(bob.id);
        topic(bob, "Fresh one").channelId = 1;
        topic(bob, "Elsewhere").channelId = 2;
        FragmentActivity main = signIn();
        app.click(main, R.id.text_tags);
        View hot = pageView(main, com.rentera.foreign.ui.page.square.index.HotFgm.class, -1);
        List<String> shown = TestApp.texts(hot);
        // The channel names are not seeded here, so the hot feed gets them from the server's own
        // data.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Daily life", "Music", "Old but liked", "Fresh one", "Bob")));
        // The hot feed is expected to put the liked topic above the newer one.
        assertTrue(shown.indexOf("Old but liked") < shown.indexOf("Fresh one"));

        // The test expects "Daily life" to open channel 1, so the popular list shows both channel
        // 1 topics and leaves "Elsewhere" out.
        clickIn(hot, R.id.layout_item, "Daily life", R.id.layout_item);
        FragmentActivity channel = app.next();
        List<String> popular = texts(channel);
        assertTrue(popular.toString(), popular.contains("Daily life") && popular.contains("Old but liked") && !popular.contains("Elsewhere"));
        assertTrue(popular.indexOf("Old but liked") < popular.indexOf("Fresh one"));
        // The newest tab reverses the popular order, with the later-created "Fresh one" first.
        app.click(channel, R.id.text_newest);
        List<String> newest = texts(channel);
        assertTrue(newest.toString(), newest.indexOf("Fresh one") < newest.indexOf("Old but liked"));
    }

    @Test
    public void bannersOpenTheirLinkTheNoticesAndALockedRoom() {
        GroupState gs = st.part(GroupState.class);
        GroupState.Group g = room(user("Bob"), "Night owls");
        // A room with enter type 1 and a password asks for the password in a dialog before entry.
        g.enterType = 1;
        g.password = "owl123";
        // Appends a banner of type 2 whose `ids` is the room's id. With the banners already in the
        // seed, the test expects it at page 2, after the link at page 0 and the notices at page 1.
        st.seed.getAsJsonArray("banners").add(com.google.gson.JsonParser.parseString(
                "{\"id\": 3, \"type\": 2, \"ids\": " + g.id + ", \"image\": \"\", \"sort\": 3, \"state\": 1}"));
        FragmentActivity main = signIn();
        app.click(main, R.id.text_tags);
        // The pager is the first child of the `banner` view, and `tapBanner` casts it to a
        // `ViewPager`.
        ViewGroup pager = (ViewGroup) ((ViewGroup) pageView(main, com.rentera.foreign.ui.page.square.index.HotFgm.class, -1)
                .findViewById(R.id.banner)).getChildAt(0);
        tapBanner(pager, 0);
        // A link banner opens an external view intent, which Robolectric records instead of
        // starting it.
        android.content.Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://example.org/", web.getDataString());
        tapBanner(pager, 1);
        assertEquals("SystemNotificationFgm", TestApp.page(app.next()).getClass().getSimpleName());

        tapBanner(pager, 2);
        ((TextView) dialog().findViewById(R.id.edit_password)).setText("owl12");
        clickView(dialog().findViewById(R.id.btn2));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(toast());
        ((TextView) dialog().findViewById(R.id.edit_password)).setText("guess1");
        clickView(dialog().findViewById(R.id.btn2));
        assertEquals("Wrong password", toast());
        // The wrong entry closed the dialog, so the banner is tapped again to reopen it.
        tapBanner(pager, 2);
        ((TextView) dialog().findViewById(R.id.edit_password)).setText("owl123");
        clickView(dialog().findViewById(R.id.btn2));
        assertEquals("ChatFgm", TestApp.page(app.next()).getClass().getSimpleName());
        // Entering the room records it in the signed-in user's history, keyed by user id and then
        // group id.
        assertTrue(gs.history.get(me().id).containsKey(g.id));
    }

    /** The user swipes the banner to page i and taps what shows. */
    private void tapBanner(ViewGroup pager, int i) {
        ((android.support.v4.view.ViewPager) pager).setCurrentItem(i, false);
        // `setCurrentItem` with smoothScroll false jumps to the page, and settling lets the pager
        // lay it out before its position is read.
        app.settle();
        // The page whose left edge equals the pager's horizontal scroll is the one in view, so
        // that child is clicked. Off-screen neighbours kept by the pager are skipped.
        for (int c = 0; c < pager.getChildCount(); c++)
            if (pager.getChildAt(c).getLeft() == pager.getScrollX()) {
                clickView(pager.getChildAt(c));
                return;
            }
        // Reached only when no child lines up with the scroll position, so a missing page fails
        // here instead of clicking the wrong banner.
        throw new AssertionError("no banner page " + i);
    }

    @Test
    public void nearbyAndFollowedFeeds() {
        State.User bob = user("Bob"), cy = user("Cy");
        TopicState.Topic far = topic(bob, "Far away");
        // Only located topics take part in the nearby feed, so "No place" stays out of it.
        far.located = true;
        far.latitude = 50;
        TopicState.Topic near = topic(cy, "Close by");
        near.located = true;
        // The user's latitude is 0.5 below, so "Close by" lies 0.5 degrees away and "Far away" at
        // latitude 50 lies 49.5 degrees away. That is why "Close by" is expected first.
        near.latitude = 1;
        topic(bob, "No place");
        // With the permission granted, the main page takes its location path when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        FragmentActivity main = signIn(); // Main asks Play services for the last position, which it lacks here
        me().latitude = 0.5; // so the server is told the position directly
        app.click(main, R.id.text_nearby);
        List<String> nearby = TestApp.texts(pageView(main, com.rentera.foreign.ui.page.square.index.NearbyFocusFgm.class, 0));
        assertTrue(nearby.toString(), nearby.indexOf("Close by") >= 0 && nearby.indexOf("Close by") < nearby.indexOf("Far away"));
        assertFalse(nearby.contains("No place"));

        app.click(main, R.id.text_concern);
        View focus = pageView(main, com.rentera.foreign.ui.page.square.index.NearbyFocusFgm.class, 1);
        // The followed feed shows the empty-state text until the user follows someone.
        assertTrue(TestApp.texts(focus).toString(), TestApp.texts(focus).contains(str(R.string.you_haven_t_paid_attention_to_other_users)));
        // The follow is stored directly in state, so the feed only shows it after the refresh
        // below.
        st.follow(me().id, bob.id);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) focus.findViewById(R.id.refresh_layout)).autoRefresh();
        app.settle();
        List<String> followed = TestApp.texts(focus);
        // Both of Bob's topics show, located or not, and Cy's does not, since only Bob is
        // followed.
        assertTrue(followed.toString(), followed.contains("No place") && followed.contains("Far away") && !followed.contains("Close by"));
    }

    @Test
    public void hotFeedLoadsMoreAndRefreshes() {
        State.User bob = user("Bob");
        // Twelve topics are more than the first page of ten shown below, so loading more has two
        // left to add.
        for (int i = 1; i <= 12; i++) topic(bob, "Post " + i);
        FragmentActivity main = signIn();
        app.click(main, R.id.text_tags);
        View hot = pageView(main, com.rentera.foreign.ui.page.square.index.HotFgm.class, -1);
        View list = hot.findViewById(R.id.recycler_view);
        // `count` drops the header item, so 10 means the first page holds ten topics.
        assertEquals(10, count(list));
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = hot.findViewById(R.id.refresh_layout);
        refresh.autoLoadmore();
        app.settle();
        // Loading more appends the remaining two topics.
        assertEquals(12, count(list));
        topic(bob, "Post 13");
        refresh.autoRefresh();
        app.settle();
        // A refresh reloads only the first page, so the count drops back from 12 to 10 even with a
        // thirteenth topic.
        assertEquals(10, count(list));
        ((android.support.v7.widget.RecyclerView) list).scrollToPosition(0);
        app.settle();
        assertTrue(TestApp.texts(hot).contains("Post 13"));
    }

    // ------------------------------------------------------------------ one dynamic

    @Test
    public void voiceClipPlaysFromTheFeed() {
        TopicState.Topic t = topic(user("Bob"), "Listen");
        // The topic stores a relative path, and the app plays it from the server's image URL with
        // this path appended.
        t.voice = "files/clip.aac";
        t.length = 3;
        String url = app.server.imageUrl() + "files/clip.aac";
        // Robolectric's media player only accepts data sources registered beforehand. This one
        // gets a 3000 ms clip at that URL.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(url),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        // A one-element array lets the lambda record the call, since a lambda may only capture
        // effectively final locals.
        final String[] played = new String[1];
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((player, shadow) -> played[0] = "created");
        FragmentActivity main = signIn();
        app.click(main, R.id.text_tags);
        // Clicks the voice area of the row, not the row itself, so the feed starts playback
        // instead of opening the detail.
        clickIn(pageView(main, com.rentera.foreign.ui.page.square.index.HotFgm.class, -1), R.id.layout_item, "Listen", R.id.linear_voice);
        // Advances the main looper 600 ms so delayed work posted by the click runs before the
        // check.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertEquals("created", played[0]);
    }

    @Test
    public void detailShowsCommentsAndTakesLikesAndAnEmojiComment() {
        State.User bob = user("Bob");
        TopicState.Topic t = topic(bob, "Sunny day");
        // A top-level comment that the detail must list under the topic.
        comment(t, bob, "First!", 0);
        FragmentActivity detail = openDetail("Sunny day");
        assertTrue(texts(detail).toString(), texts(detail).containsAll(java.util.Arrays.asList("Sunny day", "Bob", "Life", "First!")));

        // The first click adds the user to the topic's likes and the page shows a count of 1, and
        // the second click removes the like again.
        app.click(detail, R.id.image_like);
        assertTrue(t.likes.contains(me().id));
        assertTrue(texts(detail).contains("1"));
        app.click(detail, R.id.image_like);
        assertTrue(t.likes.isEmpty());

        app.click(detail, R.id.image_comment);
        // The emoji button in the comment input opens the emoji panel checked on the next lines.
        clickView(detail.findViewById(R.id.input_view).findViewById(R.id.image_emoji));
        View panel = detail.findViewById(R.id.panel_view);
        assertEquals(View.VISIBLE, panel.getVisibility());
        TestApp.type(detail, R.id.edit_text, "Nice ");
        ((android.widget.EditText) detail.findViewById(R.id.edit_text)).setSelection(5);
        // Clicks the first cell of the panel's first page. The stored text shows that emoji
        // arriving as "[smile]" after "Nice ".
        clickView(((ViewGroup) ((ViewGroup) panel).getChildAt(0)).getChildAt(0));
        app.click(detail, R.id.text_send);
        assertEquals("Comment successful", toast());
        TopicState.Comment mine = last();
        assertEquals("Nice [smile]", mine.content);
        // Sending a comment hides the emoji panel again.
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(texts(detail).toString(), texts(detail).contains("Bob") && texts(detail).contains("First!"));

        clickIn(root(detail), R.id.layout_item, "First!", R.id.linear_praise);
        // Checks the first comment in the map's iteration order for the one like given through the
        // "First!" row.
        assertEquals(1, ts.comments.values().iterator().next().likes.size());
    }

    private TopicState.Comment last() {
        // Walks every comment and keeps the last in the map's iteration order, or returns null
        // when there are none.
        TopicState.Comment c = null;
        for (TopicState.Comment x : ts.comments.values()) c = x;
        return c;
    }

    @Test
    public void replyToACommentAndSeeAllItsReplies() {
        State.User bob = user("Bob");
        TopicState.Topic t = topic(bob, "Question");
        TopicState.Comment top = comment(t, bob, "Any ideas?", 0);
        for (int i = 1; i <= 3; i++) comment(t, bob, "Idea " + i, top.id);
        FragmentActivity detail = openDetail("Question");
        // Clicking a comment row makes the next send a reply to that comment.
        clickIn(root(detail), R.id.layout_item, "Any ideas?", R.id.layout_item);
        TestApp.type(detail, R.id.edit_text, "Mine too");
        app.click(detail, R.id.text_send);
        assertEquals("Reply successful", toast());
        // The reply's parent is the clicked top-level comment.
        assertEquals(top.id, last().parentId);

        // `text_more` in the comment's row opens its replies on their own page.
        clickIn(root(detail), R.id.layout_item, "Any ideas?", R.id.text_more);
        FragmentActivity replies = app.next();
        assertTrue(TestApp.page(replies) instanceof CommentDetailFgm);
        assertTrue(texts(replies).toString(), texts(replies).containsAll(java.util.Arrays.asList("Idea 3", "Mine too")));
        TestApp.type(replies, R.id.edit_text, "Late reply");
        app.click(replies, R.id.text_send);
        // A reply sent from the replies page also takes the top comment as its parent.
        assertEquals(top.id, last().parentId);
        assertTrue(texts(replies).contains("Late reply"));
    }

    @Test
    public void shareRunsToTheBranchOfADeviceWithoutTheApps() {
        TopicState.Topic t = topic(user("Bob"), "Share me");
        FragmentActivity detail = openDetail("Share me");
        // Grants storage permissions before sharing, so the permission check on the share path
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        app.click(detail, R.id.image_share_delete);
        // After the `image_facebook` target is clicked, the test expects the topic's share count
        // to stay 0 and no share_success toast.
        clickView(popup().findViewById(R.id.image_facebook));
        assertEquals(0, t.shareNum);
        assertFalse(str(R.string.share_success).equals(toast()));
    }

    @Test
    public void ownerPinsLimitsAndDeletesMyDynamic() {
        // Signs in first so `me()` finds the user, and the topic created next appears when the
        // Mine tab loads.
        FragmentActivity main = signIn();
        TopicState.Topic t = topic(me(), "My own");
        app.click(main, R.id.text_tab_mine);
        clickIn(root(main), R.id.layout_item, "My own", R.id.layout_item);
        FragmentActivity detail = app.next();
        app.click(detail, R.id.frame_title_right);
        clickView(popup().findViewById(R.id.text_top));
        assertEquals("Pinned", toast());
        // Pinning sets `topShow` to 1 on the stored topic.
        assertEquals(1, t.topShow);
        app.click(detail, R.id.frame_title_right);
        // Picking "only me" in the permission popup sets `interact` to 2, and the page then shows
        // the visible-only text.
        clickView(popup().findViewById(R.id.text_permission));
        clickView(popup().findViewById(R.id.text_only_me));
        assertEquals(2, t.interact);
        assertTrue(texts(detail).contains(str(R.string.visible_only_to_yourself)));

        // On the user's own dynamic this icon offers deletion, and `btn2` in the dialog confirms
        // it.
        app.click(detail, R.id.image_share_delete);
        clickView(dialog().findViewById(R.id.btn2));
        assertEquals("Deleted successfully", toast());
        assertNull(ts.topics.get(t.id));
        // A deleted dynamic closes its detail page.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void reportADynamicAndAComment() {
        State.User bob = user("Bob");
        TopicState.Topic t = topic(bob, "Spammy");
        TopicState.Comment c = comment(t, bob, "Buy now", 0);
        FragmentActivity detail = openDetail("Spammy");
        app.click(detail, R.id.frame_title_right);
        FragmentActivity report = app.next();
        assertTrue(TestApp.page(report) instanceof ReportPageFgm);
        app.click(report, R.id.frame_title_right);
        // Saving before a reason is chosen sends no report.
        assertTrue(st.reports.isEmpty());
        clickIn(root(report), R.id.layout_item, "Spam or advertising", R.id.layout_item);
        app.click(report, R.id.frame_title_right);
        Map<String, Object> r = st.reports.get(0);
        // A report on a dynamic is stored with type 0 and the topic id as text in `byId`.
        assertEquals(Integer.valueOf(0), r.get("type"));
        assertEquals("" + t.id, r.get("byId"));
        // The confirmation dialog's OK button closes the report page.
        clickView(dialog().findViewById(R.id.text_ok));
        assertTrue(report.isFinishing());

        // Long-pressing a comment row opens a dialog whose report entry leads to the same report
        // page.
        row(root(detail), R.id.layout_item, "Buy now").performLongClick();
        clickView(dialog().findViewById(R.id.text_report));
        FragmentActivity report2 = app.next();
        // Clicks the first reason in the list, whatever its text.
        clickView(((ViewGroup) report2.findViewById(R.id.recycler_view)).getChildAt(0));
        app.click(report2, R.id.frame_title_right);
        // A comment report has type 4 and the comment's id. Reports are read by index, in the
        // order they were sent.
        assertEquals(Integer.valueOf(4), st.reports.get(1).get("type"));
        assertEquals("" + c.id, st.reports.get(1).get("byId"));

        // The author's page reports a user (type 3) through the same page.
        app.click(detail, R.id.image_head);
        FragmentActivity home = app.next();
        app.click(home, R.id.frame_title_right);
        clickView(popup().findViewById(R.id.text_report));
        FragmentActivity report3 = app.next();
        clickIn(root(report3), R.id.layout_item, "Fake profile", R.id.layout_item);
        app.click(report3, R.id.frame_title_right);
        assertEquals(Integer.valueOf(3), st.reports.get(2).get("type"));
        assertEquals("" + bob.id, st.reports.get(2).get("byId"));
    }

    @Test
    public void failedAnswersShowTheServersMessage() {
        State.User bob = user("Bob");
        TopicState.Topic t = topic(bob, "Quiet please");
        t.interact = 1;
        FragmentActivity detail = openDetail("Quiet please");
        assertTrue(texts(detail).contains(str(R.string.no_interaction_allowed)));
        app.click(detail, R.id.image_like);
        assertEquals("The author does not allow interaction", toast());
        app.click(detail, R.id.image_comment);
        app.click(detail, R.id.text_send);
        assertEquals("The author does not allow interaction", toast());
        // Neither request changed the topic, so no comment or like was stored.
        assertTrue(ts.comments.isEmpty() && t.likes.isEmpty());

        // A dynamic deleted after the feed showed it: the detail says so and closes.
        FragmentActivity main = app.launch();
        app.click(main, R.id.text_tags);
        // Created after the page opened, so only the refresh below lists it.
        TopicState.Topic gone = topic(bob, "Gone soon");
        View hot = pageView(main, com.rentera.foreign.ui.page.square.index.HotFgm.class, -1);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) hot.findViewById(R.id.refresh_layout)).autoRefresh();
        app.settle();
        // Removes the topic after the feed shows it, so the detail request finds nothing.
        ts.remove(gone);
        // Clicks the content text inside the row, which also opens the detail.
        clickIn(hot, R.id.layout_item, "Gone soon", R.id.text_content);
        FragmentActivity missing = app.next();
        assertEquals("This dynamic does not exist or has been deleted", toast());
        assertTrue(missing.isFinishing());
    }

    // ------------------------------------------------------------------ publish, search, photos

    @Test
    public void publishADynamicWithLabelChannelAndVisibility() throws Exception {
        FragmentActivity main = signIn();
        app.click(main, R.id.text_tab_mine);
        app.click(main, R.id.linear_task_center);
        FragmentActivity tasks = app.next();
        // The task center row's go button opens the publish page.
        clickIn(root(tasks), R.id.layout_item, "Publish a dynamic", R.id.text_go);
        FragmentActivity release = app.next();
        app.click(release, R.id.frame_title_right);
        // Publishing checks content first, then label, then channel, and each missing field shows
        // its own toast.
        assertEquals(str(R.string.dynamic_content_null), toast());
        TestApp.type(release, R.id.edit_text, "Hello from the hills");
        app.click(release, R.id.frame_title_right);
        assertEquals(str(R.string.label_null), toast());

        app.click(release, R.id.linear_label);
        FragmentActivity labels = app.next();
        assertTrue(texts(labels).toString(), texts(labels).contains("Happy"));
        // Typing a label that is not listed yet puts a matching "Hiking" row in the results once
        // the list settles.
        TestApp.type(labels, R.id.edit_search_text, "Hiking");
        app.settle();
        clickIn(root(labels), R.id.layout_item, "Hiking", R.id.layout_item);
        // Hands the label page's result back to the publish page.
        app.returnResult(release, labels);
        app.click(release, R.id.frame_title_right);
        assertEquals(str(R.string.channel_null), toast());

        app.click(release, R.id.linear_channel);
        // The channel list shows in a dialog, and "Travel" is stored as channel 3.
        clickIn(dialog(), R.id.layout_item, "Travel", R.id.layout_item);
        app.click(release, R.id.image_permissions);
        ((android.widget.RadioButton) popup().findViewById(R.id.radio_1)).setChecked(true);
        clickView(popup().findViewById(R.id.text_done));

        app.click(release, R.id.frame_title_right);
        assertEquals("Published successfully", toast());
        assertTrue(release.isFinishing());
        // The newest topic is taken as the last in the map's iteration order.
        TopicState.Topic t = last(ts.topics);
        assertEquals("Hello from the hills", t.content);
        assertEquals("Hiking", t.label);
        assertEquals(3, t.channelId);
        assertEquals(1, t.interact);

        app.click(main, R.id.text_tab_square);
        app.click(main, R.id.text_tags);
        // The new dynamic appears in the Tags feed after going back to the square.
        assertTrue(TestApp.texts(pageView(main, com.rentera.foreign.ui.page.square.index.HotFgm.class, -1)).contains("Hello from the hills"));
    }

    @Test
    public void pickAPlaceOnTheMapForADynamic() throws Exception {
        FragmentActivity main = signIn();
        app.click(main, R.id.text_tab_mine);
        app.click(main, R.id.linear_task_center);
        clickIn(root(app.next()), R.id.layout_item, "Publish a dynamic", R.id.text_go);
        FragmentActivity release = app.next();
        TestApp.type(release, R.id.edit_text, "At the museum");
        app.click(release, R.id.linear_channel);
        clickIn(dialog(), R.id.layout_item, "Travel", R.id.layout_item);
        app.click(release, R.id.linear_label);
        FragmentActivity labels = app.next();
        clickIn(root(labels), R.id.layout_item, "Happy", R.id.layout_item);
        app.returnResult(release, labels);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        app.click(release, R.id.linear_location);
        FragmentActivity place = app.next();
        app.click(place, R.id.text_submit);
        // Submitting before any place has been resolved shows "Address Error".
        assertEquals("Address Error", toast());
        android.location.Address a = new android.location.Address(java.util.Locale.ENGLISH);
        a.setLocality("Paris ");
        a.setFeatureName("Louvre");
        Fragment page = TestApp.page(place);
        // The map, geocoder and camera-idle listener are private fields of the location page, so
        // they are read by reflection.
        com.google.android.gms.maps.GoogleMap map = (com.google.android.gms.maps.GoogleMap) field(page, "mGoogleMap");
        // A place without a locality shows its feature name alone.
        android.location.Address museum = new android.location.Address(java.util.Locale.ENGLISH);
        museum.setFeatureName("Louvre");
        // The geocoder shadow returns this list for every lookup until it is replaced.
        shadowOf((android.location.Geocoder) field(page, "geocoder")).setFromLocation(java.util.Collections.singletonList(museum));
        map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new com.google.android.gms.maps.model.LatLng(48.0, 2.0), 17));
        app.settle();
        // The first place has only a feature name, so "Louvre" alone shows.
        assertTrue(texts(place).contains("Louvre"));
        // The next lookup returns the place with both locality and feature name.
        shadowOf((android.location.Geocoder) field(page, "geocoder")).setFromLocation(java.util.Collections.singletonList(a));
        // The user drags the map: the camera settles on a new centre. The lookup runs off the main
        // thread, so the address shows only after the main thread's next turn.
        map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new com.google.android.gms.maps.model.LatLng(48.86, 2.34), 17));
        ((com.google.android.gms.maps.GoogleMap.OnCameraIdleListener) field(page, "onCameraIdleListener")).onCameraIdle();
        assertFalse(texts(place).contains("Paris Louvre"));
        app.settle();
        // The page shows "Paris Louvre", built from locality "Paris " and feature name "Louvre".
        assertTrue(texts(place).contains("Paris Louvre"));
        app.click(place, R.id.text_submit);
        app.returnResult(release, place);

        app.click(release, R.id.frame_title_right);
        TopicState.Topic t = last(ts.topics);
        // The stored latitude and longitude match the camera centre at 48.86, 2.34, within 1e-6.
        assertEquals("Paris Louvre", t.address);
        assertEquals(48.86, t.latitude, 1e-6);
        assertEquals(2.34, t.longitude, 1e-6);
    }

    private static <T> T last(Map<Integer, T> m) {
        // Returns the last value in the map's iteration order, or null for an empty map.
        T x = null;
        for (T v : m.values()) x = v;
        return x;
    }

    private static Object field(Object o, String name) throws Exception {
        // `getDeclaredField` looks only at the object's own class, so a field declared in a
        // superclass throws `NoSuchFieldException`. `setAccessible` lets private fields be read.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void squareTabsAndSearchOfDynamicsUsersAndRooms() {
        // A full name with a space lets the user tab be checked against "Zed Walker".
        State.User zed = st.newUser("zed" + System.nanoTime() + "@sq.test", "secret12", "Zed Walker");
        topic(zed, "zebra crossing");
        GroupState gs = st.part(GroupState.class);
        GroupState.Group g = room(zed, "Zoo fans");
        FragmentActivity main = signIn();
        View search = main.findViewById(R.id.linear_search);
        // The search bar is hidden on the tab shown after sign-in, shown on the nearby tab, and
        // hidden again on the tree-hole tab.
        assertEquals(View.INVISIBLE, search.getVisibility());
        app.click(main, R.id.text_nearby);
        assertEquals(View.VISIBLE, search.getVisibility());
        assertTrue(main.findViewById(R.id.text_nearby).isSelected());
        app.click(main, R.id.text_treehole);
        assertEquals(View.INVISIBLE, search.getVisibility());
        app.click(main, R.id.text_concern);
        app.click(main, R.id.linear_search);
        FragmentActivity find = app.next();

        app.click(find, R.id.text_search);
        // Searching with an empty box keeps the no-result view hidden.
        assertEquals(View.GONE, find.findViewById(R.id.linear_null).getVisibility());
        TestApp.type(find, R.id.edit_search_text, "nothing like it");
        app.click(find, R.id.text_search);
        // A query that matches nothing shows the no-results text with the query filled into the
        // resource's format.
        assertTrue(texts(find).contains(String.format(str(R.string.no_search_information_for), "nothing like it")));

        // "z" matches the topic, the user and the room, so each result tab has a row to open.
        TestApp.type(find, R.id.edit_search_text, "z");
        app.click(find, R.id.text_search);
        assertTrue(texts(find).toString(), texts(find).contains("zebra crossing"));
        app.click(find, R.id.text_user);
        // The user tab is the `SearchChildFgm` with type 1, and its row opens the user's home
        // page.
        clickIn(pageView(find, com.rentera.foreign.ui.page.search.home.SearchChildFgm.class, 1), R.id.layout_item, "Zed Walker", R.id.layout_item);
        FragmentActivity home = app.next();
        assertEquals("UserHomePageFgm", TestApp.page(home).getClass().getSimpleName());
        app.click(find, R.id.text_group_chat);
        // The group tab has type 2, and opening a room from it records the room in the user's
        // history.
        clickIn(pageView(find, com.rentera.foreign.ui.page.search.home.SearchChildFgm.class, 2), R.id.layout_item, "Zoo fans", R.id.layout_item);
        assertEquals("ChatFgm", TestApp.page(app.next()).getClass().getSimpleName());
        assertTrue(gs.history.get(me().id).containsKey(g.id));
    }

    @Test
    public void pickAPhotoFromTheGalleryOrTheCamera() throws Exception {
        FragmentActivity main = signIn();
        app.click(main, R.id.text_tab_mine);
        app.click(main, R.id.linear_mine_data);
        FragmentActivity data = app.next();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        app.click(data, R.id.linear_head);
        // `text_2` starts a gallery pick, which Robolectric records instead of running it.
        clickView(popup().findViewById(R.id.text_2));
        android.content.Intent pick = shadowOf(data).getNextStartedActivityForResult().intent;
        assertEquals(android.content.Intent.ACTION_PICK, pick.getAction());
        // A small PNG in the cache plays the picked image, returned as a file URI in the result
        // intent.
        java.io.File png = new java.io.File(data.getCacheDir(), "gallery.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(data).receiveResult(pick, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(png)));
        app.settle();
        String avatar = me().avatar;
        // A picked image sets the user's avatar on the server.
        assertNotNull(avatar);

        app.click(data, R.id.linear_head);
        // `text_1` starts a camera intent that names its output file through `EXTRA_OUTPUT`.
        clickView(popup().findViewById(R.id.text_1));
        android.content.Intent shot = shadowOf(data).getNextStartedActivityForResult().intent;
        android.net.Uri out = shot.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The camera app writes the shot where the URI points (the app's cache, photo/).
        try (java.io.OutputStream o = new java.io.FileOutputStream(new java.io.File(new java.io.File(data.getCacheDir(), "photo"), out.getLastPathSegment()))) {
            android.graphics.Bitmap.createBitmap(30, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, o);
        }
        // The result carries no data, because the shot is already at the output URI.
        shadowOf(data).receiveResult(shot, android.app.Activity.RESULT_OK, null);
        app.settle();
        // The camera shot replaces the avatar the gallery set.
        assertFalse(avatar.equals(me().avatar));
    }

    @Test
    public void mineLoadsMoreOfMyDynamics() {
        FragmentActivity main = signIn();
        // Twelve of the user's own topics, so the Mine list shows ten and then twelve after
        // loading more.
        for (int i = 1; i <= 12; i++) topic(me(), "Mine " + i);
        app.click(main, R.id.text_tab_mine);
        View mine = pageView(main, com.rentera.foreign.ui.page.main.MineFgm.class, -1);
        View list = mine.findViewById(R.id.recycler_view);
        assertEquals(10, count(list));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) mine.findViewById(R.id.refresh_layout)).autoLoadmore();
        app.settle();
        assertEquals(12, count(list));
    }

    /** Rows of a feed below its one header (banner and channels). */
    private static int count(View list) {
        // For example, an adapter holding 11 items gives 10 rows. `mineLoadsMoreOfMyDynamics`
        // takes the same one off the Mine list.
        return ((android.support.v7.widget.RecyclerView) list).getAdapter().getItemCount() - 1;
    }
}
