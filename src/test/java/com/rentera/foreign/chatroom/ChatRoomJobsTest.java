/*
 * Robolectric tests that drive the app's chat-room pages through a TestApp harness, from browsing
 * and entering rooms to creating, managing and ranking them. Each test seeds the harness server's
 * State and its GroupState part directly, signs in, and clicks through real activities, fragments,
 * dialogs and popups. It then asserts on what the screen shows (texts, visibility, selection,
 * toasts) and on what the app's requests changed in that same state. The helpers keep navigation
 * steady: next() drops permission-request intents before taking the next started page, laidOut
 * forces a layout pass so list rows exist, and each click helper settles the app before the test
 * reads results. setUp builds a new TestApp for every test and tearDown stops it.
 */
package com.rentera.foreign.chatroom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.NimStore;
import com.rentera.apistub.GroupState;
import com.rentera.apistub.State;
import com.rentera.foreign.R;
import com.rentera.foreign.TestApp;
import com.rentera.foreign.ui.page.chat.ChatFgm;
import com.rentera.foreign.ui.page.chatroom.ChatRoomSettingFgm;
import com.rentera.foreign.ui.page.chatroom.NewChatRoomFgm;
import com.rentera.foreign.ui.page.chatroom.NewChatRoomSelectHeadFgm;
import com.rentera.foreign.ui.page.user.UserHomePageFgm;
import com.rentera.foreign.ui.page.user.UserPermissionsSettingFgm;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.utils.ParamsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat-room jobs: browse, enter, create, the room screen, settings, members, search, rankings. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomJobsTest {
    /**
     * Harness for the app and its server. It is rebuilt in setUp, so each test starts from an
     * empty server.
     */
    private TestApp app;
    /**
     * Server state the test edits directly before the app reads it, and reads back to check what
     * the app's requests did.
     */
    private State st;
    private GroupState gs;

    @Before
    public void setUp() throws Exception {
        app = new TestApp();
        st = app.server.state;
        // Group part of the same state, holding rooms, members, applications, blacklists and visit
        // history.
        gs = st.part(GroupState.class);
    }

    @After
    public void tearDown() {
        // Stops the harness built in setUp so nothing carries over into the next test.
        app.stop();
    }

    // ------------------------------------------------------------------ helpers

    private static String email(String nick) {
        // The nanoTime suffix makes every address unique even when a nick repeats. For example,
        // "Cora" becomes "cora" followed by the current nanos, then "@example.com".
        return nick.toLowerCase() + System.nanoTime() + "@example.com";
    }

    /** Signs in through the app as a new user; returns Main. */
    private FragmentActivity signIn(String nick) {
        // Every account in these tests uses "secret12", and signInAs depends on that to log in as
        // users created by other().
        return app.signIn(email(nick), "secret12", nick);
    }

    private State.User user(String nick) {
        // Picks the first user with exactly this nick. get() throws if there is none, so call it
        // only after signIn or other() has made the user.
        return st.users.values().stream().filter(u -> nick.equals(u.nick)).findFirst().get();
    }

    private State.User other(String nick) {
        // Creates the account on the server only, with no UI, using the shared password so
        // signInAs can log in as it later.
        State.User u = st.newUser(email(nick), "secret12", nick);
        u.accountInfo = 1;
        return u;
    }

    /** Signs in through the app (Login, EmailLogin) as a user the server already has; returns Main. */
    private FragmentActivity signInAs(State.User u) {
        // Goes Login, then the email option, then EmailLogin. Each next() skips any permission
        // prompts first, so the page returned is the one that really opened.
        FragmentActivity login = app.launch();
        app.click(login, R.id.linear_email);
        FragmentActivity emailLogin = next();
        TestApp.type(emailLogin, R.id.edit_email, u.email);
        TestApp.type(emailLogin, R.id.edit_password, "secret12");
        app.click(emailLogin, R.id.button_submit);
        return next();
    }

    /** Enters a room from my rooms (tab 0 created, 1 joined, 2 history) by its row. */
    private FragmentActivity enterFromMine(FragmentActivity main, int tab, int position) {
        // Tab 0 clicks text_my, tab 1 text_joined, and any other value text_history. In the
        // created tab a user's room comes before the add tile, so position 0 is the first room.
        View mine = roomTab(main, 1);
        clickIn(mine, tab == 0 ? R.id.text_my : tab == 1 ? R.id.text_joined : R.id.text_history);
        clickRow(mine, R.id.recycler_view, position, R.id.layout_item);
        FragmentActivity chat = next();
        // Fails here if the row opened something other than the room screen, such as a password
        // dialog or a refusal.
        assertTrue(TestApp.page(chat) instanceof ChatFgm);
        return chat;
    }

    /** A room someone made (free when password is null), with its IM team. */
    private GroupState.Group room(State.User owner, String name, int countryId, String password) {
        // enterType is 1 only when a password is given, otherwise 0, and the password is passed
        // through unchanged (null for a free room).
        return gs.create(st, owner, name, "", countryId, password == null ? 0 : 1, password);
    }

    /** Opens the chat-room tab of Main and its square (0) or my rooms (1); returns that child page's view. */
    private View roomTab(FragmentActivity main, int which) {
        app.click(main, R.id.text_tab_chat_room);
        app.click(main, which == 0 ? R.id.text_room_square : R.id.text_room_group);
        // Child pages are looked up by tag, so later finds are scoped to the chosen page's view
        // and not to all of Main.
        Fragment f = TestApp.page(main).getChildFragmentManager().findFragmentByTag(which == 0 ? "main_room_list" : "main_my_room");
        return f.getView();
    }

    private static RecyclerView laidOut(View root, int recyclerId) {
        RecyclerView rv = root.findViewById(recyclerId);
        // Without a measure and layout pass the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition returns null. The 6000-pixel height lets many rows be
        // bound at once.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv;
    }

    /** The visible texts of a list. */
    private static List<String> rows(View root, int recyclerId) {
        // Texts come back in screen order, which indexOf comparisons in the tests depend on.
        return TestApp.texts(laidOut(root, recyclerId));
    }

    /** Clicks a view (or the row itself) of a list's row. */
    private void clickRow(View root, int recyclerId, int position, int viewId) {
        // The row at this position must be bound by the layout pass, or this throws. When viewId
        // is the row's own id the row itself is clicked, not a child.
        View item = laidOut(root, recyclerId).findViewHolderForAdapterPosition(position).itemView;
        (item.getId() == viewId ? item : item.findViewById(viewId)).performClick();
        // Settles after the click so the work and requests it started finish before the caller
        // asserts.
        app.settle();
    }

    private void clickIn(View root, int id) {
        root.findViewById(id).performClick();
        app.settle();
    }

    private static Dialog dialog() {
        // The most recently shown dialog, so callers must read it right after the click that
        // opened it.
        return ShadowDialog.getLatestDialog();
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static String toast() {
        // Text of the latest toast, or null when none has been shown, which some tests assert.
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Answers the gallery pick that a page started with an image the user chose. */
    private void pickImage(Activity a) throws Exception {
        // A 40x30 PNG is built in memory and served under a content URI made unique with nanoTime.
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        Uri uri = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // The page must already have started the gallery pick, otherwise there is no
        // result-started activity here. The pick must be ACTION_PICK, and it is answered with
        // RESULT_OK and the image URI as data.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        app.settle();
    }

    /** The next page the app started (after the permission prompts that pages raise on the way). */
    private FragmentActivity next() {
        // Permission prompts are drained first, so app.next() gets the real page.
        started();
        return app.next();
    }

    private static Intent started() {
        ShadowApplication a = shadowOf(RuntimeEnvironment.getApplication());
        // Consumes only intents that have no component and a REQUEST_PERMISSIONS action. It stops
        // at the first other intent.
        while (a.peekNextStartedActivity() != null && a.peekNextStartedActivity().getComponent() == null
                && "android.content.pm.action.REQUEST_PERMISSIONS".equals(a.peekNextStartedActivity().getAction()))
            a.getNextStartedActivity();
        // Peeks without consuming, so next() can still take it. Null means nothing else was
        // started, which tests assert when a click must open nothing.
        return a.peekNextStartedActivity();
    }

    private void allowCamera() {
        // Called before tapping a head image in both tests that pick one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ParamsUtils.permission_camera);
    }

    /** Enters a room from the square (no password); returns the room screen. */
    private FragmentActivity enterFromSquare(FragmentActivity main, String name) {
        // Rows are flattened into one list of texts. Each row's label starts with "#", so the
        // count of "#" texts seen before the name is the row index.
        View square = roomTab(main, 0);
        List<String> names = rows(square, R.id.recycler_view);
        int pos = 0;
        for (String t : names) {
            if (t.equals(name)) break;
            // For example, with texts [Open Hall, country, #label, Secret Den, ...], looking for
            // Secret Den counts one "#" and stops, so pos is 1. If the name is missing, pos runs
            // past the last row.
            if (t.startsWith("#")) pos++;
        }
        clickRow(square, R.id.recycler_view, pos, R.id.layout_item);
        FragmentActivity chat = next();
        assertTrue(TestApp.page(chat) instanceof ChatFgm);
        return chat;
    }

    /** Room screen -> settings. */
    private FragmentActivity settings(FragmentActivity chat) {
        // image_more on the room screen opens its settings page.
        app.click(chat, R.id.image_more);
        FragmentActivity s = next();
        assertTrue(TestApp.page(s) instanceof ChatRoomSettingFgm);
        return s;
    }

    // ------------------------------------------------------------------ create and find it

    @Test
    public void createRoomThroughTheWizardAndFindItInMyRooms() throws Exception {
        // A brand-new user has no rooms, so row 0 of the created tab is the add tile.
        FragmentActivity main = signIn("Cora");
        View mine = roomTab(main, 1);
        clickRow(mine, R.id.recycler_view, 0, R.id.layout_item); // the add tile
        FragmentActivity step1 = next();
        assertTrue(TestApp.page(step1) instanceof NewChatRoomFgm);
        TestApp.type(step1, R.id.edit_text, "Cora's Corner");
        app.click(step1, R.id.button_submit); // no head yet: nothing opens
        // started() doubles as the failure message, so an unexpected page shows up in the report.
        assertNull(String.valueOf(started()), started());
        // The camera permission is granted before tapping the head image, which then starts the
        // gallery pick.
        allowCamera();
        app.click(step1, R.id.image);
        pickImage(step1);
        app.click(step1, R.id.button_submit);
        FragmentActivity countries = next();
        // The wizard goes step 1, then country (row 1), then label (row 1), then join mode, then
        // speak mode. Each next() takes the page the previous confirm opened.
        clickRow(countries.getWindow().getDecorView(), R.id.recycler_view, 1, R.id.layout_item);
        app.click(countries, R.id.frame_title_right);
        FragmentActivity label = next();
        clickRow(label.getWindow().getDecorView(), R.id.recycler_view, 1, R.id.layout_item);
        app.click(label, R.id.text_next);
        FragmentActivity join = next();
        app.click(join, R.id.check); // free join
        app.click(join, R.id.frame_title_right);
        FragmentActivity speak = next();
        app.click(speak, R.id.frame_title_right);
        assertEquals("Created successfully", toast());
        // The wizard pages finish once the room is created, leaving Main on top.
        assertTrue(step1.isFinishing() && countries.isFinishing() && speak.isFinishing()); // back to Main

        // The test made no other room, so the only group in state is the new one.
        GroupState.Group g = gs.groups.values().iterator().next();
        assertEquals("Cora's Corner", g.name);
        // The country name the list should show is looked up from the seeded "countries" list by
        // the group's countryId.
        String country = st.seedList("countries").stream().filter(c -> c.get("id").getAsInt() == g.countryId)
                .findFirst().get().get("enName").getAsString();
        // Label row 1 gave "Music", and the free-join check gave enterType 0.
        assertEquals("Music", g.label);
        assertEquals(0, g.enterType);
        assertEquals(GroupState.OWNER, gs.role(g, user("Cora").id));
        assertNotNull(g.image);
        // The room's IM team, found through its tid, must carry the same name.
        assertEquals("Cora's Corner", NimStore.get().queryTeamBlock(g.tid).getName());
        // The saved my-rooms view is read again after the wizard closed.
        List<String> shown = rows(mine, R.id.recycler_view);
        assertTrue(shown.toString(), shown.contains("Cora's Corner") && shown.contains(country) && shown.contains("#Music"));
    }

    // ------------------------------------------------------------------ browse and enter

    @Test
    public void browseSquareAndCountriesThenEnterALockedRoomWithItsPassword() {
        // Both rooms belong to Omar: Open Hall is free in country 1, and Secret Den is locked with
        // a password in country 2.
        State.User owner = other("Omar");
        room(owner, "Open Hall", 1, null);
        room(owner, "Secret Den", 2, "123456");
        FragmentActivity main = signIn("Dina");
        View square = roomTab(main, 0);
        List<String> shown = rows(square, R.id.recycler_view);
        assertTrue(shown.toString(), shown.contains("Open Hall") && shown.contains("Secret Den"));
        assertEquals(5, laidOut(square, R.id.recycler_view_country).getAdapter().getItemCount());

        clickIn(square, R.id.text_more_country);
        FragmentActivity all = next();
        // Row 1 of the full country list opens the page that lists only Secret Den, the country-2
        // room.
        clickRow(all.getWindow().getDecorView(), R.id.recycler_view_country, 1, R.id.layout_item);
        FragmentActivity country = next();
        shown = rows(country.getWindow().getDecorView(), R.id.recycler_view);
        assertTrue(shown.toString(), shown.contains("Secret Den") && !shown.contains("Open Hall"));

        clickRow(country.getWindow().getDecorView(), R.id.recycler_view, 0, R.id.layout_item);
        Dialog d = dialog();
        // "12345" is too short and sends nothing, so no toast. "654321" gets "Wrong password".
        // "123456" is correct, and its result is checked by the room screen opening below.
        for (String pwd : new String[]{"12345", "654321", "123456"}) {
            ((TextView) d.findViewById(R.id.edit_password)).setText(pwd);
            clickIn(d.getWindow().getDecorView(), R.id.btn2);
            if (pwd.length() < 6) assertNull(toast()); // fewer than 6 characters: nothing is sent
            else if (pwd.equals("654321")) assertEquals("Wrong password", toast());
        }
        FragmentActivity chat = next();
        assertTrue(TestApp.page(chat) instanceof ChatFgm);
        assertEquals("Secret Den", text(chat, R.id.text_chat_room_name));
        // The entered room is recorded in Dina's visit history. It is found as the only room with
        // enterType 1.
        assertTrue(gs.history.get(user("Dina").id).containsKey(gs.groups.values().stream().filter(g -> g.enterType == 1).findFirst().get().id));
    }

    // ------------------------------------------------------------------ a visitor's room screen, apply to join

    @Test
    public void visitorSeesTheRoomHeaderAndAppliesToJoin() {
        State.User owner = other("Olga");
        GroupState.Group g = room(owner, "Book Club", 1, null);
        g.magree = 1;
        FragmentActivity chat = enterFromSquare(signIn("Ben"), "Book Club");
        assertEquals("Book Club", text(chat, R.id.text_chat_room_name));
        assertEquals(g.idNo, text(chat, R.id.text_group_id));
        // The header shows the room's idNo and an online count of (1/1).
        assertEquals("(1/1)", text(chat, R.id.text_online_people));
        // The join button is visible because Ben is not a member.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.text_join).getVisibility());

        app.click(chat, R.id.text_join);
        Dialog d = dialog();
        clickIn(d.getWindow().getDecorView(), R.id.btn2); // no reason: the dialog stays
        assertTrue(d.isShowing());
        ((TextView) d.findViewById(R.id.edit_text)).setText("I love books");
        clickIn(d.getWindow().getDecorView(), R.id.btn2);
        // Ben's is the only application, so it is at index 0. It is stored with his reason and
        // state 0 until someone answers it.
        GroupState.Apply a = gs.applies.get(0);
        assertEquals(user("Ben").id, a.userId);
        assertEquals("I love books", a.reason);
        assertEquals(0, a.state);
    }

    // ------------------------------------------------------------------ the owner's room screen

    @Test
    public void ownerSeesTheRequestBadgeApprovesFollowsAndManagesFromTheStrip() {
        State.User owner = other("Owen");
        State.User ben = other("Benny");
        GroupState.Group g = room(owner, "Chess Club", 1, null);
        State.User cleo = other("Cleo");
        // Applications are added directly, Benny's then Cleo's, each with a fresh id from
        // st.nextId().
        for (State.User u : new State.User[]{ben, cleo}) {
            GroupState.Apply a = new GroupState.Apply();
            a.id = st.nextId();
            a.groupId = g.id;
            a.userId = u.id;
            a.reason = "Checkmate";
            gs.applies.add(a);
        }
        FragmentActivity chat = enterFromMine(signInAs(owner), 0, 0);
        // The owner's badge counts both unanswered applications.
        assertEquals("2", text(chat, R.id.text_red_count));
        assertEquals(View.GONE, chat.findViewById(R.id.text_join).getVisibility());

        app.click(chat, R.id.frame_notification);
        View pop = popup();
        clickIn(pop, R.id.frame_request_to_join);
        List<String> shown = rows(pop, R.id.recycler_view);
        assertTrue(shown.toString(), shown.indexOf("Cleo") >= 0 && shown.indexOf("Cleo") < shown.indexOf("Benny")); // newest first
        // Row 0 is Cleo, the newest. Refusing her sets her application, the second one added, to
        // state -1, and the badge drops to 1.
        clickRow(pop, R.id.recycler_view, 0, R.id.text_refused);
        assertEquals("Refused", toast());
        assertEquals(-1, gs.applies.get(1).state);
        assertEquals("1", text(chat, R.id.text_red_count));
        // Benny is still at row 1, so Cleo's refused row stays listed. Agreeing makes only Benny a
        // member.
        clickRow(pop, R.id.recycler_view, 1, R.id.text_agree);
        assertEquals("Agreed", toast());
        assertTrue(gs.isMember(g, ben.id) && !gs.isMember(g, cleo.id));

        clickIn(pop, R.id.frame_group_members);
        // The member list holds Owen and Benny. If Owen's text comes first, Benny is row 1,
        // otherwise row 0.
        int row = rows(pop, R.id.recycler_view).indexOf("Owen") < rows(pop, R.id.recycler_view).indexOf("Benny") ? 1 : 0;
        clickRow(pop, R.id.recycler_view, row, R.id.text_follow);
        assertEquals("Followed", toast());
        assertTrue(st.follows(owner.id, ben.id));

        // A member opened from the room's member strip offers the owner the "set up" entry.
        clickRow(chat.getWindow().getDecorView(), R.id.recycler_view_room_member, 1, R.id.layout_item);
        // The member strip's row 1 is Benny, and the "set up" entry is the title-right view on his
        // home page.
        FragmentActivity home = next();
        assertTrue(TestApp.page(home) instanceof UserHomePageFgm);
        assertEquals(View.VISIBLE, home.findViewById(R.id.text_title_right).getVisibility());
    }

    // ------------------------------------------------------------------ invite and share

    @Test
    public void inviteAFriendIntoMyRoomAndShareIt() {
        FragmentActivity main = signIn("Ivy");
        State.User ivy = user("Ivy"), fred = other("Fred");
        // Ivy and Fred follow each other, which is what puts Fred in the invite list.
        st.follow(ivy.id, fred.id);
        st.follow(fred.id, ivy.id);
        GroupState.Group g = room(ivy, "Ivy League", 1, null);
        FragmentActivity chat = enterFromMine(main, 0, 0);
        app.click(chat, R.id.image_invite);
        FragmentActivity invite = next();
        assertTrue(rows(invite.getWindow().getDecorView(), R.id.recycler_view).contains("Fred"));
        // Row 0's follow-status view sends the invitation, and Fred then shows as a member of the
        // room.
        clickRow(invite.getWindow().getDecorView(), R.id.recycler_view, 0, R.id.text_follow_status);
        assertEquals("Invitation sent", toast());
        assertTrue(gs.isMember(g, fred.id));

        // The storage permissions are granted first so the share action can run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        app.click(chat, R.id.image_share);
        View share = popup();
        clickIn(share, R.id.image_facebook);
        // The share stand-in answers as a device without Facebook: no success message.
        assertFalse(chat.getString(R.string.share_success).equals(toast()));
        // The share popup closes after a target is chosen, whatever the share returned.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    // ------------------------------------------------------------------ settings that edit the room's texts

    @Test
    public void ownerRenamesAndEditsNoticeLabelAndCountry() {
        FragmentActivity main = signIn("Sam");
        GroupState.Group g = room(user("Sam"), "Sam Room", 1, null);
        FragmentActivity set = settings(enterFromMine(main, 0, 0));
        List<String> shown = TestApp.texts(set.getWindow().getDecorView());
        // The dismiss text, along with the hidden report row below, shows that this is the owner's
        // view of settings.
        assertTrue(shown.toString(), shown.contains("Sam Room") && shown.contains(g.idNo)
                && shown.contains(set.getString(R.string.dismiss_chat_room)));
        assertEquals(View.GONE, set.findViewById(R.id.linear_report).getVisibility());

        app.click(set, R.id.linear_group_name);
        FragmentActivity nick = next();
        TestApp.type(nick, R.id.edit_text, "Sam's Place");
        app.click(nick, R.id.frame_title_right);
        // The rename reaches the group, its IM team and the settings text all at once.
        assertEquals("Sam's Place", g.name);
        assertEquals("Sam's Place", NimStore.get().queryTeamBlock(g.tid).getName());
        assertEquals("Sam's Place", text(set, R.id.text_group_name));

        app.click(set, R.id.linear_group_announcement);
        FragmentActivity notice = next();
        app.click(notice, R.id.frame_title_right); // empty: nothing is sent
        assertEquals("", g.notice);
        TestApp.type(notice, R.id.edit_text, "Be kind");
        app.click(notice, R.id.frame_title_right);
        assertEquals("Be kind", g.notice);

        app.click(set, R.id.linear_label);
        FragmentActivity label = next();
        // Label row 2 is saved as labelId 3.
        clickRow(label.getWindow().getDecorView(), R.id.recycler_view, 2, R.id.layout_item);
        app.click(label, R.id.text_next);
        assertEquals(3, g.labelId);

        app.click(set, R.id.linear_country);
        FragmentActivity country = next();
        clickRow(country.getWindow().getDecorView(), R.id.recycler_view, 2, R.id.layout_item);
        // The country page hands its choice back by result. Back is pressed, then returnResult
        // delivers it to settings, and row 2 gives countryId 3.
        country.onBackPressed();
        app.returnResult(set, country);
        assertEquals(3, g.countryId);
    }

    // ------------------------------------------------------------------ switches and head

    @Test
    public void ownerMutesTheRoomChangesHeadJoinModeAndWhoMaySpeak() throws Exception {
        FragmentActivity main = signIn("Hana");
        State.User hana = user("Hana");
        GroupState.Group g = room(hana, "Hana Hub", 1, null);
        FragmentActivity set = settings(enterFromMine(main, 0, 0));

        app.click(set, R.id.image_disturb);
        assertEquals("Do not disturb is on", toast());
        // Do-not-disturb is stored on Hana's own member entry, and the switch shows as selected.
        assertTrue(g.members.get(hana.id).disturb);
        assertTrue(set.findViewById(R.id.image_disturb).isSelected());

        allowCamera();
        // The old head is kept so the change can be detected after the pick.
        String head = g.image;
        app.click(set, R.id.linear_head);
        // text_2 in the head popup starts the gallery pick that pickImage answers.
        clickIn(popup(), R.id.text_2);
        pickImage(set);
        assertEquals("Modified successfully", toast());
        assertFalse(head.equals(g.image));

        app.click(set, R.id.linear_enter_permission);
        FragmentActivity join = next();
        app.click(join, R.id.check); // password join
        app.click(join, R.id.frame_title_right); // no password yet: nothing is sent
        assertEquals(0, g.enterType);
        app.click(join, R.id.linear_password);
        Dialog d = dialog();
        ((TextView) d.findViewById(R.id.edit_password)).setText("246810");
        clickIn(d.getWindow().getDecorView(), R.id.btn2);
        // With a password entered, the confirm is sent this time, turning the room to password
        // join.
        app.click(join, R.id.frame_title_right);
        assertEquals(1, g.enterType);
        assertEquals("246810", g.password);
        assertEquals(set.getString(R.string.need_password), text(set, R.id.text_enter_permission));
        app.click(set, R.id.linear_enter_permission); // a locked room's password can be changed
        join = next();
        app.click(join, R.id.linear_password);
        d = dialog();
        ((TextView) d.findViewById(R.id.edit_password)).setText("135790");
        clickIn(d.getWindow().getDecorView(), R.id.btn2);
        app.click(join, R.id.frame_title_right);
        assertEquals("135790", g.password);

        app.click(set, R.id.linear_speak_permission);
        FragmentActivity speak = next();
        // One tap toggles the speak check, which saves spokeType 0.
        app.click(speak, R.id.check);
        app.click(speak, R.id.frame_title_right);
        assertEquals(0, g.spokeType);
    }

    // ------------------------------------------------------------------ manage a member

    @Test
    public void ownerSearchesMembersMakesAdminMutesLiftsAndRemoves() {
        FragmentActivity main = signIn("Ada");
        GroupState.Group g = room(user("Ada"), "Ada Arena", 1, null);
        State.User milo = other("Milo");
        // Milo and Nia join as plain members, so the "Mil" search must keep Milo and drop Nia.
        gs.addMember(g, milo.id, GroupState.MEMBER);
        gs.addMember(g, other("Nia").id, GroupState.MEMBER);
        FragmentActivity set = settings(enterFromMine(main, 0, 0));
        app.click(set, R.id.linear_member_list);
        FragmentActivity members = next();
        TestApp.type(members, R.id.edit_search_text, "Mil");
        app.click(members, R.id.text_next);
        List<String> shown = rows(members.getWindow().getDecorView(), R.id.recycler_view);
        assertTrue(shown.toString(), shown.contains("Milo") && !shown.contains("Nia"));
        clickRow(members.getWindow().getDecorView(), R.id.recycler_view, 0, R.id.layout_item);
        FragmentActivity home = next();
        // The title-right view on a member's home page opens the permission page for that member.
        app.click(home, R.id.frame_title_right);
        FragmentActivity perm = next();
        assertTrue(TestApp.page(perm) instanceof UserPermissionsSettingFgm);

        // The admin switch toggles. The first tap makes Milo an admin, and the second makes him a
        // member again.
        app.click(perm, R.id.image_admin);
        assertEquals(GroupState.ADMIN, gs.role(g, milo.id));
        assertTrue(perm.findViewById(R.id.image_admin).isSelected());
        app.click(perm, R.id.image_admin);
        assertEquals(GroupState.MEMBER, gs.role(g, milo.id));
        assertFalse(perm.findViewById(R.id.image_admin).isSelected());

        app.click(perm, R.id.linear_setting_up_a_ban);
        FragmentActivity ban = next();
        app.click(ban, R.id.frame_title_right); // no length chosen: nothing is sent
        assertFalse(gs.gagged(g, milo.id));
        // Ban row 1 is the 60-minute length, as the toast confirms.
        clickRow(ban.getWindow().getDecorView(), R.id.recycler_view, 1, R.id.layout_item);
        app.click(ban, R.id.frame_title_right);
        assertEquals("Banned for 60 minutes", toast());
        assertTrue(gs.gagged(g, milo.id));
        assertEquals(perm.getString(R.string.is_gag), text(perm, R.id.text_gag_status));

        // Tapping the ban row again for a gagged member shows a popup with the relieve option
        // instead of the length page.
        app.click(perm, R.id.linear_setting_up_a_ban);
        clickIn(popup(), R.id.text_relieve);
        assertFalse(gs.gagged(g, milo.id));
        assertEquals(perm.getString(R.string.forbidden_words), text(perm, R.id.text_gag_status));

        // text_exit on the permission page removes Milo from the room.
        app.click(perm, R.id.text_exit);
        assertEquals("Removed from the chat room", toast());
        assertFalse(gs.isMember(g, milo.id));
    }

    // ------------------------------------------------------------------ blacklist and lift it

    @Test
    public void ownerBlacklistsAMemberThenSeesAndLiftsTheBlacklist() {
        FragmentActivity main = signIn("Bea");
        GroupState.Group g = room(user("Bea"), "Bea Bar", 1, null);
        State.User max = other("Max");
        gs.addMember(g, max.id, GroupState.MEMBER);
        FragmentActivity set = settings(enterFromMine(main, 0, 0));
        // The strip size is kept so the removal can be checked as exactly one fewer entry.
        int strip = laidOut(set.getWindow().getDecorView(), R.id.recycler_view_member).getAdapter().getItemCount();
        clickRow(set.getWindow().getDecorView(), R.id.recycler_view_member, 1, R.id.layout_item); // owner first
        FragmentActivity home = next();
        app.click(home, R.id.frame_title_right);
        FragmentActivity perm = next();
        app.click(perm, R.id.image_black);
        // Blacklisting also takes Max out of the members, and the settings strip drops by one.
        assertTrue(g.black.contains(max.id) && !gs.isMember(g, max.id));
        assertTrue(perm.findViewById(R.id.image_black).isSelected());
        assertEquals(strip - 1, laidOut(set.getWindow().getDecorView(), R.id.recycler_view_member).getAdapter().getItemCount());

        app.click(set, R.id.linear_black_list);
        FragmentActivity black = next();
        View list = black.getWindow().getDecorView();
        assertTrue(rows(list, R.id.recycler_view).contains("Max"));
        // Tapping the head in a blacklist row opens that user's home with their id as the userId
        // argument.
        clickRow(list, R.id.recycler_view, 0, R.id.image_head);
        FragmentActivity maxHome = next();
        assertEquals(max.id, TestApp.page(maxHome).getArguments().getInt("userId"));
        app.click(black, R.id.frame_title_right); // edit mode
        clickRow(list, R.id.recycler_view, 0, R.id.layout_item);
        app.click(black, R.id.frame_title_right); // leave it: remove the chosen
        assertEquals("Removed from the blacklist", toast());
        assertTrue(g.black.isEmpty());
    }

    // ------------------------------------------------------------------ report, leave, dismiss

    @Test
    public void memberReportsAndLeavesOwnerDismisses() {
        FragmentActivity main = signIn("Lea");
        State.User lea = user("Lea");
        GroupState.Group theirs = room(other("Otto"), "Otto Oasis", 1, null);
        gs.addMember(theirs, lea.id, GroupState.MEMBER);
        GroupState.Group mine = room(lea, "Lea Loft", 1, null);

        // Tab 1 is joined rooms. Row 0 is Otto's room, where Lea is a plain member, so the exit
        // text reads "exit".
        FragmentActivity set = settings(enterFromMine(main, 1, 0));
        assertEquals(set.getString(R.string.exit_chat_room), text(set, R.id.text_exit));
        app.click(set, R.id.linear_report);
        FragmentActivity report = next();
        // The report page is whatever class PageEnum.ReportPage maps to.
        assertEquals(PageEnum.ReportPage.getValue(), TestApp.page(report).getClass());
        app.click(set, R.id.text_exit);
        // btn2 of the confirm dialog is the confirming button.
        clickIn(dialog().getWindow().getDecorView(), R.id.btn2);
        assertEquals("You left the chat room", toast());
        assertFalse(gs.isMember(theirs, lea.id));

        // Tab 0 row 0 is Lea's own room. For an owner the same exit control dissolves the room.
        set = settings(enterFromMine(main, 0, 0));
        app.click(set, R.id.text_exit);
        clickIn(dialog().getWindow().getDecorView(), R.id.btn2);
        assertEquals("The chat room has been dissolved", toast());
        assertFalse(gs.groups.containsKey(mine.id));
    }

    // ------------------------------------------------------------------ joined and history tabs (a locked room asks its password); the create rule

    @Test
    public void myRoomsListJoinedAndVisitedRoomsAndNonMembersGetOneRoom() {
        FragmentActivity main = signIn("Jo");
        State.User jo = user("Jo");
        State.User kim = other("Kim");
        // Jo joins Kim's hall directly, then visits another of Kim's rooms from the square so it
        // lands in history only.
        gs.addMember(room(kim, "Joined Hall", 1, null), jo.id, GroupState.MEMBER);
        GroupState.Group visited = room(kim, "Visited Hall", 1, null);
        room(jo, "Jo Home", 1, null);
        enterFromSquare(main, "Visited Hall");

        View mine = roomTab(main, 1);
        clickIn(mine, R.id.text_joined);
        List<String> joined = rows(mine, R.id.recycler_view);
        assertTrue(joined.toString(), joined.contains("Joined Hall") && !joined.contains("Visited Hall"));
        visited.enterType = 1; // locked since the visit
        visited.password = "123456";
        clickIn(mine, R.id.text_history);
        assertTrue(rows(mine, R.id.recycler_view).contains("Visited Hall"));
        // Row 0 of history is the now-locked room, so entering it asks for the password set above.
        clickRow(mine, R.id.recycler_view, 0, R.id.layout_item);
        ((TextView) dialog().findViewById(R.id.edit_password)).setText("123456");
        clickIn(dialog().getWindow().getDecorView(), R.id.btn2);
        assertEquals("Visited Hall", text(next(), R.id.text_chat_room_name));

        clickIn(mine, R.id.text_my);
        assertTrue(rows(mine, R.id.recycler_view).contains("Jo Home"));
        // Row 0 is Jo Home, so the add tile has moved to row 1. Since Jo already has one room, a
        // dialog explains the rule instead of opening the wizard.
        clickRow(mine, R.id.recycler_view, 1, R.id.layout_item); // the add tile: one room already
        assertEquals(main.getString(R.string.open_member_can_create_chat_room_again),
                ((TextView) dialog().findViewById(R.id.text)).getText().toString());
    }

    // ------------------------------------------------------------------ search rooms; a refused entry

    @Test
    public void searchRoomsAndARefusedEntryShowsWhy() {
        State.User kai = other("Kai");
        room(kai, "Jazz Lounge", 1, null);
        GroupState.Group rock = room(kai, "Rock Cave", 1, null);
        FragmentActivity main = signIn("Rui");
        // Rui is blacklisted after signing in, so the room still appears in search but refuses
        // entry.
        rock.black.add(user("Rui").id);
        View square = roomTab(main, 0);
        clickIn(square, R.id.linear_search);
        FragmentActivity search = next();
        View page = search.getWindow().getDecorView();
        TestApp.type(search, R.id.edit_search_text, "zzz");
        app.click(search, R.id.text_search);
        // A search with no match shows the empty view.
        assertEquals(View.VISIBLE, search.findViewById(R.id.linear_null).getVisibility());
        TestApp.type(search, R.id.edit_search_text, "rock");
        app.click(search, R.id.text_search);
        List<String> shown = rows(page, R.id.recycler_view);
        assertTrue(shown.toString(), shown.contains("Rock Cave") && !shown.contains("Jazz Lounge"));
        clickRow(page, R.id.recycler_view, 0, R.id.layout_item);
        assertEquals("You are on this chat room's blacklist", toast());
        // The refusal shows only a toast and opens no page.
        assertNull(started());
    }

    // ------------------------------------------------------------------ rankings

    @Test
    public void wealthCharmAndRoomRankingsWithMyPlace() {
        FragmentActivity main = signIn("Rita");
        State.User rita = user("Rita"), gus = other("Gus"), cat = other("Cat");
        GroupState.Group g = room(gus, "Gift Hall", 1, null);
        // The three gifts give these totals. Givers: Gus 50, Rita 20, Cat 5. Receivers: Cat 70,
        // Rita 5. Room: Gift Hall 70.
        gift(gus, cat, 50, g.id);
        gift(rita, cat, 20, g.id);
        gift(cat, rita, 5, 0);
        View square = roomTab(main, 0);
        clickIn(square, R.id.frame_wealth_class);
        FragmentActivity rank = next();
        // In wealth, Gus leads, and Rita's own line shows rank 2 with 20.
        assertEquals("Gus", text(rank, R.id.text_name_1));
        assertEquals("2", text(rank, R.id.text_rank));
        assertEquals("20", text(rank, R.id.text_count));
        app.click(rank, R.id.text_personal_n_charm_list);
        // In charm, Cat leads with 70, and Rita's own line shows the 5 she received.
        assertEquals("Cat", text(rank, R.id.text_name_1));
        assertEquals("5", text(rank, R.id.text_count));
        app.click(rank, R.id.text_room_nwealth_list);
        assertEquals("Gift Hall", text(rank, R.id.text_name_1));
        // In the room ranking Gift Hall leads, and the personal line is hidden.
        assertEquals(View.GONE, rank.findViewById(R.id.linear_mine).getVisibility());
    }

    private void gift(State.User from, State.User to, int value, int groupId) {
        // Writes a gift record straight into server state with the current time. The gift from Cat
        // to Rita passes groupId 0 instead of Gift Hall's id.
        State.GiftGiven g = new State.GiftGiven();
        g.from = from.id;
        g.to = to.id;
        g.value = value;
        g.groupId = groupId;
        g.time = System.currentTimeMillis();
        st.giftsGiven.add(g);
    }

    // ------------------------------------------------------------------ the preset-head page

    @Test
    public void presetHeadPageOpensThroughStartToolAndCloses() {
        FragmentActivity main = signIn("Pia");
        // Opens the page through StartTool by its PageEnum entry instead of through the UI.
        StartTool.INSTANCE.start(main, PageEnum.NewChatRoomSelectHead);
        FragmentActivity head = next();
        assertTrue(TestApp.page(head) instanceof NewChatRoomSelectHeadFgm);
        // text_next closes the page, so it is finishing.
        app.click(head, R.id.text_next);
        assertTrue(head.isFinishing());
    }
}
