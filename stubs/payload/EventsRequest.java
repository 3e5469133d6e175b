// Stands in for the Doralytics SDK's events post body.
package payload;

import com.calldorado.doralytics.sdk.base.SdkState;

import java.util.ArrayList;

import dto.EventDto;

public final class EventsRequest {

    public final String clientKey;
    public final String sessionId;
    public final ArrayList<EventDto> events;

    public EventsRequest(ArrayList<EventDto> events) {
        SdkState state = SdkState.INSTANCE;
        this.clientKey = state.clientKey;
        this.sessionId = state.sessionId;
        this.events = events;
    }
}
