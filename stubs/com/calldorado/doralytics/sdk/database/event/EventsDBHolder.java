// Stands in for the Doralytics SDK's event database (Room).
package com.calldorado.doralytics.sdk.database.event;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import entity.EventEntity;

@Database(entities = {EventEntity.class}, version = 2, exportSchema = false)
public abstract class EventsDBHolder extends RoomDatabase {

    public abstract EventDao eventDao();
}
