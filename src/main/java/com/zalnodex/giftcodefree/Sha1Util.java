/*
 * Returns the SHA-1 fingerprint of the app's first signing certificate as uppercase,
 * colon-separated hex. On Android P and later it reads signers through signingInfo; on earlier
 * versions it uses the older signatures field. Any exception, or the absence of a signer, yields
 * null.
 */
package com.zalnodex.giftcodefree;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha1Util {

    public static String getAppSigningSha1(Context context) {
        try {
            PackageManager pm = context.getPackageManager();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo packageInfo = pm.getPackageInfo(
                        context.getPackageName(),
                        PackageManager.GET_SIGNING_CERTIFICATES
                );

                // signingInfo can be null, in which case signers stays null and the method falls
                // through to return null.
                Signature[] signers = packageInfo.signingInfo != null ? packageInfo.signingInfo.getApkContentsSigners() : null;

                if (signers != null && signers.length > 0) {
                    return toSha1(signers[0].toByteArray());
                }
            } else {
                PackageInfo packageInfo = pm.getPackageInfo(
                        context.getPackageName(),
                        PackageManager.GET_SIGNATURES
                );

                Signature[] signatures = packageInfo.signatures;

                if (signatures != null && signatures.length > 0) {
                    return toSha1(signatures[0].toByteArray());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static String toSha1(byte[] bytes) throws NoSuchAlgorithmException {
        byte[] hash = MessageDigest.getInstance("SHA1").digest(bytes);
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < hash.length; i++) {
            // Each byte becomes two uppercase hex digits, with a colon between bytes but none
            // after the last. Bytes 0x0A, 0xFF give "0A:FF", and a 20-byte SHA-1 gives 59
            // characters.
            sb.append(String.format("%02X", hash[i]));
            if (i < hash.length - 1) sb.append(":");
        }

        return sb.toString();
    }
}
