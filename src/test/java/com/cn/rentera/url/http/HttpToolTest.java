/*
 * Runs HttpTool's account login against a local HttpServer to check the headers each request
 * carries and the order of the listener's callbacks. setUp starts the server on a free port,
 * points HttpTool at it, builds StartActivity to own the requests and sets a session id. Each test
 * calls login(), which waits for an end callback while draining the main looper, then compares
 * what the server recorded and what the listener recorded.
 */
package com.cn.rentera.url.http;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.rentera.foreign.bean.Account;
import com.rentera.foreign.utils.language.LanguageType;
import com.rentera.foreign.utils.language.MultiLanguageUtil;
import com.rentera.frame.net.HttpResultListener;
import com.sun.net.httpserver.HttpServer;
import com.rentera.foreign.ui.page.start.StartActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HttpToolTest {
    private HttpServer server;
    /**
     * seen is filled on the server's handler thread while the test thread reads it, hence the
     * synchronized list.
     */
    private final List<String> seen = Collections.synchronizedList(new ArrayList<>());
    /**
     * The handler reads status for each reply, so a test sets it before login() to get an error
     * response.
     */
    private int status = 200;
    private final List<String> events = new ArrayList<>();
    private RxAppCompatActivity activity;

    private final HttpResultListener listener = new HttpResultListener() {
        public void onStart(int urlId) { events.add("start " + urlId); }
        public void onEnd(int urlId) { events.add("end " + urlId); }
        public void onSuccess(int urlId, JsonElement result) { events.add("success " + result); }
        public void onError(int urlId, Throwable e) { events.add("error"); }
        public void onNetWorkError(int urlId) { events.add("network"); }
    };

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // One string per request holds the path and both headers, so a single assertion checks
            // them together and in order; a header that is missing shows as null.
            seen.add(exchange.getRequestURI().getPath() + " sessionId=" + exchange.getRequestHeaders().getFirst("sessionId")
                    + " language=" + exchange.getRequestHeaders().getFirst("language"));
            // The same success body is sent for every path, whatever the status.
            byte[] body = "{\"code\":1,\"desc\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
        });
        server.start();
        // The base URL is built from the chosen port and ends with a slash, so request paths
        // resolve beneath it.
        HttpTool.Companion.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // This is the session id that every request is expected to carry in its sessionId header.
        Account.getInstance().sessionId = "session-1";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void login() throws InterruptedException {
        // events is cleared so that each assertion sees only the callbacks of the latest call.
        events.clear();
        new HttpTool(activity, listener).getAccount().login(Collections.singletonMap("email", "a@b.c"));
        // Polls up to 500 times at 10 ms, about 5 s in all, and runs queued main-thread work on
        // each pass until the last event starts with end; if no end arrives, the loop just stops
        // and the assertions decide.
        for (int i = 0; i < 500 && !(events.size() > 0 && events.get(events.size() - 1).startsWith("end")); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void requestSendsSessionAndLanguageHeadersWithChineseSentAsEnglish() throws Exception {
        // The first request is made with the language set to Chinese and the second with Arabic;
        // the expected headers are language=1 and language=2.
        MultiLanguageUtil.getInstance().updateLanguage(LanguageType.LANGUAGE_ZH);
        login();
        MultiLanguageUtil.getInstance().updateLanguage(LanguageType.LANGUAGE_AR);
        login();
        assertEquals("[/api/account/login sessionId=session-1 language=1, /api/account/login sessionId=session-1 language=2]", seen.toString());
        // Only the second login's callbacks remain because login() clears them, and start and end
        // both carry url id 2.
        assertEquals("[start 2, success {\"code\":1,\"desc\":\"ok\"}, end 2]", events.toString());
    }

    @Test
    public void failedRequestsEndAfterTheirErrorCallback() throws Exception {
        // A 500 reply reaches onError, and onEnd still follows it.
        status = 500;
        login();
        assertEquals("[start 2, error, end 2]", events.toString());
        // With the server stopped the connection fails, and the listener gets onNetWorkError
        // instead of onError.
        server.stop(0);
        login();
        assertEquals("[start 2, network, end 2]", events.toString());
    }
}
