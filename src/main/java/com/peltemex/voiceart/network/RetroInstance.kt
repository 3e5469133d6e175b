/*
 * Builds a Retrofit client for a caller-supplied base URL, using a Gson converter and an OkHttp
 * client with 60-second connect, write and read timeouts.
 */
package com.peltemex.voiceart.network

import androidx.annotation.Keep
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

@Keep
class RetroInstance {

    val TAG = "RetroInstance"

    /**
     * Each call creates a new OkHttpClient and Retrofit. It returns null when baseUrl is null, and
     * Retrofit.Builder throws if the URL is malformed or does not end in a slash.
     */
    fun getInstance(baseUrl: String?): Retrofit? {

        val builderClient: OkHttpClient.Builder = OkHttpClient.Builder()
        builderClient.connectTimeout(60, TimeUnit.SECONDS)
        builderClient.writeTimeout(60, TimeUnit.SECONDS)
        builderClient.readTimeout(60, TimeUnit.SECONDS)

        var retrofit: Retrofit? = null
        if (baseUrl != null) {
            retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builderClient.build())
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .build()
        }
        return retrofit
    }
}
