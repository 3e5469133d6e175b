/*
 * Tests SettingsTask, which applies a peer's SETTINGS through an Http2Connection.Reader. The new
 * values are merged into connection.peerSettings, the merged object goes to the writer's
 * applySettings, the listener is told on the connection's TaskRunner, and each open stream's
 * writeBytesMaximum moves by the change in initial window size. If the writer throws, the
 * exception ends up in connection.failure instead of escaping runOnce.
 */
package http2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

/** Peer SETTINGS are merged, acknowledged, reported, and resize the stream windows. */
public class SettingsTaskTest {
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    @After
    public void tearDown() {
        // shutdownNow stops the task thread, so no listener call from this test runs into the next
        // one.
        executor.shutdownNow();
    }

    @Test
    public void settingsAreMergedAndOnlyTheWindowSizeChangeResizesStreams() throws Exception {
        // Each runOnce reports once, so two tasks bring the count of 2 to zero.
        CountDownLatch reported = new CountDownLatch(2);
        Http2Connection connection = new Http2Connection("conn", new Http2Connection.Writer(),
                (c, settings) -> reported.countDown(), new Http2Connection.TaskRunner(executor));
        // The earlier value for id 4 must survive both merges.
        connection.peerSettings.set(4, 100);
        Http2Stream stream = new Http2Stream(3, 65535);
        connection.streams.put(3, stream);
        Http2Connection.Reader reader = new Http2Connection.Reader(connection);

        // a new setting other than INITIAL_WINDOW_SIZE leaves the windows alone
        assertEquals(-1L, new SettingsTask("settings", reader, new Settings().set(5, 16384)).runOnce());
        assertEquals(65535, stream.writeBytesMaximum);

        // The initial window grows from 65535 to 65545, a change of +10, so the stream's 65535
        // becomes 65545.
        new SettingsTask("settings", reader, new Settings().set(Settings.INITIAL_WINDOW_SIZE, 65545)).runOnce();
        assertEquals(65545, stream.writeBytesMaximum);
        Settings merged = connection.peerSettings;
        assertEquals(100, merged.get(4));
        assertEquals(16384, merged.get(5));
        assertEquals(65545, merged.getInitialWindowSize());
        // assertSame shows the writer got the merged object itself, not a separate copy.
        assertSame(merged, connection.writer.appliedSettings);
        // The listener runs on the executor thread, so the test waits for both reports.
        assertTrue(reported.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void aWriteFailureFailsTheConnection() {
        IOException failure = new IOException("closed");
        // This writer throws from applySettings, so the task has to store that exact exception as
        // the connection's failure.
        Http2Connection connection = new Http2Connection("conn", new Http2Connection.Writer() {
            @Override
            public void applySettings(Settings settings) throws IOException {
                throw failure;
            }
        }, (c, settings) -> { }, new Http2Connection.TaskRunner(executor));
        new SettingsTask("settings", new Http2Connection.Reader(connection), new Settings()).runOnce();
        assertSame(failure, connection.failure);
    }
}
