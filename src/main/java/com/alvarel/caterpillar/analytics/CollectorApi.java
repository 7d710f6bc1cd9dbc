/*
 * Retrofit declarations for two POST endpoints that send a raw request body: one per app id with a
 * nonce header, and one shared batch collector with a content header. Neither reads a response
 * body.
 */
package com.alvarel.caterpillar.analytics;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CollectorApi {
    @POST("collector/caterpillar/{appId}/store")
    Call<Void> storeBatch(@Header("x-gg-log-nonce") String nonce, @Path("appId") String appId, @Body RequestBody body);

    @POST("collector/caterpillar/batch/collect")
    Call<Void> collectBatch(@Header("x-content") String content, @Body RequestBody body);

}
