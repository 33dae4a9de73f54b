package com.rentera.foreign.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.rentera.apistub.State;
import com.rentera.foreign.R;
import com.rentera.foreign.TestApp;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Steps the wallet and settings tests share: a signed-in user on the Mine tab, pages opened by clicks. */
public abstract class MineJobs {
    protected TestApp app;
    protected State.User user;

    @Before
    public void setUp() throws Exception {
        app = new TestApp();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** Signs in as a new user through the app and opens the Mine tab of Main. */
    protected FragmentActivity mine(String email) {
        FragmentActivity main = app.signIn(email, "secret12", "Wal");
        user = app.server.state.byEmail(email);
        app.click(main, R.id.text_tab_mine);
        return main;
    }

    /** Clicks a view and returns the page the click opened. */
    protected FragmentActivity open(Activity from, int id) {
        app.click(from, id);
        return app.next();
    }

    /** Taps row `pos` of a list. */
    protected void tapRow(Activity a, int recyclerId, int pos) {
        ((RecyclerView) a.findViewById(recyclerId)).getChildAt(pos).findViewById(R.id.layout_item).performClick();
        app.settle();
    }

    /** Clicks a view of the dialog shown last. */
    protected void dialogClick(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        app.settle();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static List<String> shown(Activity a) {
        return TestApp.texts(a.getWindow().getDecorView());
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String html(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected static boolean selected(Activity a, int id) {
        View v = a.findViewById(id);
        return v.isSelected();
    }
}
