/*
 * Saves a list of event entities and flushes on the worker thread; the body matches the
 * single-event task, and only the reported error text differs.
 */
package dora.events;

import com.calldorado.doralytics.sdk.DoraSDK;
import com.calldorado.doralytics.sdk.database.event.EventsDBProvider;

import java.util.ArrayList;
import java.util.List;

public final class SaveAndSendEventsTask implements Runnable {

    public final List events;
    public final DoraSDK.DoraCallback callback;

    public SaveAndSendEventsTask(ArrayList events, DoraSDK.DoraCallback callback) {
        this.events = events;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            EventsDBProvider.INSTANCE.database.eventDao().insertAll(events);
            // The insert comes first, so flushEvents, which reads all stored rows, finds these
            // events; a flush refused by a limit still leaves them stored.
            DoraSdkManager.flushEvents(events, callback);
        } catch (Exception e) {
            e.printStackTrace();
            DoraSDK.sendErrorEvent("DORA_ERROR", "b", "send events, saving events in DB and " +
                    "sending", e);
        }
    }
}
