/*
 * Runs ActionTask and ResultTask objects synchronously with run() under Robolectric and checks
 * what each kind does. The kinds covered are the watchdog on a future, delivery to a client's
 * purchases listener, the connection kind, and the failure kind. Callbacks record into seen, which
 * JUnit creates afresh for every test. logged searches Robolectric's captured log for
 * BillingClient messages.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Binder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** ActionTask's watchdog kind and ResultTask's billing, connection and failure kinds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskKindsTest {

    private final List<Object> seen = new ArrayList<>();

    @Test
    public void actionTaskZeroCancelsOnlyAStuckFutureAndThenRunsTheFallback() throws Exception {
        ExecutorService pool = Executors.newSingleThreadExecutor();
        // The latch is never counted down, so the submitted task blocks until it is cancelled.
        CountDownLatch never = new CountDownLatch(1);
        Future<?> stuck = pool.submit(() -> {
            never.await();
            return null;
        });
        // Kind 0 on an unfinished future cancels it, runs the fallback and logs a warning.
        new ActionTask(0, stuck, (Runnable) () -> seen.add("fallback")).run();
        assertTrue(stuck.isCancelled());
        assertEquals(List.of("fallback"), seen);
        assertTrue(logged("Async task is taking too long, cancel it!"));

        Future<?> finished = pool.submit(() -> "done");
        finished.get();
        // On an already completed future, the same kind leaves it alone and skips the fallback, so
        // seen still holds one entry.
        new ActionTask(0, finished, (Runnable) () -> seen.add("fallback")).run();
        assertFalse(finished.isCancelled());
        assertEquals(1, seen.size());
        // shutdownNow interrupts anything still waiting so the pool thread does not outlive the
        // test.
        pool.shutdownNow();
    }

    @Test
    public void resultTaskZeroHandsTheResultToThePurchasesListenerOrLogsThatNoneIsSet() {
        BillingResult result = BillingResponses.userCanceled;
        BillingClientImpl client = new BillingClientImpl(RuntimeEnvironment.getApplication(),
                (billingResult, purchases) -> seen.add(billingResult));
        new ResultTask(0, client, result).run();
        assertEquals(List.of(result), seen);

        new ResultTask(0, new BillingClientImpl(RuntimeEnvironment.getApplication(), null), result).run();
        // With a null listener, the result has nowhere to go and only a log line shows it.
        assertTrue(logged("No valid listener is set in BroadcastManager"));
    }

    @Test
    public void resultTaskOneRecordsTheConnectionState() {
        l6.n_2 connection = new l6.n_2(seen::add);
        // Kind 1 runs first with a null binder and then with a real one, and the checks compare
        // what the connection holds after each run.
        new ResultTask(1, connection, null).run();
        assertEquals(0, connection.a);
        assertEquals("Null service connection", connection.message);
        assertNull(connection.c);

        Binder binder = new Binder();
        new ResultTask(1, connection, binder).run();
        assertEquals(2, connection.a);
        assertSame(binder, connection.c.a);
        // seen's first entry is a z_2 whose target is the connection.
        assertSame(connection, ((z_2) seen.get(0)).target);
    }

    @Test
    public void failureKindGivesTheTasksExceptionToTheFailureListener() {
        Exception failure = new IllegalStateException("upload failed");
        q7.i_2 task = new q7.i_2() {
            @Override
            public Exception l() {
                return failure;
            }
        };
        // This constructor takes the listener and the task instead of a kind number.
        new ResultTask(new q7.u_2(seen::add), task).run();
        assertEquals(List.of(failure), seen);
    }

    private static boolean logged(String message) {
        // Matches the whole message exactly, among entries logged under the BillingClient tag.
        return ShadowLog.getLogsForTag("BillingClient").stream().anyMatch(log -> log.msg.equals(message));
    }
}
