package com.alvarel.caterpillar.analytics;

import W6.C_2;

/**
 * Both endpoints are typed Void, so callers get no data from a response body.
 */
public interface CollectorApi {
    @q7.o_2("collector/caterpillar/{appId}/store")
    o7.b_2<Void> storeBatch(@q7.i_2("x-gg-log-nonce") String nonce, @q7.s_2("appId") String appId, @q7.a_2 C_2 body);

    @q7.o_2("collector/caterpillar/batch/collect")
    o7.b_2<Void> collectBatch(@q7.i_2("x-content") String content, @q7.a_2 C_2 body);

}
