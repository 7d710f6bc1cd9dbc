package com.alvarel.caterpillar.analytics

import java.security.MessageDigest
import java.security.SecureRandom
import com.google.common.io.BaseEncoding
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts the payload using AES in GCM mode with a random IV.
 *
 * @param appId The application ID used to derive the encryption key.
 * @param payload The payload to be encrypted.
 * @return A pair containing the lowercase hex IV and the lowercase hex encrypted payload.
 */
internal object PayloadEncryptor {

    fun encrypt(appId: String, payload: String): Pair<String, String> {
        // Create a Cipher instance with AES in GCM mode
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")

        // Generate a random IV
        val secureRandom = SecureRandom()
        val ivBytes = ByteArray(12) // Recommended size for GCM is 12 bytes
        secureRandom.nextBytes(ivBytes)
        val iv = GCMParameterSpec(128, ivBytes)

        // Generate a key using MD5 and the appId parameter
        val messageDigest = MessageDigest.getInstance("MD5")
        val keyBytes = messageDigest.digest(appId.toByteArray())

        // Create a SecretKeySpec from the generated MD5 hash
        val key = SecretKeySpec(keyBytes, "AES")

        // Initialize the Cipher in encrypt mode with the generated key and IV
        cipher.init(Cipher.ENCRYPT_MODE, key, iv)

        // Encrypt the payload
        val encryptedBytes = cipher.doFinal(payload.toByteArray())

        // Hex-encode (lowercase) the encrypted payload and IV
        val encryptedHex = BaseEncoding.base16().lowerCase().encode(encryptedBytes)
        val ivHex = BaseEncoding.base16().lowerCase().encode(ivBytes)

        return Pair(ivHex, encryptedHex)
    }
}
