/*
 * Drives the Settings page and the pages it opens, signing in a new user for each test through
 * MineJobs.mine. The tests check both what the pages show and the server state: the email,
 * passwords, feedback and sessions. main keeps the Main page, so a test can reopen Settings after
 * changing server state behind the app. The sign-out checks expect three things together: no
 * server session for the user, an empty saved user, and a fresh launch landing on Login.
 */
package com.rentera.foreign.wallet;

import android.Manifest;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.TestApp;
import com.rentera.foreign.ui.page.account.LoginFgm;
import com.rentera.foreign.ui.page.mine.setting.AboutUsFgm;
import com.rentera.foreign.ui.page.mine.setting.ChangeBindEmailNextFgm;
import com.rentera.foreign.ui.page.mine.setting.ChangeExchangePasswordFgm;
import com.rentera.foreign.ui.page.mine.setting.ChangeExchangePasswordNextFgm;
import com.rentera.foreign.ui.page.mine.setting.ChangeLoginPasswordNextFgm;
import com.rentera.foreign.ui.page.mine.setting.SettingFgm;
import com.rentera.frame.tool.SaveTool;
import com.rentera.frame.tool.SystemTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest extends MineJobs {
    /**
     * Set by settings. It is used to open Settings again so that the page reads the changed server
     * state.
     */
    private FragmentActivity main;

    private FragmentActivity settings(String email) {
        main = mine(email);
        return open(main, R.id.image_setting);
    }

    /** Login is open, the saved and in-memory account are gone and the next start (same process) lands on Login again. */
    private void assertSignedOut(FragmentActivity login) {
        // After a sign-out, no session of the server maps to this user's id.
        assertFalse(app.server.state.sessions.containsValue(user.id));
        assertLeftForLogin(login);
    }

    private void assertLeftForLogin(FragmentActivity login) {
        assertTrue(TestApp.page(login) instanceof LoginFgm);
        // The saved user is empty, and launching again in the same process opens Login.
        assertEquals("", new SaveTool(RuntimeEnvironment.getApplication()).getUser());
        assertTrue(TestApp.page(app.launch()) instanceof LoginFgm);
    }

    @Test
    public void settingsShowEmailAndExchangePasswordStatus() {
        FragmentActivity s = settings("x1@example.com");
        assertTrue(TestApp.page(s) instanceof SettingFgm);
        assertEquals("x1@example.com", text(s, R.id.text_email));
        assertEquals("", text(s, R.id.text_pay_pwd_status));
        app.server.state.setPayPassword(user, "123456");
        // A newly opened Settings page shows "have set up" once the server has a pay password.
        assertEquals(str(R.string.have_set_up), text(open(main, R.id.image_setting), R.id.text_pay_pwd_status));
    }

    @Test
    public void checkUpdateShowsTheDialogOnlyForANewerVersion() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // With the server's version equal to the local one, no new dialog appears. With local + 1,
        // the update dialog is shown with the release notes.
        int local = SystemTool.INSTANCE.getLocalVersion(RuntimeEnvironment.getApplication());
        app.server.state.seed.getAsJsonObject("version").addProperty("versionValue", local);
        FragmentActivity s = settings("x2@example.com");
        Dialog before = dialog();
        app.click(s, R.id.linear_check_update);
        // The latest dialog is still the same object as before the click, so no dialog was
        // created.
        assertSame(before, dialog());
        app.server.state.seed.getAsJsonObject("version").addProperty("versionValue", local + 1);
        app.click(open(main, R.id.image_setting), R.id.linear_check_update);
        assertTrue(dialog().isShowing());
        assertEquals("First release", ((TextView) dialog().findViewById(R.id.tv_msg)).getText().toString());
    }

    @Test
    public void clearCache() {
        FragmentActivity s = settings("x3@example.com");
        app.click(s, R.id.linear_cache);
        // Clearing the cache resets the shown size to "0k" and shows a success toast.
        assertEquals("0k", text(s, R.id.text_cache));
        assertEquals(str(R.string.success), toast());
    }

    @Test
    public void agreementsShowTheirTitleAndText() {
        FragmentActivity s = settings("x4@example.com");
        assertTrue(html(open(s, R.id.linear_user_agreement)).contains("not refundable"));
        FragmentActivity a = open(s, R.id.linear_agreement);
        assertTrue(shown(a).contains(str(R.string.agreement)) && html(a).contains("Be kind"));
        a = open(s, R.id.linear_privacy_protocol);
        assertTrue(shown(a).contains(str(R.string.privacy_protocol)) && html(a).contains("We keep your email"));
    }

    @Test
    public void aboutUs() {
        FragmentActivity a = open(settings("x5@example.com"), R.id.linear_about_us);
        assertTrue(TestApp.page(a) instanceof AboutUsFgm);
        assertTrue(html(a).contains("meet people"));
    }

    @Test
    public void feedbackIsSentOnlyWithText() {
        FragmentActivity c = open(settings("x6@example.com"), R.id.linear_contact_us);
        app.click(c, R.id.frame_title_right);
        // Submitting with no text sends nothing to the server.
        assertTrue(app.server.state.suggestions.isEmpty());
        TestApp.type(c, R.id.edit_text, "Nice app");
        app.click(c, R.id.frame_title_right);
        assertEquals("Nice app", app.server.state.suggestions.get(0).get("content"));
        assertEquals("Thank you for your feedback", toast());
        assertTrue(c.isFinishing());
    }

    @Test
    public void changeBoundEmailInTwoStepsThenSignInAgain() {
        FragmentActivity c = open(settings("x7@example.com"), R.id.linear_mailbox_binding);
        assertTrue(text(c, R.id.text_tip).contains("x7@example.com"));
        app.click(c, R.id.text_get_code);
        // The code typed in is the one that the server last recorded for this email.
        TestApp.type(c, R.id.edit_verification_code, app.server.state.lastCode("x7@example.com", 9));
        FragmentActivity n = open(c, R.id.button_submit);
        assertTrue(TestApp.page(n) instanceof ChangeBindEmailNextFgm);
        TestApp.type(n, R.id.edit_email, "x7new@example.com");
        app.click(n, R.id.text_get_code);
        TestApp.type(n, R.id.edit_verification_code, app.server.state.lastCode("x7new@example.com", 9));
        FragmentActivity login = open(n, R.id.button_submit);
        // The new email is stored on the user, and the change then signs the user out.
        assertEquals("x7new@example.com", user.email);
        assertSignedOut(login);
    }

    @Test
    public void wrongEmailCodeStaysOnThePage() {
        FragmentActivity c = open(settings("x7b@example.com"), R.id.linear_mailbox_binding);
        app.click(c, R.id.text_get_code);
        // Prefixing "x" makes the code wrong, so the server refuses it.
        TestApp.type(c, R.id.edit_verification_code, "x" + app.server.state.lastCode("x7b@example.com", 9));
        app.click(c, R.id.button_submit);
        // Nothing opened (a permission request of the Main page may wait in the queue).
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent());
        assertEquals("Wrong verification code", toast());
    }

    private FragmentActivity newLoginPassword(String email, String old) {
        FragmentActivity c = open(settings(email), R.id.linear_login_password);
        // The old password is not checked on this page: even a wrong one opens the next page, and
        // the server rejects it only at the final submit.
        TestApp.type(c, R.id.edit_password, old);
        FragmentActivity n = open(c, R.id.button_submit);
        assertTrue(TestApp.page(n) instanceof ChangeLoginPasswordNextFgm);
        return n;
    }

    private void twice(FragmentActivity a, String pw, String again) {
        TestApp.type(a, R.id.edit_password, pw);
        TestApp.type(a, R.id.edit_password_once, again);
        app.click(a, R.id.button_submit);
    }

    @Test
    public void changeLoginPasswordThenSignInAgain() {
        FragmentActivity n = newLoginPassword("x8@example.com", "secret12");
        twice(n, "newpass12", "newpass12");
        assertTrue(app.server.state.checkPassword(user, "newpass12"));
        assertSignedOut(app.next());
    }

    @Test
    public void newLoginPasswordIsCheckedLocallyAndTheOldOneByTheServer() {
        FragmentActivity n = newLoginPassword("x8b@example.com", "wrong123");
        // "abc" fails the local length check. The mismatched pair fails locally too. The matching
        // pair reaches the server, which rejects the old password.
        twice(n, "abc", "abc");
        assertTrue(shown(n).contains(str(R.string.password_size_wrong)));
        twice(n, "newpass12", "newpass13");
        assertTrue(shown(n).contains(str(R.string.wrong_password)));
        twice(n, "newpass12", "newpass12");
        assertEquals("The old password is wrong", toast());
        // The password stays "secret12" and the page stays open.
        assertTrue(app.server.state.checkPassword(user, "secret12"));
        assertFalse(n.isFinishing());
    }

    @Test
    public void setThenChangeTheExchangePassword() {
        FragmentActivity s = settings("x9@example.com");
        FragmentActivity set = open(s, R.id.linear_exchange_password);
        // Without a pay password, the entry opens the set page directly. Once one is set, the
        // old-password page comes first.
        assertTrue(TestApp.page(set) instanceof ChangeExchangePasswordNextFgm);
        twice(set, "123456", "123456");
        assertTrue(set.isFinishing() && app.server.state.checkPayPassword(user, "123456"));
        assertEquals(str(R.string.have_set_up), text(s, R.id.text_pay_pwd_status));
        FragmentActivity old = open(s, R.id.linear_exchange_password);
        assertTrue(TestApp.page(old) instanceof ChangeExchangePasswordFgm);
        TestApp.type(old, R.id.edit_password, "123456");
        FragmentActivity change = open(old, R.id.button_submit);
        twice(change, "654321", "654321");
        assertTrue(app.server.state.checkPayPassword(user, "654321"));
    }

    @Test
    public void exchangePasswordChecks() {
        FragmentActivity s = settings("x9b@example.com");
        FragmentActivity set = open(s, R.id.linear_exchange_password);
        // Five digits are refused locally, and so is a mismatched pair. In both cases no pay
        // password is stored.
        twice(set, "12345", "12345");
        assertEquals(str(R.string.six_password), toast());
        twice(set, "123456", "123457");
        assertEquals(str(R.string.password_once_no), toast());
        assertNull(user.payHash);
        app.server.state.setPayPassword(user, "123456");
        FragmentActivity old = open(open(main, R.id.image_setting), R.id.linear_exchange_password);
        // The wrong old pay password is let through here. The server refuses it at the final step
        // and keeps "123456".
        TestApp.type(old, R.id.edit_password, "111111");
        FragmentActivity change = open(old, R.id.button_submit);
        twice(change, "654321", "654321");
        assertTrue(shown(change).contains("The old exchange password is wrong"));
        assertTrue(app.server.state.checkPayPassword(user, "123456"));
    }

    @Test
    public void logOutAfterConfirming() {
        FragmentActivity s = settings("x10@example.com");
        app.click(s, R.id.text_logout);
        assertTrue(TestApp.texts(dialog().getWindow().getDecorView()).contains(str(R.string.logout_ass)));
        // btn1 cancels, so the session remains. btn2 confirms the logout.
        dialogClick(R.id.btn1);
        assertTrue(app.server.state.sessions.containsValue(user.id));
        app.click(s, R.id.text_logout);
        dialogClick(R.id.btn2);
        assertSignedOut(app.next());
    }

    @Test
    public void aNewerLoginElsewhereSignsThisOneOut() {
        FragmentActivity s = settings("x11@example.com");
        // A second login makes a newer session on the server. Logging out here still lands on
        // Login, but a session for this user remains, so only assertLeftForLogin is checked.
        app.server.state.login(user); // the same account signs in on another device
        app.click(s, R.id.text_logout);
        dialogClick(R.id.btn2);
        assertLeftForLogin(app.next());
    }
}
