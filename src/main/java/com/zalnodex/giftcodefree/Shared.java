/*
 * Stores typed values in a private SharedPreferences file, with values and, by default, keys
 * AES-encrypted and Base64-encoded. Each typed getter goes through getValue, which rebuilds the
 * stored key with toKey and decrypts the string. The getter then parses that string, falling back
 * to the caller's default when the entry is absent or unparsable. Each newEntry overload turns its
 * value into a string (Gson JSON for objects) and hands it to putValue. The three ciphers are set
 * up once at construction and reused for every call, and time helpers on top store millisecond
 * timestamps to gate actions by elapsed or remaining time.
 */
package com.zalnodex.giftcodefree;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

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

public class Shared {

    private static final String TAG = "SecurePreferences";

    /**
     * Values use CBC with an IV; keys use ECB, which takes no IV.
     */
    private final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private final String KEY_TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private final String SECRET_KEY_HASH_TRANSFORMATION = "SHA-256";
    private final String CHARSET = "UTF-8";

    private Cipher writer;
    private Cipher reader;
    private Cipher keyWriter;
    private boolean encryptKeys = true;
    private SharedPreferences preferences;

    private String preferenceName;
    private String secureKey;

    /**
     * Built lazily by gson() and shared by the object overload of newEntry and by get.
     */
    private Gson gson = null;

    private Gson gson() {
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            // Date fields in the JSON are written and read in this pattern.
            builder.setDateFormat("M/d/yy hh:mm a");
            gson = builder.create();
        }
        return gson;
    }

    public static class SecurePreferencesException extends RuntimeException {
        public SecurePreferencesException(Throwable e) {
            super(e);
            // Each wrapped error is logged as the exception is built, before it is thrown.
            Log.e(TAG, "SecurePreferencesException: " + e.getMessage(), e);
        }
    }

    public Shared(Context context) {
        try {
            this.writer = Cipher.getInstance(TRANSFORMATION);
            this.reader = Cipher.getInstance(TRANSFORMATION);
            this.keyWriter = Cipher.getInstance(KEY_TRANSFORMATION);

            // The default key material and the file name both derive from the package name, so
            // each app gets its own file.
            this.secureKey = context.getPackageName() + "*1_2-4:secure";
            preferenceName = context.getPackageName() + "_manra_";

            init(context);
        } catch (Exception e) {
            Log.e(TAG, "SecurePreferences: " + e.getMessage(), e);
        }
    }

    public Shared(Context context, String preferenceName, String secureKey, boolean encryptKeys) {
        this.preferenceName = preferenceName;
        this.secureKey = secureKey;

        try {
            this.writer = Cipher.getInstance(TRANSFORMATION);
            this.reader = Cipher.getInstance(TRANSFORMATION);
            this.keyWriter = Cipher.getInstance(KEY_TRANSFORMATION);
            // When false, keys are stored as given and only values are encrypted.
            this.encryptKeys = encryptKeys;

            init(context);
        } catch (Exception e) {
            Log.e(TAG, "SecurePreferences: " + e.getMessage(), e);
        }
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String res = getValue(key);
        if (res == null) {
            return defaultValue;
        } else {
            try {
                // Any text other than "true", in any case, parses as false rather than falling
                // back to the default.
                return Boolean.parseBoolean(res);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defaultValue;
    }

    public float getFloat(String key) {
        return getFloat(key, 0);
    }

    public float getFloat(String key, float v) {
        String res = getValue(key);
        if (res == null) {
            return v;
        } else {
            try {
                return Float.parseFloat(res);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return v;
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int v) {
        String res = getValue(key);
        if (res == null) {
            return v;
        } else {
            try {
                // A stored value that is not an integer, such as "1.5", yields the default. A
                // decryption error in getValue happens outside this try and propagates.
                return Integer.parseInt(res);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return v;
    }

    public long getLong(String key) {
        return getLong(key, 0);
    }

    public long getLong(String key, long v) {
        String res = getValue(key);
        if (res == null) {
            return v;
        } else {
            try {
                return Long.parseLong(res);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return v;
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        String res = getValue(key);
        return res == null ? defaultValue : res;
    }

    public void newEntry(String key, float f) {
        key = toKey(key);
        putValue(key, String.valueOf(f));
    }

    public void newEntry(String key, int i) {
        key = toKey(key);
        putValue(key, String.valueOf(i));
    }

    public void newEntry(String key, long l) {
        key = toKey(key);
        putValue(key, String.valueOf(l));
    }

    public void newEntry(String key, Object object) {
        key = toKey(key);
        // Serialized to JSON and later read back by get(key, type).
        final String value = gson().toJson(object);
        putValue(key, value);

    }

    public void newEntry(String key, String s) {
        key = toKey(key);
        // A null string reaches putValue, which removes the entry instead of storing it.
        putValue(key, s);
    }

    public void newEntry(String key, boolean b) {
        key = toKey(key);
        putValue(key, String.valueOf(b));
    }

    private static byte[] convert(Cipher cipher, byte[] bs) throws SecurePreferencesException {
        try {
            // doFinal returns the cipher to its initialized state, so the same instance serves the
            // next call with the same key and IV.
            return cipher.doFinal(bs);
        } catch (Exception e) {
            throw new SecurePreferencesException(e);
        }
    }

    private byte[] createKeyBytes(String key)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance(SECRET_KEY_HASH_TRANSFORMATION);
        md.reset();
        // SHA-256 always yields 32 bytes, giving a 256-bit AES key whatever the length of the
        // input text.
        byte[] keyBytes = md.digest(key.getBytes(CHARSET));
        return keyBytes;
    }

    private String decrypt(String value) {
        // Reverses encrypt: decodes Base64 written without line breaks, decrypts with CBC, then
        // decodes the bytes as UTF-8.
        byte[] bytes = Base64.decode(value, Base64.NO_WRAP);
        byte[] res = convert(reader, bytes);
        try {
            return new String(res, CHARSET);
        } catch (UnsupportedEncodingException e) {
            throw new SecurePreferencesException(e);
        }
    }

    private String encrypt(String value, Cipher writer) throws SecurePreferencesException {
        byte[] secureValue;
        try {
            secureValue = convert(writer, value.getBytes(CHARSET));
        } catch (UnsupportedEncodingException e) {
            throw new SecurePreferencesException(e);
        }
        String secureValueEncoded = Base64.encodeToString(secureValue, Base64.NO_WRAP);
        return secureValueEncoded;
    }

    private IvParameterSpec getIv() {
        byte[] iv = new byte[writer.getBlockSize()];
        // Takes the first block-size bytes (16 for AES) of a fixed string, so every value is
        // encrypted under the same IV.
        System.arraycopy("fldsjfodasjifudslfjdsaofshaufihadsf".getBytes(), 0, iv, 0,
                writer.getBlockSize());
        return new IvParameterSpec(iv);
    }

    private SecretKeySpec getSecretKey(String key)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        byte[] keyBytes = createKeyBytes(key);
        // The key spec is tagged with the full transformation string rather than just the
        // algorithm name.
        return new SecretKeySpec(keyBytes, TRANSFORMATION);
    }

    private String getValue(String key) throws SecurePreferencesException {
        // The key is transformed here, so callers pass the plain key.
        String secureValueEncoded = preferences.getString(toKey(key), null);
        if (secureValueEncoded == null) {
            return null;
        } else {
            return decrypt(preferences.getString(toKey(key), ""));
        }
    }

    private void init(Context context) {
        try {
            initCiphers();
        } catch (Exception e) {
            Log.e(TAG, "SecurePreferences: init() " + e.getMessage(), e);
        }
        // The preferences file is opened even when cipher setup failed, after that error is
        // logged.
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    private void initCiphers()
            throws UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeyException,
            InvalidAlgorithmParameterException {
        final IvParameterSpec ivParameterSpec = getIv();
        final SecretKeySpec secretKey = getSecretKey(secureKey);
        // Writer and reader share the key and IV, so the reader can undo what the writer produced.
        writer.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
        reader.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
        // Key encryption is deterministic: the same plain key always maps to the same stored key,
        // which lets later lookups and removals find it.
        keyWriter.init(Cipher.ENCRYPT_MODE, secretKey);
    }

    // key is already the stored (possibly encrypted) key
    private void putValue(String key, String value) throws SecurePreferencesException {
        SharedPreferences.Editor edit;
        if (value == null) {
            edit = preferences.edit().remove(key);
        } else {
            String secureValueEncoded = encrypt(value, writer);
            edit = preferences.edit().putString(key, secureValueEncoded);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        edit.apply();

    }

    private String toKey(String key) {
        if (encryptKeys)
            return encrypt(key, keyWriter);
        else
            return key;
    }

    public void blockTimeHour(String key, int hour) {
        // Example: 2 hours becomes 120 minutes, then 7200 seconds.
        int minute = hour * 60;
        blockTimeMinute(key, minute);
    }

    public void blockTimeMinute(String key, int minute) {
        int second = minute * 60;
        blockTimeSecond(key, second);
    }

    public void blockTimeSecond(String key, int second) {
        // Stores a future deadline in milliseconds; timeIsReady turns true once the deadline
        // passes.
        newEntry(key, System.currentTimeMillis() + (second * 1000L));
    }

    public boolean containsKey(String key) {
        // Encrypted first so it matches the stored form written by newEntry.
        key = toKey(key);
        return preferences.contains(key);
    }

    public <T> T get(String key, Class<T> type) {
        final String value = getValue(key);
        if (value == null)
            return null;
        // An absent key gives null before Gson is reached.
        return gson().fromJson(value, type);
    }

    public void remove(String key) {
        key = toKey(key);
        preferences.edit().remove(key).apply();

    }

    public void removeAll() {
        // Clears every entry in this preferences file, not only the ones written through this
        // class.
        preferences.edit().clear().apply();
    }

    public void setTimeOK(String key) {
        // Records the current time as the start of a cooldown that the timeIsOk methods check.
        newEntry(key, System.currentTimeMillis());

    }

    public boolean timeIsOkHour(String key, int hour) {
        return timeIsOkHour(key, hour, true);
    }

    public boolean timeIsOkHour(String key, int hour, boolean setTimeOK) {
        // A missing key reads as 0, so the first check always passes.
        final long l = getLong(key, 0);
        // Example: hour 1 with a stamp 90 minutes old gives stamp < now - 3,600,000, so the result
        // is true and, by default, the stamp is reset to now.
        if (l < System.currentTimeMillis() - (hour * 3600000L)) {
            if (setTimeOK) setTimeOK(key);
            return true;
        }
        return false;
    }

    public boolean timeIsOkMinute(String key, int minute) {
        return timeIsOkMinute(key, minute, true);
    }

    public boolean timeIsOkMinute(String key, int minute, boolean setTimeOK) {
        final long l = getLong(key, 0);
        if (l < System.currentTimeMillis() - (minute * 60000L)) {
            if (setTimeOK) setTimeOK(key);
            return true;
        }
        return false;
    }

    public boolean timeIsOkSecond(String key, int second) {
        return timeIsOkSecond(key, second, true);
    }

    public boolean timeIsOkSecond(String key, int second, boolean setTimeOK) {
        final long l = getLong(key, 0);
        // Same rule as the hour form, with the window measured in seconds.
        if (l < System.currentTimeMillis() - (second * 1000L)) {
            if (setTimeOK) setTimeOK(key);
            return true;
        }
        return false;
    }

    public boolean timeIsReady(String key) {
        final long l = getLong(key, 0);
        // True once the deadline stored by blockTime has passed, or when no deadline was stored.
        return l < System.currentTimeMillis();
    }
}
