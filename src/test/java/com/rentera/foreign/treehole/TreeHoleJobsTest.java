package com.rentera.foreign.treehole;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.rentera.apistub.State;
import com.rentera.apistub.TreeHoleState;
import com.rentera.foreign.R;
import com.rentera.foreign.TestApp;
import com.rentera.foreign.bean.Account;
import com.rentera.foreign.ui.page.chat.ChatFgm;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tree-hole jobs (T1-T15) from the Square tab's tree-hole page, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TreeHoleJobsTest {
    private TestApp app;
    private State st;
    private TreeHoleState ts;

    @Before
    public void setUp() throws Exception {
        app = new TestApp();
        st = app.server.state;
        ts = st.part(TreeHoleState.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    // ------------------------------------------------------------------ helpers

    /** Signs in (after signing out whoever was signed in) and returns Main, on the tree-hole tab. */
    private FragmentActivity signIn(String email) {
        Account.setInstance(null);
        new SaveTool(RuntimeEnvironment.getApplication()).putUser("");
        return app.signIn(email, "secret12", email.substring(0, email.indexOf('@')));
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
        t.length = voice == null ? 0 : 4;
        t.createTime = State.now();
        ts.holes.put(t.id, t);
        return t;
    }

    /** Lets timers (the pages' 3 s animations) run out, then the requests answer. */
    private void pass(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        app.settle();
    }

    private static List<String> texts(FragmentActivity a) {
        return TestApp.texts(a.getWindow().getDecorView());
    }

    /** The latest window (a popup's), as the user sees it on top. */
    private static View topWindow() {
        List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        return views.get(views.size() - 1);
    }

    /** Records a voice clip of about 2 s in the open VoicePop and confirms it. */
    private void recordVoice() {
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
        list.getChildAt(position).findViewById(R.id.layout_item).performClick();
        app.settle();
    }

    private void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        app.settle();
    }

    /** Seeks from Main and returns the found tree hole's page. */
    private FragmentActivity seek(FragmentActivity main) {
        app.click(main, R.id.frame_seek);
        pass(3100);
        return app.next();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void treeHoleTabShowsMyCountsLeft() {
        FragmentActivity main = signIn("t1@example.com");
        assertEquals("3", ((android.widget.TextView) main.findViewById(R.id.text_delivery_num)).getText().toString());
        assertEquals("3", ((android.widget.TextView) main.findViewById(R.id.text_seek_num)).getText().toString());
    }

    @Test
    public void deliverATreeHoleWithVoiceThenShareAndDeliverAnother() {
        FragmentActivity main = signIn("t2@example.com");
        app.click(main, R.id.frame_delivery);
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

        TreeHoleState.TreeHole t = ts.holes.values().iterator().next();
        assertEquals("my wish", t.content);
        assertEquals(2, t.typeId);
        assertTrue(t.voice, t.voice.endsWith(".aac"));
        assertEquals(2, t.length);
        assertEquals("2", ((android.widget.TextView) main.findViewById(R.id.text_delivery_num)).getText().toString());
        FragmentActivity after = app.next();
        assertTrue(TestApp.page(after) instanceof AfterDeliveryFgm);
        assertTrue(release.isFinishing());

        // Share: the snapshot goes to the share platform, which this device lacks (its error branch).
        app.click(after, R.id.linear_share);
        View pop = topWindow();
        pop.findViewById(R.id.image_facebook).performClick();
        app.settle();
        assertFalse(WindowManagerGlobal.getInstance().getWindowViews().contains(pop));
        assertNull(ShadowToast.getTextOfLatestToast());

        app.click(after, R.id.text_another_one);
        FragmentActivity again = app.next();
        assertTrue(TestApp.page(again) instanceof ReleaseFgm);
        assertTrue(again.getIntent().getStringExtra("data").contains("\"id\":2"));
    }
}
