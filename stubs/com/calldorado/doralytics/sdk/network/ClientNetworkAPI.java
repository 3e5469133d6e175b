// Stands in for the Doralytics SDK's client API (Retrofit): registration, field patches and config.
package com.calldorado.doralytics.sdk.network;

import com.google.gson.JsonObject;

import java.util.Map;

import model.NewClientRequest;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ClientNetworkAPI {

    @POST("{base}client")
    Call<Void> postNewClient(@Path(value = "base", encoded = true) String baseUrl, @Body NewClientRequest request);

    @PATCH("{base}client")
    Call<Void> patchClient(@Path(value = "base", encoded = true) String baseUrl, @Body Map<String, String> update);

    @GET("{base}config")
    Call<JsonObject> getConfig(@Path(value = "base", encoded = true) String baseUrl,
                               @Query("clientKey") String clientKey, @Query("version") String localVersion);
}
