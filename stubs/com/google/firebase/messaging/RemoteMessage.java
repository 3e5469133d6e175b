// Stands in for Firebase Messaging's RemoteMessage (not on Maven Central): the members NotificationHelper and the service read.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    /** The raw message bundle. */
    public final Bundle bundle;
    /** The notification part, made from the bundle on first use. */
    public Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The data pairs: every String entry that is not part of the notification. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Drops only notification keys; Firebase's getData also drops from and keys beginning
            // google. or gcm.
            if (value instanceof String && !key.startsWith(NotificationParams.PREFIX)) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /** The notification part: title and body. */
    public static class Notification {
        public final String title;
        public final String body;

        public Notification(NotificationParams params) {
            title = params.getString("title");
            body = params.getString("body");
        }
    }
}
