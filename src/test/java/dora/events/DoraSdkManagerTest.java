/*
 * Drives the analytics SDK end to end under Robolectric, checking what a local StatsServer
 * receives and how many event rows stay in the Room table. Each test starts from a fresh static
 * SdkState.INSTANCE and points DoraSDK at the server through a system property. Events enter
 * through DoraSDK.sendEvent or a direct SaveAndSendEventsTask, are stored as rows, and leave as
 * one POST /events batch whose rows are deleted only after a successful answer. Sending runs off
 * the test thread, so checks poll with waitFor and read the table through onWorker. Most tests end
 * by waiting until isSending is false, so no send is still running when teardown stops the server.
 */
package dora.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import com.calldorado.doralytics.sdk.DoraSDK;
import com.calldorado.doralytics.sdk.base.SdkState;
import com.calldorado.doralytics.sdk.database.event.EventDao;
import com.calldorado.doralytics.sdk.database.event.EventsDBHolder;
import com.calldorado.doralytics.sdk.database.event.EventsDBProvider;
import com.calldorado.doralytics.server.StatsServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import entity.EventEntity;
import retrofit2.Response;

/** The analytics SDK through DoraSDK and DoraSdkManager against the stats server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DoraSdkManagerTest {

    private final StatsServer server = new StatsServer();
    /**
     * Some callbacks fire off the test thread, as the waitFor on maxPerDay shows, so the list must
     * allow adds from one thread while another reads.
     */
    private final List<String> messages = new CopyOnWriteArrayList<>();
    /**
     * Each report is recorded as a short tag, so a test can compare whole sequences, for example
     * two illegal params giving ["illegal", "illegal"].
     */
    private final DoraSDK.DoraCallback callback = new DoraSDK.DoraCallback() {
        public void onSdkNotInit() { messages.add("notInit"); }
        public void onMaxParamsSetExceeded() { messages.add("maxParams"); }
        public void onMaxEventsPerTryExceeded() { messages.add("maxPerTry"); }
        public void onMaxEventsPerDayExceeded() { messages.add("maxPerDay"); }
        public void onIllegalCharactersInParams() { messages.add("illegal"); }
    };
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE; the SDK keeps client_key, isHandshake and configRequestTime in this
     * file, and the tests read them from it.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("doraSdk", 0);

    @Before
    public void setUp() throws Exception {
        // INSTANCE is static, so without a new one the flags, counters and params of the previous
        // test would carry over.
        SdkState.INSTANCE = new SdkState();
        // start() gives the server's base URL; it has to be in place before init() so registration
        // and config requests reach this server.
        System.setProperty(DoraSDK.BASE_URL_PROPERTY, server.start());
    }

    @After
    public void tearDown() {
        // Stopping the server and clearing the property lets the next test's setUp install its own
        // URL.
        server.stop();
        System.clearProperty(DoraSDK.BASE_URL_PROPERTY);
    }

    @Test
    public void initKeepsOneClientKeyAcrossRestartsAndRegistersTheClient() {
        init();
        String key = prefs.getString("client_key", null);
        // The registration carries the key the SDK stored and the api key given to init; the
        // secret is not checked here.
        JsonObject registration = json(server.received("POST", "/client").get(0).body);
        assertEquals(key, registration.get("clientKey").getAsString());
        assertEquals("sdk-id", registration.get("apiKey").getAsString());

        SdkState.INSTANCE = new SdkState(); // a new process, same storage
        // The second init reads the same preferences, so it must reuse the stored key instead of
        // making a new one.
        DoraSDK.init(app, "sdk-id", "secret", callback);
        assertEquals(key, SdkState.INSTANCE.clientKey);
        // Registered once; after the handshake only the platform patch goes out, and the stored
        // config is still fresh.
        waitFor(() -> server.received("PATCH", "/client").size() == 1);
        assertEquals("PLATFORM", json(server.received("PATCH", "/client").get(0).body).get("field").getAsString());
        // Both counts stay at 1: the restart sent no second registration and no second config
        // request.
        assertEquals(1, server.received("POST", "/client").size());
        assertEquals(1, server.received("GET", "/config").size());
    }

    @Test
    public void trackedEventReachesTheServerWithNameLabelAndParams() {
        init();
        HashMap<String, String> params = new HashMap<>();
        params.put("sku", "imagaineproforever");
        params.put("zone", "sub_lifetime");
        // The expected params below have no purchase_token, so a null value is left out of the
        // sent JSON rather than sent as null.
        params.put("purchase_token", null);
        DoraSDK.sendEvent("app_iap", "IN_APP_EVENT", params);

        waitFor(() -> server.received("POST", "/events").size() == 1);
        JsonObject event = sentEvents(0).get(0).getAsJsonObject();
        assertEquals("app_iap", event.get("name").getAsString());
        assertEquals("IN_APP_EVENT", event.get("label").getAsString());
        assertEquals(json("{\"sku\":\"imagaineproforever\",\"zone\":\"sub_lifetime\"}"), event.get("params"));
        // Waiting for the row to be deleted and isSending to clear keeps the background send from
        // running on into teardown.
        waitFor(() -> rows() == 0 && !SdkState.INSTANCE.isSending);
    }

    @Test
    public void addParamRefusesIllegalCharactersAndThe31st() {
        init();
        // A double quote in a key and a backslash in a value each report "illegal" and store
        // nothing, so the 30 valid params after them still fit.
        DoraSdkManager.addParam("quote\"", "v", callback);
        DoraSdkManager.addParam("k", "back\\slash", callback);
        assertEquals(List.of("illegal", "illegal"), messages);
        // Keys k0 to k29 fill the table to 30; k30 is refused as the third message and the size
        // stays 30, which also shows the two illegal params were never counted.
        for (int i = 0; i < 30; i++) {
            DoraSdkManager.addParam("k" + i, "v", callback);
        }
        DoraSdkManager.addParam("k30", "v", callback);
        assertEquals("maxParams", messages.get(2));
        assertEquals(30, SdkState.INSTANCE.params.size());
    }

    @Test
    public void perCallAndDailyCapsKeepRowsAndLaterFlushesStillRun() {
        init();
        // An empty flush must leave isSending false; it runs on a worker because the flush may
        // touch the database.
        onWorker(() -> { DoraSdkManager.flushEvents(new ArrayList<>(), callback); return null; });
        assertFalse(SdkState.INSTANCE.isSending);

        ArrayList<EventEntity> many = new ArrayList<>();
        for (int i = 0; i < 51; i++) {
            EventEntity entity = new EventEntity();
            entity.name = "bulk";
            entity.expiresAt = Long.MAX_VALUE;
            many.add(entity);
        }
        // 51 events in one task exceed the per-try limit: the task reports maxPerTry once and
        // sends nothing, yet all 51 rows are saved.
        onWorker(() -> { new SaveAndSendEventsTask(many, callback).run(); return null; });
        assertEquals(List.of("maxPerTry"), messages);
        assertEquals(51, rows());

        // With today's count forced to 10000, the next event hits the daily cap: it reports
        // maxPerDay but is still stored, so 51 + 1 = 52 rows.
        SdkState.INSTANCE.numberOfEventsToday = 10000;
        DoraSDK.sendEvent("late", "t", Map.of());
        waitFor(() -> messages.contains("maxPerDay") && !SdkState.INSTANCE.isSending);
        assertEquals(52, rows());

        // After the day number is changed, the next event is not capped and its flush sends every
        // stored row in one POST: 52 + 1 = 53.
        SdkState.INSTANCE.lastSavedDayNr = -1; // the next day
        DoraSDK.sendEvent("next", "t", Map.of());
        waitFor(() -> server.received("POST", "/events").size() == 1);
        assertEquals(53, sentEvents(0).size());
        waitFor(() -> rows() == 0);
    }

    @Test
    public void failedSendKeepsRowsAndTheNextFlushSendsThem() {
        init();
        // A 500 answer makes the first send fail; its single row stays in the table.
        server.eventsStatus = 500;
        DoraSDK.sendEvent("first", "t", Map.of("a", "1"));
        waitFor(() -> server.received("POST", "/events").size() == 1 && !SdkState.INSTANCE.isSending);
        assertEquals(1, rows());

        server.eventsStatus = 204;
        // With the status back to 204, the next flush sends the kept row together with the new
        // one, oldest first, as the name check shows.
        DoraSDK.sendEvent("second", "t", Map.of("a", "2"));
        waitFor(() -> server.received("POST", "/events").size() == 2);
        JsonArray events = sentEvents(1);
        assertEquals(2, events.size());
        assertEquals("first", events.get(0).getAsJsonObject().get("name").getAsString());
        waitFor(() -> rows() == 0);
    }

    @Test
    public void aDeleteThatFailsAfterASuccessfulSendStillEndsTheSend() {
        // The flag is set by hand, as if a send were in flight when the answer arrives.
        SdkState.INSTANCE.isSending = true;
        // eventDao throws, so deleting the sent rows after a successful answer fails; the other
        // overrides only satisfy the abstract members and are never called.
        EventsDBHolder database = new EventsDBHolder() {
            public EventDao eventDao() { throw new IllegalStateException("database is locked"); }
            protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) { return null; }
            protected InvalidationTracker createInvalidationTracker() { return null; }
            public void clearAllTables() { }
        };
        // The test does not catch anything, so run() must not let the delete's exception escape,
        // and it must still clear isSending.
        new HandleSendResponseTask(Response.success(null), database, List.of(), SdkState.INSTANCE).run();
        assertFalse(SdkState.INSTANCE.isSending);
    }

    @Test
    public void initWithNullContextOnlyReportsAndALaterInitWorks() {
        // With a null context, both init and a following sendEvent report notInit; isInitStarted
        // stays false, so the later init() still goes ahead.
        DoraSDK.init(null, "sdk-id", "secret", callback);
        DoraSDK.sendEvent("early", "t", Map.of());
        assertEquals(List.of("notInit", "notInit"), messages);
        assertFalse(SdkState.INSTANCE.isInitStarted);
        init();
        assertTrue(SdkState.INSTANCE.isInitialized);
    }

    /** Inits and waits for the registration and the config answer to be stored. */
    private void init() {
        DoraSDK.init(app, "sdk-id", "secret", callback);
        // Both conditions are needed, because isHandshake alone could let a test start before the
        // config answer is stored.
        waitFor(() -> prefs.getBoolean("isHandshake", false) && prefs.getLong("configRequestTime", 0) > 0);
    }

    /**
     * Returns the events array of the POST /events request at that zero-based position; it fails
     * if fewer requests have arrived, so callers wait for the count first.
     */
    private JsonArray sentEvents(int post) {
        return json(server.received("POST", "/events").get(post).body).getAsJsonArray("events");
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** Room refuses the main thread, so the table is read on a worker. */
    private int rows() {
        return onWorker(() -> EventsDBProvider.INSTANCE.database.eventDao().getAll().size());
    }

    /**
     * Each call uses a new single-thread executor with a 10 second limit; a timeout or an
     * exception from work becomes an AssertionError that carries the cause.
     */
    private static <T> T onWorker(Callable<T> work) {
        try {
            return Executors.newSingleThreadExecutor().submit(work).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Polls every 20 ms for up to 10 seconds; a condition that already holds returns at once, and
     * the deadline is checked only while the condition is false.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
