// Stands in for Firebase Messaging's NotificationParams (a message's notification part).
package com.google.firebase.messaging;

import android.os.Bundle;

public class NotificationParams {
    /** Prefix of the keys that carry the notification part of a message bundle. */
    public static final String PREFIX = "gcm.notification.";

    final Bundle bundle;

    public NotificationParams(Bundle bundle) {
        this.bundle = bundle;
    }

    /** Whether the bundle carries a notification part. */
    public static boolean isNotification(Bundle bundle) {
        for (String key : bundle.keySet()) {
            if (key.startsWith(PREFIX)) {
                return true;
            }
        }
        return false;
    }

    String getString(String name) {
        return bundle.getString(PREFIX + name);
    }
}
