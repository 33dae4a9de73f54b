package com.rentera.foreign;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.rentera.url.http.HttpTool;
import com.rentera.apistub.ApiServer;
import com.rentera.apistub.State;
import com.rentera.foreign.bean.Account;
import com.rentera.foreign.utils.language.LanguageType;
import com.rentera.foreign.utils.language.MultiLanguageUtil;
import com.rentera.foreign.ui.page.start.StartActivity;
import com.rentera.frame.net.RetrofitFactory;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as a user meets it: the API stand-in on a free port of this machine, the app pointed at
 * it, StartActivity launched, and each page that the app opens built in turn.
 */
public class TestApp {
    public final ApiServer server;

    public TestApp() throws IOException {
        Account.setInstance(null);
        // The language store outlives each test's Application: start every test in English.
        MultiLanguageUtil.getInstance().updateLanguage(LanguageType.LANGUAGE_EN);
        server = new ApiServer().start(0);
        HttpTool.Companion.setBaseUrl(server.baseUrl());
        HttpTool.Companion.setBaseUrl_Image(server.imageUrl());
    }

    /**
     * Stops the API stand-in and drops the pages of this test from the static EventBus, so that
     * they receive no event of a later test.
     */
    public void stop() {
        server.stop();
        EventBus bus = EventBus.getDefault();
        try {
            for (String name : new String[]{"subscriptionsByEventType", "typesBySubscriber"}) {
                Field field = EventBus.class.getDeclaredField(name);
                field.setAccessible(true);
                ((Map<?, ?>) field.get(bus)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Launches the app and returns the page its start opens. */
    public FragmentActivity launch() {
        Robolectric.buildActivity(StartActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return next();
    }

    /** Builds the activity that the app started last, and lets its first requests finish. */
    public FragmentActivity next() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) return null;
        @SuppressWarnings("unchecked")
        Class<? extends FragmentActivity> cls = (Class<? extends FragmentActivity>) loadClass(intent.getComponent().getClassName());
        FragmentActivity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper until the requests in flight have answered (at least 400 ms, at most 10 s). */
    public void settle() {
        long end = System.currentTimeMillis() + 10_000;
        for (int i = 0; i < 20 || (busy() && System.currentTimeMillis() < end); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the app's HTTP client still runs or waits on a call. */
    private static boolean busy() {
        try {
            Field field = RetrofitFactory.class.getDeclaredField("client");
            field.setAccessible(true);
            Dispatcher dispatcher = ((OkHttpClient) field.get(null)).dispatcher();
            return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Adds a user with a completed profile to the API stand-in and signs in through the app as a
     * user does (Login, then EmailLogin); returns the page the sign-in opens (Main).
     */
    public FragmentActivity signIn(String email, String password, String nick) {
        State.User user = server.state.newUser(email, password, nick);
        user.accountInfo = 1;
        user.sex = 1;
        user.birth = "1995-05-05";
        FragmentActivity login = launch();
        click(login, R.id.linear_email);
        FragmentActivity emailLogin = next();
        type(emailLogin, R.id.edit_email, email);
        type(emailLogin, R.id.edit_password, password);
        click(emailLogin, R.id.button_submit);
        return next();
    }

    /** Clicks a view of a page and lets the requests it makes answer. */
    public void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) throw new IllegalArgumentException("no view " + activity.getResources().getResourceEntryName(id));
        view.performClick();
        settle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Hands the result a page set, as it closes, to the page that started it for that result. */
    public void returnResult(Activity opener, Activity page) {
        Intent started = page.getIntent();
        shadowOf(opener).receiveResult(started, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        settle();
    }

    /** The page fragment an activity hosts. */
    public static Fragment page(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** The texts shown on screen under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    private static Class<?> loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
