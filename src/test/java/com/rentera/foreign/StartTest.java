/*
 * Checks where the app's start leads, using TestApp. A saved account string is written through
 * SaveTool before launch, and the page fragment of the activity opened next is checked. An empty
 * saved account leads to Login, accountInfo 0 to InformationEdit and accountInfo 2 to Main;
 * signing in through the pages also reaches Main. The last test recreates Main while the mine tab
 * is showing and checks that it comes back on the square tab.
 */
package com.rentera.foreign;

import android.support.v4.app.FragmentActivity;

import com.rentera.foreign.ui.page.account.LoginFgm;
import com.rentera.foreign.ui.page.common.InformationEditFgm;
import com.rentera.foreign.ui.page.main.MainFgm;
import com.rentera.frame.tool.SaveTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private TestApp app;

    @Before
    public void setUp() throws Exception {
        app = new TestApp();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private FragmentActivity startWithSaved(String accountJson) {
        // The saved account is written before launch so that the start finds it.
        new SaveTool(RuntimeEnvironment.getApplication()).putUser(accountJson);
        return app.launch();
    }

    @Test
    public void startRoutesBySavedAccount() {
        FragmentActivity a = startWithSaved("");
        // The message names the activity and its page, so a failure shows where the start led
        // instead.
        assertTrue(a + " " + (a == null ? "" : TestApp.page(a)), TestApp.page(a) instanceof LoginFgm);
    }

    @Test
    public void signInThroughTheAppOpensMain() {
        FragmentActivity main = app.signIn("ann@example.com", "secret12", "Ann");
        assertTrue(TestApp.page(main) instanceof MainFgm);
    }

    @Test
    public void startWithIncompleteProfileOpensInformationEdit() {
        // The saved id and session are the same as in the next test; only accountInfo differs, and
        // it decides the page.
        assertTrue(TestApp.page(startWithSaved("{\"id\":5,\"sessionId\":\"s\",\"accountInfo\":0}")) instanceof InformationEditFgm);
    }

    @Test
    public void startWithCompleteProfileOpensMainWithItsTabs() {
        FragmentActivity main = startWithSaved("{\"id\":5,\"sessionId\":\"s\",\"accountInfo\":2}");
        assertTrue(TestApp.page(main) instanceof MainFgm);
        assertTrue(TestApp.texts(main.getWindow().getDecorView()).toString(),
                TestApp.texts(main.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Square", "Chat Rooms", "Messages", "Mine")));
        // Turned while the mine tab shows, main opens on the square alone.
        org.robolectric.android.controller.ActivityController<? extends FragmentActivity> controller =
                org.robolectric.Robolectric.buildActivity(main.getClass(), main.getIntent()).setup();
        // Main is built again from its own intent under a controller that this test holds, so
        // recreate() can be called on it.
        app.click(controller.get(), R.id.text_tab_mine);
        assertTrue(controller.get().findViewById(R.id.image_setting).isShown());
        // recreate() runs the activity through a configuration change, and settle() lets its
        // requests answer before the tabs are read.
        FragmentActivity turned = controller.recreate().get();
        app.settle();
        assertTrue(turned.findViewById(R.id.text_tab_square).isSelected());
        // The settings image showed only on the mine tab, so its being hidden shows that the mine
        // tab was not restored.
        assertFalse(turned.findViewById(R.id.image_setting).isShown());
    }
}
