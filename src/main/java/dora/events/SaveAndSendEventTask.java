/*
 * Background job that inserts a batch of event entities, then runs flushEvents with the same list.
 * Any exception from the insert or the flush is printed and reported as an error event instead of
 * escaping.
 */
package dora.events;

import com.calldorado.doralytics.sdk.DoraSDK;
import com.calldorado.doralytics.sdk.database.event.EventsDBProvider;

import java.util.ArrayList;
import java.util.List;

public final class SaveAndSendEventTask implements Runnable {

    public final List events;
    public final DoraSDK.DoraCallback callback;

    public SaveAndSendEventTask(ArrayList events, DoraSDK.DoraCallback callback) {
        this.events = events;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            EventsDBProvider.INSTANCE.database.eventDao().insertAll(events);
            // If the insert fails, the flush is skipped, so nothing is sent and no limit is
            // reported.
            DoraSdkManager.flushEvents(events, callback);
        } catch (Exception e) {
            e.printStackTrace();
            DoraSDK.sendErrorEvent("DORA_ERROR", "b", "send event, saving event in DB and sending", e);
        }
    }
}
