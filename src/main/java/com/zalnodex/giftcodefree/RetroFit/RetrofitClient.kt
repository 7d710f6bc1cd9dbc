/*
 * Builds and caches one Retrofit instance whose OkHttp client logs full request and response
 * bodies, adds a bearer token header and retries calls that time out. getInstance reuses the
 * cached instance while the base URL and token match the last call. Otherwise it builds a fresh
 * client, because the token is captured inside the header interceptor. Interceptors run in the
 * order they are added: logging, then the auth header, then the timeout retry loop in
 * retryOnTimeout.
 */
package com.zalnodex.giftcodefree.RetroFit

import android.util.Log

import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    private var retrofit: Retrofit? = null
    private var lastBaseUrl: String = ""
    private var lastToken: String = ""

    @JvmStatic
    fun getInstance(baseUrl: String, token: String): Retrofit {
        // Any change in URL or token discards the cached instance, so callers that alternate
        // between two tokens rebuild the client on every call.
        if (retrofit == null || !baseUrl.equals(lastBaseUrl) || !token.equals(lastToken)) {
            lastBaseUrl = baseUrl
            lastToken = token
            val logging: HttpLoggingInterceptor = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY
            val retryInterceptor: Interceptor = Interceptor { chain -> retryOnTimeout(chain) }
            val client: OkHttpClient.Builder = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)  // Bağlantı zaman aşımı
                .readTimeout(30, TimeUnit.SECONDS)  // Okuma zaman aşımı
                .writeTimeout(30, TimeUnit.SECONDS) // Yazma zaman aşımı
                .callTimeout(45, TimeUnit.SECONDS)  // Arama zaman aşımı (opsiyonel)
                .retryOnConnectionFailure(true)
                .addInterceptor(logging)
            // header() replaces any Authorization value already on the request rather than adding
            // a second one, and the method and body are copied unchanged.
            client.addInterceptor(Interceptor { chain ->
                val originalRequest: Request = chain.request()
                val requestWithHeaders: Request.Builder = originalRequest.newBuilder()
                    .header("Authorization", "Bearer $token")
                chain.proceed(
                    requestWithHeaders
                        .method(originalRequest.method, originalRequest.body)
                        .build()
                )
            })
            client.addInterceptor(retryInterceptor)
            val okHttpClient: OkHttpClient = client.build()
            Log.d("retrofit", "getInstance: $baseUrl")
            retrofit = Retrofit.Builder()
                .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
        return retrofit!!
    }

    @Throws(
        InterruptedIOException::class
    )
    private fun retryOnTimeout(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // Each InterruptedIOException decrements this counter before the next try, and the
        // exception caught when it is zero is rethrown. A request therefore gets six attempts:
        // failures at 5, 4, 3, 2 and 1 retry, and the failure at 0 throws. Other IO errors are not
        // caught and pass straight out.
        var retry = 5
        while (true) {
            try {
                return chain.proceed(request)
            } catch (e: InterruptedIOException) {
                // Zaman aşımı olursa yeniden dene
                if (retry <= 0) throw e
                retry--
                Log.w("RetrofitClient", "timeout, retrying... ($retry)")
            }
        }
    }
}
