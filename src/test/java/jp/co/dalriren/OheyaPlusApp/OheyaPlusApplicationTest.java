/*
 * Checks the screen-view analytics path. Each test rebuilds the application so that it creates the
 * static tracker again. A test then either inspects the queue of the tracker aimed at the
 * configured URL, or swaps in a tracker aimed at a local HttpServer and reads the requests it
 * logs. queued waits for the dispatcher to go idle, then gathers queries from memory and from
 * storage files; params splits a query into decoded parameters. The status field decides whether a
 * send succeeds, which lets the last test check that a failed hit is retried ahead of the next
 * one.
 */
package jp.co.dalriren.OheyaPlusApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics.AnalyticsTracker;
import analytics.TrackerBuilder;
import app.config.ScreenNames;
import app.session.SessionManager;
import app.tracker.TrackerContext;
import app.tracking.EventQueue;
import app.tracking.QueuedEvent;
import jp.co.dalriren.OheyaPlusApp.view.login.LoginActivity;

/** Screen analytics: trackScreen to a hit queued and sent by the tracker's dispatcher. */
@RunWith(RobolectricTestRunner.class)
public class OheyaPlusApplicationTest {

    /**
     * Created only by localTracker; stopped in tearDown so its port is released.
     */
    private HttpServer endpoint;
    /**
     * Volatile because the server's handler thread reads it while the test thread changes it.
     */
    private volatile int status = 200;
    /**
     * Filled on the server's thread with path and raw query in arrival order; as a blocking queue
     * it lets the test wait through poll.
     */
    private final LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();

    @Before
    public void setUp() {
        TestSupport.start();
        // the tracker is static: make the one this test's application creates
        OheyaPlusApplication.tracker = null;
        ((OheyaPlusApplication) RuntimeEnvironment.getApplication()).onCreate();
    }

    /**
     * Any tracker built by a test stays in the static field; only the endpoint is shut here.
     */
    @After
    public void tearDown() {
        if (endpoint != null) {
            // A delay of 0 stops the server at once without waiting for open exchanges.
            endpoint.stop(0);
        }
    }

    /** A local tracker endpoint answering {@link #status}, and a tracker built by its builder with that URL. */
    private AnalyticsTracker localTracker() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back when the URL is
        // built.
        endpoint = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        endpoint.createContext("/", ex -> {
            // getRawQuery keeps the percent-encoding, so params can decode it; the stored form is
            // path, then '?', then query.
            received.add(ex.getRequestURI().getPath() + "?" + ex.getRequestURI().getRawQuery());
            // A response length of -1 means the reply has no body.
            ex.sendResponseHeaders(status, -1);
            ex.close();
        });
        endpoint.start();
        TrackerBuilder b = new TrackerBuilder();
        b.apiUrl = "http://127.0.0.1:" + endpoint.getAddress().getPort() + "/piwik.php";
        b.siteId = 1;
        b.trackerName = "Default Tracker";
        // Setting the static field makes trackScreen send through this tracker instead of the one
        // onCreate built.
        OheyaPlusApplication.tracker = new AnalyticsTracker(TrackerContext.getInstance(RuntimeEnvironment.getApplication()), b);
        return OheyaPlusApplication.tracker;
    }

    /** The queries of the hits still queued, once the dispatcher has stopped. */
    private static List<String> queued(AnalyticsTracker tracker) {
        // Reading the queue while the dispatcher runs could miss hits in flight, so this waits
        // until it stops; await idles the main looper for up to 15 s.
        TestSupport.await(() -> !tracker.dispatcher.running);
        EventQueue queue = tracker.dispatcher.queue;
        List<String> queries = new ArrayList<>();
        // In-memory pending hits are listed first, then those read back from each storage file.
        for (QueuedEvent e : queue.pending) {
            queries.add(e.query);
        }
        for (File f : queue.storage.files) {
            for (QueuedEvent e : queue.storage.readEvents(f)) {
                queries.add(e.query);
            }
        }
        return queries;
    }

    private static Map<String, String> params(String query) {
        Map<String, String> map = new HashMap<>();
        // Everything after the first '?' is split at '&'; with no '?', indexOf gives -1 and
        // substring(0) keeps the whole string. For "/p?a=1&b=x%20y" the map becomes a=1 and b="x
        // y".
        for (String pair : query.substring(query.indexOf('?') + 1).split("&")) {
            // A limit of 2 keeps any '=' inside a value as part of that value.
            String[] kv = pair.split("=", 2);
            map.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return map;
    }

    @Test
    public void loginScreenQueuesItsHitForTheTrackerUrl() {
        // setup creates, starts and resumes the login screen, which records its screen view.
        Robolectric.buildActivity(LoginActivity.class).setup();
        AnalyticsTracker tracker = OheyaPlusApplication.tracker;
        // The tracker made in onCreate points at the configured remote URL, so this test checks
        // the hit in the queue rather than on the network.
        assertEquals("https://analytics.example/piwik.php", tracker.dispatcher.store.apiUrl);

        List<String> hits = queued(tracker);
        assertEquals(1, hits.size());
        Map<String, String> hit = params(hits.get(0));
        assertEquals("1", hit.get("idsite"));
        assertEquals("https://jp.co.dalriren.OheyaPlusApp/login", hit.get("url"));
        assertEquals("アプリログイン｜「お部屋＋」", hit.get("action_name"));
        // The value is passed as the failure message, so a mismatch shows the actual custom
        // variables.
        assertTrue(hit.get("_cvar"), hit.get("_cvar").contains("\"20\""));
        // No uid is sent while no session token is set.
        assertFalse(hit.containsKey("uid"));
        assertEquals("1", hit.get("new_visit"));
        assertNotNull(hit.get("_id"));
    }

    @Test
    public void screenViewIsSentToTheTrackerEndpoint() throws Exception {
        AnalyticsTracker tracker = localTracker();
        // Setting the session's token and push token before the view makes them appear as uid and
        // inside the custom variables.
        SessionManager.getInstance().token = "100001";
        SessionManager.getInstance().pushToken = "13";

        OheyaPlusApplication.trackScreen(ScreenNames.appSetting);
        // Waits up to 10 s for the dispatcher's request; null means none arrived.
        String request = received.poll(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertTrue(request, request.startsWith("/piwik.php?"));
        Map<String, String> hit = params(request);
        assertEquals("アプリ設定｜「お部屋＋」", hit.get("action_name"));
        assertEquals("100001", hit.get("uid"));
        assertTrue(hit.get("_cvar"), hit.get("_cvar").contains("\"13\""));
        // The send was answered with 200, so nothing stays in memory or storage.
        assertTrue(queued(tracker).isEmpty());
    }

    @Test
    public void hitThatFailsStaysQueuedAndGoesFirstWithTheNext() throws Exception {
        AnalyticsTracker tracker = localTracker();
        // With a 500 reply the send fails, and the hit must stay queued.
        status = 500;
        OheyaPlusApplication.trackScreen(ScreenNames.loginScreen);
        List<String> kept = queued(tracker);
        assertEquals(1, kept.size());
        // The failed hit was still sent once.
        assertEquals(1, received.size());

        status = 200;
        received.clear();
        OheyaPlusApplication.trackScreen(ScreenNames.appSetting);
        // queued returns only after the dispatcher stops, by which time both hits have been sent.
        assertTrue(queued(tracker).isEmpty());
        assertEquals(2, received.size());
        // Each stored query already begins with '?', so adding the path rebuilds the logged
        // request; the retried hit arrives first, unchanged.
        assertEquals("/piwik.php" + kept.get(0), received.poll());
        assertEquals("アプリ設定｜「お部屋＋」", params(received.poll()).get("action_name"));
    }
}
