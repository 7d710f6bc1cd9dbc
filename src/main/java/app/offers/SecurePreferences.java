/*
 * Stores string preferences in a private SharedPreferences file named after the package, with both
 * names and values encrypted by AES under a key hashed from a package-based seed. Names use ECB so
 * the same name always yields the same stored key and can be looked up again, while values use CBC
 * with an IV taken from a constant. Encrypted bytes are kept as unwrapped Base64 text. Constructor
 * errors are only logged, which can leave the ciphers or prefs null.
 */
package app.offers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SecurePreferences {
    public Cipher encryptCipher;
    public Cipher decryptCipher;
    public Cipher ecbCipher;
    public String keySeed;
    public String prefsName;
    public SharedPreferences prefs;

    public SecurePreferences(Context appContext) {
        try {
            encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            ecbCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The seed and the file name both depend on the package name, so each app gets its own
            // key and file.
            keySeed = appContext.getPackageName() + "*1_2-4:secure";
            prefsName = appContext.getPackageName() + "_manra_";
            try {
                // If cipher setup fails, prefs is still opened, but the uninitialised ciphers
                // throw when used.
                initCiphers();
            } catch (Exception ex) {
                Log.e("SecurePreferences", "SecurePreferences: init() " + ex.getMessage(), ex);
            }
            prefs = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        } catch (Exception ex) {
            Log.e("SecurePreferences", "SecurePreferences: " + ex.getMessage(), ex);
        }
    }

    public void initCiphers() throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException {
        // The IV is the first block-size bytes of the constant, 16 for AES, so the constant must
        // be at least that long or arraycopy throws.
        byte[] ivBytes = new byte[encryptCipher.getBlockSize()];
        System.arraycopy("fldsjfodasjifudslfjdsaofshaufihadsf".getBytes(), 0, ivBytes, 0, encryptCipher.getBlockSize());
        IvParameterSpec ivParamSpec = new IvParameterSpec(ivBytes);

        String keySeedVal = keySeed;

        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.reset();
        // SHA-256 yields 32 bytes, so the cipher runs as AES-256.
        byte[] keyBytes = md.digest(keySeedVal.getBytes("UTF-8"));

        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES/CBC/PKCS5Padding");

        encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParamSpec);
        decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, ivParamSpec);
        // ECB takes no IV, so only the key is given.
        ecbCipher.init(Cipher.ENCRYPT_MODE, secretKey);
    }

    /**
     * Failures are rethrown as OfferException, so callers need no checked-exception handling.
     */
    public static String encrypt(String value, Cipher cipher) {
        byte[] secureValue;
        try {
            secureValue = value.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new OfferException(e);
        }

        byte[] encryptedBytes;
        try {
            encryptedBytes = cipher.doFinal(secureValue);
        } catch (Exception e) {
            throw new OfferException(e);
        }

        String result = Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
        return result;
    }

    /**
     * The name is encrypted with ECB here; storeValue encrypts only the value.
     */
    public void putSecure(String key, String value) {
        key = encrypt(key, ecbCipher);
        storeValue(key, value);
    }

    // the key passed here is already encrypted
    public void storeValue(String key, String value) {
        SharedPreferences.Editor ed;
        // A null value removes the entry instead of storing it.
        if (value == null) {
            ed = prefs.edit().remove(key);
        } else {
            value = encrypt(value, encryptCipher);
            ed = prefs.edit().putString(key, value);
        }

        // apply writes to disk in the background, but the in-memory prefs already hold the change,
        // so an immediate getSecure sees it.
        ed.apply();
    }

    public String getSecure(String key) {
        // The name is encrypted the same way as in putSecure so the lookup finds the same entry; a
        // missing entry gives null.
        if (prefs.getString(encrypt(key, ecbCipher), null) != null) {
            byte[] encryptedVal = Base64.decode(prefs.getString(encrypt(key, ecbCipher), ""), Base64.NO_WRAP);
            byte[] valueBytes;

            try {
                // A stored value that doesn't decrypt under this key throws OfferException instead
                // of returning null.
                valueBytes = decryptCipher.doFinal(encryptedVal);
            } catch (Exception e) {
                throw new OfferException(e);
            }

            String value;
            try {
                value = new String(valueBytes, "UTF-8");
                return value;
            } catch (UnsupportedEncodingException e) {
                throw new OfferException(e);
            }
        }
        return null;
    }
}
