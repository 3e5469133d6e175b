// Stands in for the Doralytics SDK's event as sent to the stats server.
package dto;

import java.util.HashMap;

public final class EventDto {

    public String name;
    /** null when the event has no label. */
    public String label;
    public HashMap<String, String> params;
    public long value;
}
