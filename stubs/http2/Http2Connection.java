// Stand-in for OkHttp's Http2Connection: the parts a SETTINGS frame updates.
package http2;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function0;

public class Http2Connection {
    public final String connectionName;
    public final Writer writer;
    public final Listener listener;
    public final TaskRunner taskRunner;
    public final Map<Integer, Http2Stream> streams = new LinkedHashMap<>();
    public Settings peerSettings = new Settings();
    public IOException failure;

    public Http2Connection(String connectionName, Writer writer, Listener listener, TaskRunner taskRunner) {
        this.connectionName = connectionName;
        this.writer = writer;
        this.listener = listener;
        this.taskRunner = taskRunner;
    }

    /** Records the failure and drops every stream. */
    public void failConnection(IOException e) {
        // Streams are only dropped here; OkHttp also closes each stream and shuts down its writer
        // and socket.
        synchronized (this) {
            failure = e;
            streams.clear();
        }
    }

    /** Reads frames for a connection. */
    public static class Reader {
        public final Http2Connection connection;

        public Reader(Http2Connection connection) {
            this.connection = connection;
        }
    }

    /** Writes frames; here it keeps the settings it last acknowledged. */
    public static class Writer {
        public Settings appliedSettings;

        public void applySettings(Settings settings) throws IOException {
            // Only recorded; OkHttp's writer also sends a SETTINGS acknowledgement frame.
            appliedSettings = settings;
        }
    }

    public interface Listener {
        void onSettings(Http2Connection connection, Settings settings);
    }

    /** Runs scheduled blocks on an executor; a block returns its next delay in nanoseconds, or -1 to stop. */
    public static class TaskRunner {
        private final ScheduledExecutorService executor;

        public TaskRunner(ScheduledExecutorService executor) {
            this.executor = executor;
        }

        public void schedule(String name, long delayNanos, Function0<Long> block) {
            executor.schedule(() -> {
                long next = block.invoke();
                if (next >= 0) {
                    schedule(name, next, block);
                }
            }, delayNanos, TimeUnit.NANOSECONDS);
        }
    }
}
