/*
 * Declares Retrofit endpoints that POST JSON to a server. Each method takes an untyped map, which
 * the Gson converter serialises as the request body, and returns the raw ResponseBody for the
 * caller to parse. All five send the same JSON content type and browser-style User-Agent header.
 * The returned Call does nothing until the caller executes or enqueues it against the Retrofit
 * built by RetroInstance.
 */
package com.peltemex.voiceart.network

import androidx.annotation.Keep
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

@Keep
@JvmSuppressWildcards
interface ApiService {

    @Headers(
        "Content-Type:application/json",
        "User-Agent:Mozilla/5.0 (Linux; Android 12) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/104.0.5112.69 Mobile Safari/537.36",
    )

    /**
     * A path starting with a slash resolves against the host root, so any path segment in the base
     * URL is dropped for this call.
     */
    @POST("/upscale")
    fun getLocalSDUpScalePostResponse(@Body body: Map<Any, Any>): Call<ResponseBody>


    @Headers(
        "Content-Type:application/json",
        "User-Agent:Mozilla/5.0 (Linux; Android 12) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/104.0.5112.69 Mobile Safari/537.36",
    )

    @POST("/inpaint")
    fun getLocalSDInPaintPostResponse(@Body body: Map<Any, Any>): Call<ResponseBody>

    @Headers(
        "Content-Type:application/json",
        "User-Agent:Mozilla/5.0 (Linux; Android 12) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/104.0.5112.69 Mobile Safari/537.36",
    )

    @POST("/upload")
    fun getLocalSDUploadPostResponse(@Body body: Map<Any, Any>): Call<ResponseBody>

    @Headers(
        "Content-Type:application/json",
        "User-Agent:Mozilla/5.0 (Linux; Android 12) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/104.0.5112.69 Mobile Safari/537.36",
    )

    @POST("/img2img")
    fun getlocalSDImageToImageResponse(@Body body: Map<Any, Any>): Call<ResponseBody>


    @Headers(
        "Content-Type:application/json",
        "User-Agent:Mozilla/5.0 (Linux; Android 12) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/104.0.5112.69 Mobile Safari/537.36",
    )

    /**
     * "./" resolves to the base URL's own directory, so this call posts to the base URL itself,
     * which Retrofit requires to end in a slash.
     */
    @POST("./")
    fun getLocalSDPostResponse(@Body body: Map<Any, Any>): Call<ResponseBody>
}
