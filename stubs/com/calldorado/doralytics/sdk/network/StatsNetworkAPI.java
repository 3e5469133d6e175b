// Stands in for the Doralytics SDK's stats API (Retrofit): the base URL is passed whole and the path appended.
package com.calldorado.doralytics.sdk.network;

import payload.EventsRequest;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface StatsNetworkAPI {

    @POST("{base}events")
    Call<Void> sendEvent(@Path(value = "base", encoded = true) String baseUrl, @Body EventsRequest request);
}
