/*
 * Builds one Retrofit instance with Gson conversion and a default OkHttp client, using a base URL
 * from Hosts.at. CollectorApi services are created from that instance.
 */
package com.alvarel.caterpillar.analytics

import com.zalnodex.giftcodefree.helper.Hosts
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class HoneyCombClient {

    val retrofit: Retrofit

    init {
        val httpClient = OkHttpClient.Builder()
            .build()

        retrofit = Retrofit.Builder()
            .baseUrl(Hosts.at("https://collector.example/v1/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()
    }

    /**
     * Each call creates a new service proxy, and all of them share the one retrofit and its HTTP
     * client.
     */
    fun getHoneyCombService(): CollectorApi {
        return retrofit.create(CollectorApi::class.java)
    }

}
