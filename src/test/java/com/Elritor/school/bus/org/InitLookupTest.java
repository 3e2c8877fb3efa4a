/*
 * Tests the activity's location lookup against a small HTTP server on the loopback address, whose
 * URL each test publishes in the ipapi.url system property before launching. Each test picks the
 * server's JSON body and status code, launches one or more activities, calls Init, then checks
 * Unity callbacks and ad loads through the shared logged helper and the request counter. The
 * handler reads answer and status when each request arrives, so a change affects only requests
 * made after it.
 */
package com.Elritor.school.bus.org;

import static com.Elritor.school.bus.org.UnityPlayerActivityTest.idle;
import static com.Elritor.school.bus.org.UnityPlayerActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Init's location lookup, answered by a server on this machine through the ipapi.url property. */
@RunWith(RobolectricTestRunner.class)
public class InitLookupTest {

    HttpServer server;
    /**
     * The handler runs on the server's own thread, so these two fields are volatile to make the
     * test thread's writes visible there; answer must be set before anything calls the server, or
     * the handler fails on null.
     */
    volatile String answer;
    volatile int status = 200;
    /**
     * Counts every request since the server started, including any made during launch, not only
     * those made by Init.
     */
    final AtomicInteger requests = new AtomicInteger();

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/getIp", exchange -> {
            requests.incrementAndGet();
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // This must be set before any activity is launched so that the activity's lookups reach
        // this server.
        System.setProperty("ipapi.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/getIp");
    }

    @After
    public void stop() {
        // The property is cleared and the server is stopped without delay so that a later test
        // never sees a stale URL.
        System.clearProperty("ipapi.url");
        server.stop(0);
    }

    static String place(String province, String city) {
        // Values are pasted in without escaping, so they must not hold quotes or backslashes;
        // place("A", "B") gives {"data":{"province":"A","city":"B"}}.
        return "{\"data\":{\"province\":\"" + province + "\",\"city\":\"" + city + "\"}}";
    }

    static UnityPlayerActivity launch() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Runs the tasks that the stubs posted to the main looper during setup, so each test
        // starts with them already answered.
        idle();
        return activity;
    }

    @Test
    public void everyInitAnswersButTheLookupRunsOnce() {
        answer = place("广东省", "佛山市");
        UnityPlayerActivity activity = launch();
        activity.Init();
        activity.Init();
        assertEquals(2, logged("Unity", "UnitySendMessage Canvas InitCallBack 1"));
        assertEquals(3, requests.get());
    }

    @Test
    public void malformedJsonThrows() {
        answer = "not json";
        try {
            launch().Init();
            // AssertionError is an Error, not a RuntimeException, so the catch below lets it
            // through and the test fails.
            throw new AssertionError("Init did not throw");
        } catch (RuntimeException expected) {
            assertTrue(expected.getCause() instanceof JSONException);
        }
    }

    @Test
    public void theAdLoopRunsOnlyOutsideTheListedPlaces() throws InterruptedException {
        answer = place("江西省", "深圳市");
        UnityPlayerActivity listedCity = launch();
        listedCity.Init();
        answer = place("湖南省", "长沙市");
        UnityPlayerActivity unlisted = launch();
        unlisted.Init();
        // A body without a data object stands for an answer that names no place.
        answer = "{\"code\":0}";
        UnityPlayerActivity noData = launch();
        noData.Init();
        status = 500;
        UnityPlayerActivity failedLookup = launch();
        failedLookup.Init();

        // The loop's first tick comes 30 s after Init, on the timer's thread.
        long deadline = System.currentTimeMillis() + 45000;
        // Polls for up to 45 s, idling the main looper on each pass so that work handed over from
        // the timer thread gets to run.
        while ((unlisted.nativeView == null || noData.nativeView == null || failedLookup.nativeView == null) && System.currentTimeMillis() < deadline) {
            Thread.sleep(500);
            idle();
        }
        // This check comes only after the wait, so the listed city's activity had the same time to
        // show the ad and did not.
        assertNull(listedCity.nativeView);
        assertNotNull(unlisted.nativeView);
        assertNotNull(noData.nativeView);
        assertNotNull(failedLookup.nativeView);
        assertEquals(3, logged("MobAd", "YOUR_NATIVE_POS_ID_HP loaded"));
    }
}
