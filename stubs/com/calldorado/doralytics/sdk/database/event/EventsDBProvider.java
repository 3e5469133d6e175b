// Stands in for the Doralytics SDK's holder of the event database.
package com.calldorado.doralytics.sdk.database.event;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class EventsDBProvider {

    public static final EventsDBProvider INSTANCE = new EventsDBProvider();

    /** Version 2 added the expiry time. */
    public static final Migration MIGRATION = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE events ADD COLUMN expiresAt INTEGER NOT NULL DEFAULT 0");
        }
    };

    public volatile EventsDBHolder database;
}
