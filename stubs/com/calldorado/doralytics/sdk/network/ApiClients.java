// Stands in for the Doralytics SDK's shared Retrofit setup (Gson bodies, the SDK id and secret as headers).
package com.calldorado.doralytics.sdk.network;

import com.calldorado.doralytics.sdk.base.SdkState;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

final class ApiClients {

    /** Every call passes an absolute base URL, so this base is only Retrofit's required placeholder. */
    static <T> T create(Class<T> api) {
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            SdkState state = SdkState.INSTANCE;
            if (state.apiKey != null) {
                request.header("X-Dora-Sdk-Id", state.apiKey);
            }
            if (state.apiSecret != null) {
                request.header("X-Dora-Secret", state.apiSecret);
            }
            return chain.proceed(request.build());
        }).build();
        return new Retrofit.Builder().baseUrl("http://localhost/").client(http)
                .addConverterFactory(GsonConverterFactory.create()).build().create(api);
    }
}
