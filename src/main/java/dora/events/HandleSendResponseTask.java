package dora.events;

import com.calldorado.doralytics.sdk.DoraSDK;
import com.calldorado.doralytics.sdk.base.SdkState;
import com.calldorado.doralytics.sdk.database.event.EventsDBHolder;

import java.util.List;

import retrofit2.Response;

/**
 * Completes a send. Stored rows are deleted only when the HTTP status is 2xx, so rejected events
 * remain for a later flush.
 */
public final class HandleSendResponseTask implements Runnable {

    public final Response response;
    public final EventsDBHolder database;
    public final List events;
    public final SdkState config;

    public HandleSendResponseTask(Response response, EventsDBHolder database, List events,
                                  SdkState config) {
        this.response = response;
        this.database = database;
        this.events = events;
        this.config = config;
    }

    @Override
    public final void run() {
        try {
            if (response.isSuccessful()) {
                // Only the rows read before the request was made are deleted. Rows inserted
                // meanwhile survive.
                database.eventDao().deleteAll(events);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DoraSDK.sendErrorEvent("DORA_ERROR", "b", "retrofit, send event response", e);
        } finally {
            // Cleared whether or not the send succeeded, and also when the delete fails (its rows
            // stay for a later flush), so the next flushEvents call can start a new send.
            config.isSending = false;
        }
    }
}
