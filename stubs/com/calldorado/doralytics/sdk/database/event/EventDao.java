// Stands in for the Doralytics SDK's event table DAO (Room).
package com.calldorado.doralytics.sdk.database.event;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import entity.EventEntity;

@Dao
public interface EventDao {

    @Insert
    void insertAll(List<EventEntity> events);

    @Query("SELECT * FROM events")
    List<EventEntity> getAll();

    @Delete
    void deleteAll(List<EventEntity> events);

    @Query("DELETE FROM events WHERE expiresAt < :now")
    void deleteExpired(long now);
}
