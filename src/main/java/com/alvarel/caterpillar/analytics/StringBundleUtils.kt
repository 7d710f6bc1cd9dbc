/*
 * String and Bundle helpers: Base64 encoding without line wrapping, copying a Bundle into an
 * insertion-ordered map, and MD5 hex digests.
 */
package com.alvarel.caterpillar.analytics

import android.os.Bundle
import android.util.Base64
import java.math.BigInteger
import java.security.MessageDigest

internal fun String.toBase64(): String {
    val encoded = Base64.encode(this.toByteArray(), Base64.NO_WRAP)
    return String(encoded)
}

internal fun Bundle.bundleToMap(): LinkedHashMap<String, Any> {
    val map = LinkedHashMap<String, Any>()
    for (key in keySet()) {
        get(key)?.let { map[key] = it }
    }
    return map
}

internal fun String.md5(): String {
    // A digest with leading zero bytes gives fewer hex digits, so padStart restores the full 32
    // characters.
    return BigInteger(1, MessageDigest.getInstance("MD5").digest(this.toByteArray()))
        .toString(16).padStart(32, '0')
}
