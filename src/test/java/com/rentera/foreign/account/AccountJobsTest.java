/*
 * Drives the sign-in, registration, password reset, profile, country, chat room and agreement
 * pages end to end through TestApp against ApiServer, checking both what the screen shows and what
 * the server's state holds afterwards. setUp gives each test a fresh TestApp, which clears the
 * account and points the app at a new server, and tearDown stops it. Helpers chain the common
 * routes: emailLogin submits credentials from Login, and informationEdit adds a user and logs in
 * to reach the profile page. next() builds the pages in the order the app started them, so the
 * calls must follow that order.
 */
package com.rentera.foreign.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rentera.apistub.GroupState;
import com.rentera.apistub.State;
import com.rentera.foreign.R;
import com.rentera.foreign.TestApp;
import com.rentera.foreign.bean.Account;
import com.rentera.foreign.ui.page.account.FacebookAuthFgm;
import com.rentera.foreign.ui.page.account.LoginFgm;
import com.rentera.foreign.ui.page.common.InformationEditFgm;
import com.rentera.foreign.ui.page.main.MainFgm;
import com.rentera.foreign.utils.Constants;
import com.rentera.foreign.widget.index.IndexBar;
import com.rentera.foreign.widget.index.IndexLayout;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.tool.SaveTool;
import com.rentera.frame.utils.ParamsUtils;
import com.rentera.frame.ui.controller.StartTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.rentera.foreign.TestApp.page;
import static com.rentera.foreign.TestApp.texts;
import static com.rentera.foreign.TestApp.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs from the app's start, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private TestApp app;

    @Before
    public void setUp() throws Exception {
        app = new TestApp();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private static List<String> screen(Activity a) {
        // Takes only the visible texts under the activity's decor view, so popups and dialogs,
        // which have their own windows, are not included.
        return texts(a.getWindow().getDecorView());
    }

    private static String str(int id) {
        // String resources are read through the Application, so they follow the language currently
        // set.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Login, then EmailLogin with the given email and password submitted. */
    private FragmentActivity emailLogin(String email, String password) {
        FragmentActivity login = app.launch();
        app.click(login, R.id.linear_email);
        FragmentActivity page = app.next();
        type(page, R.id.edit_email, email);
        type(page, R.id.edit_password, password);
        app.click(page, R.id.button_submit);
        // Returns EmailLogin itself rather than what it opens; callers use app.next() when the
        // login should lead on.
        return page;
    }

    /** No page was opened: only requests without a page (the permission request) are queued. */
    private static void assertNoNewPage() {
        // Every queued intent is consumed, so a later next() sees only pages started after this
        // check.
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) assertNull(i.getComponent());
    }

    private String issuedCode(String email, int type) {
        // The code the server issued last for this email and code type; the tests use type 3 for
        // registration and type 4 for a password reset.
        return app.server.state.lastCode(email, type);
    }

    @Test
    public void restartAfterLoggingInLandsWhereTheSavedAccountSays() {
        // A new account with its profile still empty: InformationEdit again after a restart.
        assertTrue(page(informationEdit("a1b@example.com")) instanceof InformationEditFgm);
        // Clearing the in-memory account makes the launch depend on the saved account, as after a
        // real restart.
        Account.setInstance(null);
        FragmentActivity edit = app.launch();
        assertTrue(page(edit) instanceof InformationEditFgm);
        edit.onBackPressed(); // leaving the unfinished profile signs out
        // signIn begins with a fresh launch, so it works after the sign-out above.
        app.signIn("a1@example.com", "secret12", "Ann");
        State.User u = app.server.state.byEmail("a1@example.com");
        Account.setInstance(null);
        assertTrue(page(app.launch()) instanceof MainFgm);
        // The restored account carries the session that the server gave at sign-in.
        assertEquals(u.sessionId, Account.getInstance().sessionId);
    }

    @Test
    public void loginAsksStartPermissionsAndClosesWhenDenied() {
        FragmentActivity login = app.launch();
        // Robolectric records the permission request instead of showing a dialog, and the test
        // answers it by calling onRequestPermissionsResult directly.
        ShadowActivity.PermissionsRequest req = shadowOf(login).getLastRequestedPermission();
        assertArrayEquals(ParamsUtils.permission_other, req.requestedPermissions);
        int[] denied = new int[req.requestedPermissions.length];
        // Every requested permission is denied, not only one.
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        login.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, denied);
        assertTrue(login.isFinishing());
        FragmentActivity again = app.launch();
        req = shadowOf(again).getLastRequestedPermission();
        // A new int array is all zeros, which is PERMISSION_GRANTED, so every permission is
        // granted this time.
        again.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[req.requestedPermissions.length]);
        assertFalse(again.isFinishing());
    }

    private FragmentActivity chooseLanguage(FragmentActivity login, int option) {
        // Picking a language finishes the login page and the app starts a new one, which next()
        // builds in the new language.
        app.click(login, R.id.linear_language);
        // The popup is reached through the Application's shadow because it is not part of the
        // activity's view tree.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(option).performClick();
        assertTrue(login.isFinishing());
        return app.next();
    }

    @Test
    public void switchLanguageToArabicAndBack() {
        FragmentActivity login = app.launch();
        assertEquals("English", ((TextView) login.findViewById(R.id.text_language)).getText().toString());
        FragmentActivity arabic = chooseLanguage(login, R.id.text_alabo);
        assertTrue(page(arabic) instanceof LoginFgm);
        assertEquals(arabic.getString(R.string.alabo_language), ((TextView) arabic.findViewById(R.id.text_language)).getText().toString());
        // The Arabic texts must match the app's Arabic resources exactly.
        assertTrue(screen(arabic).toString(), screen(arabic).contains("تسجيل الدخول بالبريد الإلكتروني"));
        // The header follows: the server answers a failed login in Arabic.
        app.click(arabic, R.id.linear_email);
        FragmentActivity email = app.next();
        assertTrue(screen(email).contains("مستخدم جديد؟ سجّل"));
        type(email, R.id.edit_email, "nobody@example.com");
        type(email, R.id.edit_password, "secret12");
        app.click(email, R.id.button_submit);
        // A refused login opens nothing, so the message is looked for on the same page.
        assertTrue(screen(email).toString(), screen(email).contains("البريد الإلكتروني أو كلمة المرور غير صحيحة"));
        FragmentActivity english = chooseLanguage(arabic, R.id.text_english);
        assertEquals("English", ((TextView) english.findViewById(R.id.text_language)).getText().toString());
        assertTrue(screen(english).contains("Sign in with email"));
    }

    @Test
    public void facebookAndTwitterLoginShowTheSdkMessageWithoutTheApps() {
        FragmentActivity login = app.launch();
        // Users are counted before the clicks, to show that neither button created an account on
        // the server.
        int users = app.server.state.users.size();
        app.click(login, R.id.linear_face_book);
        // Without the Facebook app on the device, the message arrives as a toast, read here as the
        // latest toast.
        assertEquals("Facebook is not installed on this device", ShadowToast.getTextOfLatestToast());
        app.click(login, R.id.image_twitter);
        assertEquals("Twitter is not installed on this device", ShadowToast.getTextOfLatestToast());
        assertEquals(users, app.server.state.users.size());
        assertTrue(page(login) instanceof LoginFgm);
    }

    @Test
    public void emailLoginSavesTheAccountAndRoutesByProfile() {
        // A new user starts with an empty profile, so the login leads to InformationEdit and not
        // to Main.
        app.server.state.newUser("a6@example.com", "secret12", "Bo");
        FragmentActivity page = emailLogin("a6@example.com", "secret12");
        FragmentActivity next = app.next();
        assertTrue(page(next) instanceof InformationEditFgm);
        State.User u = app.server.state.byEmail("a6@example.com");
        // The saved account string holds the session id the server issued, which is what a restart
        // restores.
        assertTrue(new SaveTool(page).getUser().contains(u.sessionId));
        assertEquals(u.id, Account.getInstance().id);
    }

    @Test
    public void emailLoginChecksItsInputsAndShowsTheServersRefusal() {
        app.server.state.newUser("a6b@example.com", "12345678901234567", "Bo");
        // An empty email opens nothing and does not produce the wrong_password message.
        FragmentActivity page = emailLogin("", "secret12");
        assertNoNewPage();
        assertFalse(screen(page).contains(str(R.string.wrong_password)));
        type(page, R.id.edit_email, "a6b@example.com");
        type(page, R.id.edit_password, "");
        app.click(page, R.id.button_submit);
        // An empty password shows wrong_password, and five characters show password_size_wrong.
        assertTrue(screen(page).contains(str(R.string.wrong_password)));
        type(page, R.id.edit_password, "12345");
        app.click(page, R.id.button_submit);
        assertTrue(screen(page).contains(str(R.string.password_size_wrong)));
        // 17 characters are refused before sending, even when they are the account's password.
        type(page, R.id.edit_password, "12345678901234567");
        app.click(page, R.id.button_submit);
        assertNoNewPage();
        type(page, R.id.edit_password, "wrong123");
        app.click(page, R.id.button_submit);
        // An eight-character wrong password passes the local checks, and the server's refusal
        // appears on the page.
        assertTrue(screen(page).contains("Wrong email or password"));
        assertNoNewPage();
        // No attempt here signed the user in, so the server never issued a session.
        assertNull(app.server.state.byEmail("a6b@example.com").sessionId);
    }

    @Test
    public void registerWithEmailCodeThenLogIn() {
        FragmentActivity login = app.launch();
        app.click(login, R.id.linear_email);
        FragmentActivity email = app.next();
        app.click(email, R.id.text_new_user);
        FragmentActivity reg = app.next();
        type(reg, R.id.edit_email, "a7@example.com");
        app.click(reg, R.id.text_get_code);
        TextView codeButton = reg.findViewById(R.id.text_get_code);
        // The button counts down from 60 s; 59 is also accepted in case a second passed during
        // settle().
        assertTrue(codeButton.getText().toString().matches("(60|59)s"));
        assertFalse(codeButton.isEnabled());
        // The code can only be read from the server after it was requested; type 3 is the
        // registration code.
        type(reg, R.id.edit_verification_code, issuedCode("a7@example.com", 3));
        type(reg, R.id.edit_password, "secret12");
        type(reg, R.id.edit_password_once, "secret12");
        app.click(reg, R.id.button_submit);
        assertEquals("Registered, please log in", ShadowToast.getTextOfLatestToast());
        // A successful registration finishes both the register page and EmailLogin and leaves
        // Login open.
        assertTrue(reg.isFinishing() && email.isFinishing() && !login.isFinishing());
        assertTrue(app.server.state.byEmail("a7@example.com") != null);
        // Moving the looper's clock past 60 s ends the countdown and restores the button's text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(str(R.string.obtain), codeButton.getText().toString());
        emailLogin("a7@example.com", "secret12");
        // The new account has an empty profile, so its first login leads to InformationEdit.
        assertTrue(page(app.next()) instanceof InformationEditFgm);
    }

    @Test
    public void registerChecksAndRefusals() {
        FragmentActivity login = app.launch();
        app.click(login, R.id.linear_email);
        app.click(app.next(), R.id.text_new_user);
        FragmentActivity reg = app.next();
        // The user is added while the register page is already open; the check takes place when
        // the code is requested.
        app.server.state.newUser("taken@example.com", "secret12", "T");
        type(reg, R.id.edit_email, "taken@example.com");
        app.click(reg, R.id.text_get_code);
        assertTrue(screen(reg).contains("This email is already registered"));
        type(reg, R.id.edit_email, "a7b@example.com");
        type(reg, R.id.edit_verification_code, "000000");
        type(reg, R.id.edit_password, "secret12");
        type(reg, R.id.edit_password_once, "secret13");
        // Mismatched passwords are caught on the page with wrong_password before anything is sent;
        // once they match, the server refuses the code 000000.
        app.click(reg, R.id.button_submit);
        assertTrue(screen(reg).contains(str(R.string.wrong_password)));
        type(reg, R.id.edit_password_once, "secret12");
        app.click(reg, R.id.button_submit);
        assertTrue(screen(reg).contains("Wrong verification code"));
        assertFalse(reg.isFinishing());
        // Neither refusal created the account.
        assertNull(app.server.state.byEmail("a7b@example.com"));
    }

    @Test
    public void resetForgottenPasswordByEmailCode() {
        app.server.state.newUser("a8@example.com", "oldpass1", "Cy");
        FragmentActivity login = app.launch();
        app.click(login, R.id.linear_email);
        FragmentActivity email = app.next();
        app.click(email, R.id.text_retrieve_password);
        FragmentActivity find = app.next();
        type(find, R.id.edit_email, "nobody8@example.com");
        app.click(find, R.id.text_get_code);
        assertTrue(screen(find).contains("This email is not registered"));
        type(find, R.id.edit_email, "a8@example.com");
        app.click(find, R.id.text_get_code);
        // The code is typed only after a successful request for the registered email; type 4 is
        // the reset code.
        type(find, R.id.edit_verification_code, issuedCode("a8@example.com", 4));
        type(find, R.id.edit_password, "newpass1");
        type(find, R.id.edit_password_once, "newpass1");
        app.click(find, R.id.button_submit);
        assertEquals("Password reset, please log in", ShadowToast.getTextOfLatestToast());
        assertTrue(find.isFinishing() && email.isFinishing());
        FragmentActivity old = emailLogin("a8@example.com", "oldpass1");
        // The old password is refused, which shows the reset reached the server.
        assertTrue(screen(old).contains("Wrong email or password"));
        assertNoNewPage();
        emailLogin("a8@example.com", "newpass1");
        assertTrue(page(app.next()) instanceof InformationEditFgm);
    }

    /** Login -> EmailLogin as a new user with an empty profile; returns InformationEdit. */
    private FragmentActivity informationEdit(String email) {
        app.server.state.newUser(email, "secret12", email);
        emailLogin(email, "secret12");
        return app.next();
    }

    /** The colour that a view's background shows in its current state. */
    private static int colour(FragmentActivity a, int id) {
        // getCurrent() selects the drawable for the view's current state, so the colour changes
        // with selection; the cast expects a plain colour drawable.
        return ((android.graphics.drawable.ColorDrawable) a.findViewById(id).getBackground().getCurrent()).getColor();
    }

    @Test
    public void completeTheProfileAfterTheFirstLogin() {
        FragmentActivity edit = informationEdit("a9@example.com");
        type(edit, R.id.edit_name, "Dana");
        // The colour before any tap serves as the unpicked reference for both gender images.
        int unpicked = colour(edit, R.id.image_woman);
        app.click(edit, R.id.image_woman);
        assertNotEquals(unpicked, colour(edit, R.id.image_woman)); // the pick shows
        assertEquals(unpicked, colour(edit, R.id.image_man));
        app.click(edit, R.id.linear_birthday);
        Dialog pop = ShadowDialog.getLatestDialog();
        // The dialog's confirm button is found by its text among the views of the dialog's window.
        clickText(pop.getWindow().getDecorView(), str(R.string.enter));
        String birth = ((TextView) edit.findViewById(R.id.text_birthday)).getText().toString();
        // The date is whatever the picker starts on; only its yyyy-MM-dd form is checked here, and
        // later it is compared with what the server stored.
        assertTrue(birth, birth.matches("\\d{4}-\\d{2}-\\d{2}"));
        // Submit stays unselected while the country is missing and becomes selected once every
        // field is set.
        assertFalse(edit.findViewById(R.id.button_submit).isSelected());
        app.click(edit, R.id.linear_choose_country);
        FragmentActivity countries = app.next();
        pickCountry(countries, "Egypt");
        // returnResult hands the country page's result to the profile page, which fills in the
        // country text.
        app.returnResult(edit, countries);
        assertEquals("Egypt", ((TextView) edit.findViewById(R.id.text_country)).getText().toString());
        assertTrue(edit.findViewById(R.id.button_submit).isSelected());
        app.click(edit, R.id.button_submit);
        assertTrue(page(app.next()) instanceof MainFgm);
        State.User u = app.server.state.byEmail("a9@example.com");
        assertEquals(1, u.accountInfo);
        assertEquals("Dana", u.nick);
        assertEquals(birth, u.birth);
        assertEquals(1, u.sex);
        // The chat room test below puts a room in country 3 and finds it under Egypt, so 3 matches
        // the Egypt chosen here.
        assertEquals(3, u.countryId);
        assertEquals(1, Account.getInstance().accountInfo);
    }

    @Test
    public void incompleteProfileIsNotSentAndBackLogsOut() {
        FragmentActivity edit = informationEdit("a9b@example.com");
        type(edit, R.id.edit_name, "Eve");
        app.click(edit, R.id.image_man);
        // Only a name and a gender are set, without birthday or country, so nothing is sent and
        // accountInfo stays 0.
        app.click(edit, R.id.button_submit);
        assertNoNewPage();
        assertEquals(0, app.server.state.byEmail("a9b@example.com").accountInfo);
        edit.onBackPressed();
        // Going back signs out: the saved account becomes an empty string and the session id is
        // cleared.
        assertEquals("", new SaveTool(edit).getUser());
        assertNull(Account.getInstance().sessionId);
    }

    private static void clickText(View root, String text) {
        // Clicks every TextView with exactly this text, depth first; a match ends only its own
        // branch, so later matches elsewhere are clicked too.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) clickText(g.getChildAt(i), text);
        }
    }

    /** The country names of the rows shown when the list is laid out this tall. */
    private static List<String> rows(RecyclerView list, int height) {
        // Measures and lays out the list 1080 px wide and height px tall so that the RecyclerView
        // creates its rows: a tall height makes every row a child, and a short one only the top
        // rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) names.addAll(texts(list.getChildAt(i)));
        return names;
    }

    /** Taps the row showing the name and the title's right button, then goes back with the choice. */
    private void pickCountry(FragmentActivity countries, String name) {
        RecyclerView list = countries.findViewById(R.id.recycler_view);
        // 20000 px tall so that every country row is laid out before the search.
        rows(list, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Clicks every row whose texts include the name; the title's right button then
            // confirms the choice.
            if (texts(row).contains(name)) row.performClick();
        }
        app.click(countries, R.id.frame_title_right);
        // Back finishes the page with the result set by the confirm button.
        countries.onBackPressed();
    }

    @Test
    public void chooseACountryFromTheAToZIndex() {
        FragmentActivity edit = informationEdit("k2@example.com");
        app.click(edit, R.id.linear_choose_country);
        FragmentActivity countries = app.next();
        RecyclerView list = countries.findViewById(R.id.recycler_view);
        // All twelve countries, in alphabetical order.
        assertEquals(Arrays.asList("Bahrain", "Egypt", "Iraq", "Jordan", "Kuwait", "Morocco", "Oman", "Qatar", "Saudi Arabia",
                "United Arab Emirates", "United Kingdom", "United States"), rows(list, 20000));
        IndexBar bar = ((IndexLayout) countries.findViewById(R.id.index_layout)).getIndexBar();
        // The bar gets 100 px per letter so that a touch can be aimed at one letter by its y
        // position.
        bar.layout(0, 0, 40, 100 * Constants.letters.length);
        // y = 100 * 18 + 50 = 1850, the middle of the 1800 to 1900 band of the letter at index 18;
        // the next assertion expects that letter to bring Saudi Arabia to the top.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 100 * 18 + 50, 0));
        // A 60 px layout keeps only the top rows, so get(0) is the row the index jumped to.
        assertEquals("Saudi Arabia", rows(list, 60).get(0));
        // The right button needs a selection.
        app.click(countries, R.id.frame_title_right);
        // The result is still RESULT_CANCELED, which an activity reports until a result is set.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(countries).getResultCode());
        pickCountry(countries, "Saudi Arabia");
        assertTrue(countries.isFinishing());
        app.returnResult(edit, countries);
        assertEquals("Saudi Arabia", ((TextView) edit.findViewById(R.id.text_country)).getText().toString());
    }

    /** A room of this owner in this country, made in the stand-in's state. */
    private void room(State.User owner, String name, int countryId) {
        // The room is written straight into the server's group store, with the owner added as a
        // member with the OWNER role.
        GroupState gs = app.server.state.part(GroupState.class);
        GroupState.Group g = new GroupState.Group();
        // The id comes from the server's shared counter, and idNo is the same number as text.
        g.id = app.server.state.nextId();
        g.idNo = String.valueOf(g.id);
        g.name = name;
        g.countryId = countryId;
        g.ownerId = owner.id;
        gs.groups.put(g.id, g);
        gs.addMember(g, owner.id, GroupState.OWNER);
    }

    @Test
    public void aCountryOfTheChatRoomTabListsItsRooms() {
        FragmentActivity main = app.signIn("k2b@example.com", "secret12", "Kim");
        State.User u = app.server.state.byEmail("k2b@example.com");
        // Two rooms in different countries: only the one in country 3 should be listed under
        // Egypt.
        room(u, "Nile talk", 3);
        room(u, "Gulf talk", 1);
        app.click(main, R.id.text_tab_chat_room);
        RecyclerView countries = main.findViewById(R.id.recycler_view_country);
        // Lays out the country list so that its rows exist as children to search.
        rows(countries, 2000);
        View egypt = null;
        for (int i = 0; i < countries.getChildCount(); i++) if (texts(countries.getChildAt(i)).contains("Egypt")) egypt = countries.getChildAt(i);
        // If no row shows Egypt, egypt is still null here and the call throws.
        egypt.performClick();
        FragmentActivity list = app.next();
        List<String> shown = screen(list);
        assertTrue(shown.toString(), shown.contains("Egypt") && shown.contains("Nile talk") && !shown.contains("Gulf talk"));
    }

    /** Nothing in the app opens FacebookLogin; it is opened here through StartTool, by a signed-in user (Main reads the session). */
    @Test
    public void facebookPagesOpenEachOtherAndLeadToMainOrBackToLogin() {
        FragmentActivity main = app.signIn("fb@example.com", "secret12", "Fay");
        StartTool.INSTANCE.start(main, PageEnum.FacebookLogin);
        // The three pages come from next() in the order they were started: FacebookLogin, then the
        // register page, then the auth page.
        FragmentActivity fbLogin = app.next(), fbRegister = app.next(), fbAuth = app.next();
        assertTrue(page(fbAuth) instanceof FacebookAuthFgm);
        app.click(fbAuth, R.id.button_submit);
        // Submitting the auth page opens Main and finishes the auth page.
        assertTrue(page(app.next()) instanceof MainFgm);
        assertTrue(fbAuth.isFinishing());
        app.click(fbRegister, R.id.close);
        assertTrue(fbRegister.isFinishing());
        app.click(fbLogin, R.id.button_submit);
        // Submitting FacebookLogin with empty fields opens nothing.
        assertNoNewPage();
        type(fbLogin, R.id.edit_email, "fb@example.com");
        type(fbLogin, R.id.edit_password, "secret12");
        app.click(fbLogin, R.id.button_submit);
        FragmentActivity main2 = app.next();
        assertTrue(page(main2) instanceof MainFgm);
        assertTrue(fbLogin.isFinishing());
        StartTool.INSTANCE.start(main2, PageEnum.FacebookLogin);
        fbLogin = app.next();
        fbRegister = app.next();
        fbAuth = app.next();
        app.click(fbAuth, R.id.button_submit_1);
        // button_submit_1 finishes all three Facebook pages and the Main that opened them.
        assertTrue(fbAuth.isFinishing() && fbRegister.isFinishing() && fbLogin.isFinishing() && main2.isFinishing());
    }

    /** The html the page's WebView was given, waiting for the reply (the first request of a run is slow). */
    private String html(FragmentActivity page) {
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.web_view));
        // Tries at most 50 settle() rounds, each lasting at least 400 ms, until the WebView has
        // received its data.
        for (int i = 0; i < 50 && web.getLastLoadDataWithBaseURL() == null; i++) app.settle();
        return web.getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void readTheAgreementAndPrivacyFromLogin() {
        FragmentActivity login = app.launch();
        app.click(login, R.id.text_user_agreement);
        FragmentActivity agreement = app.next();
        assertTrue(screen(agreement).contains(str(R.string.agreement)));
        // The html comes from the server's agreement and privacy replies, so these phrases check
        // the content that was loaded.
        assertTrue(html(agreement).contains("Be kind"));
        app.click(login, R.id.text_privacy);
        FragmentActivity privacy = app.next();
        assertTrue(screen(privacy).contains(str(R.string.privacy_protocol)));
        assertTrue(html(privacy).contains("We keep your email"));
    }
}
