/*
 * Hashes a fixed sample string with SHA-1 and SHA-256 and prints both digests as lowercase hex.
 * Each hash method UTF-8 encodes its input, digests it with a new MessageDigest and passes the
 * bytes to bytesToHex.
 */
package com.zalnodex.giftcodefree;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashExample {

    public static void main(String[] args) {
        try {
            String text = "Hello, Sam!";

            String sha1 = sha1(text);
            String sha256 = sha256(text);

            System.out.println("Original Text: " + text);
            System.out.println("SHA-1: " + sha1);
            System.out.println("SHA-256: " + sha256);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * SHA-1 Hash
     */
    public static String sha1(String input) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        // A new MessageDigest on each call means no state is shared between calls. SHA-1 yields 20
        // bytes, which become 40 hex characters.
        byte[] hashBytes = md.digest(input.getBytes(StandardCharsets.UTF_8));
        return bytesToHex(hashBytes);
    }

    /**
     * SHA-256 Hash
     */
    public static String sha256(String input) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        byte[] hashBytes = md.digest(input.getBytes(StandardCharsets.UTF_8));
        return bytesToHex(hashBytes);
    }

    /**
     * Convert bytes → Hex String
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // %02x pads to two digits and prints a negative byte as its unsigned value, so (byte)
            // -1 gives "ff" and 10 gives "0a".
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
