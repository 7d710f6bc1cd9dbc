/*
 * Gson-serializes batch requests; the two CollectBatchRequest forms supply the two collectBatch
 * arguments, one through md5() and one through toBase64() applied twice.
 */
package com.alvarel.caterpillar.analytics

import com.google.gson.Gson

fun AppendBatchRequest.toJson(): String = Gson().toJson(this)

fun CollectBatchRequest.toNormalizedJson(): String =
    Gson().toJson(this)
        .run { md5() }
        .run { trim() }

fun CollectBatchRequest.toWrappedJson(): String =
    Gson().toJson(this)
        .run { toBase64() }
        .run { trim() }
        .run { toBase64() }
