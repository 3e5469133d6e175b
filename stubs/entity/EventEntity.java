// Stands in for the Doralytics SDK's stored event row (Room entity).
package entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "events")
public class EventEntity {

    @PrimaryKey(autoGenerate = true)
    public long id;
    public String name;
    /** "0" when the event has no label. */
    public String label;
    /** The params as JSON object text. */
    public String params;
    public long value;
    public int duration;
    public long createdAt;
    @ColumnInfo(defaultValue = "0")
    public long expiresAt;
}
