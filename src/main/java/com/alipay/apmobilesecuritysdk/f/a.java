package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.CipherUtil;
import unnamed.LocalStore;
import unnamed.PrefsUtil;
import unnamed.TextUtil;

/**
 * Stores string values encrypted one at a time, either inside a named JSON document through
 * LocalStore or as single entries through PrefsUtil.
 */
public class a {

    /**
     * Write string parameter
     *
     * @param name  of collection
     * @param key   of field
     * @param value of field
     */
    public static void a(String name, String key, String value) {
        // Holding the class lock makes the read-modify-write of the whole document atomic against
        // the two LocalStore methods, so two writers to one name cannot drop each other's keys.
        // The Context variants do not take this lock.
        synchronized (a.class){
            if (TextUtil.isBlank(name) || TextUtil.isBlank(key)) {
                return;
            }
            try {
                String jsonStr = LocalStore.read(name);
                JSONObject dict = new JSONObject();
                if (TextUtil.isNotBlank(jsonStr)) {
                    try {
                        // Stored text that does not parse is replaced by an empty object, so the
                        // next write keeps only the new key.
                        dict = new JSONObject(jsonStr);
                    } catch (Exception e) {
                        dict = new JSONObject();
                    }
                }
                // Only the value is encrypted. Key names stay readable in the JSON document.
                String encryptValue = CipherUtil.encrypt(CipherUtil.getKey(), value);
                dict.put(key, encryptValue);
                // Any failure, including encryption, ends silently and the caller cannot tell that
                // nothing was stored.
                LocalStore.write(name, dict.toString());
            } catch (Throwable e) {
            }
        }
    }

    /**
     * read string parameter
     *
     * @param name of collection
     * @param key  of string field
     * @return string value or null
     */
    public static String a(String name, String key) {
        synchronized (a.class){
            if (TextUtil.isBlank(name) || TextUtil.isBlank(key)) {
                return null;
            }
            try {
                String jsonStr = LocalStore.read(name);
                if (TextUtil.isBlank(jsonStr)) {
                    return null;
                }
                JSONObject json = new JSONObject(jsonStr);
                // getString throws when the key is absent, and the catch below turns that into
                // null.
                String encryptValue = json.getString(key);
                if (TextUtil.isBlank(encryptValue)) {
                    return null;
                }
                return CipherUtil.decrypt(CipherUtil.getKey(), encryptValue);
            } catch (Throwable e) {
            }
            return null;
        }
    }

    /**
     * Write string parameter
     *
     * Save the value value encrypted by key to the file spName
     * @param context  context
     * @param spName  file name
     * @param key   key
     * @param value value
     */
    public static void a(Context context, String spName, String key, String value) {
        // A null context or a blank file name or key is ignored without any write.
        if (TextUtil.isBlank(spName) || TextUtil.isBlank(key) || context == null) {
            return;
        }
        try {
            String encryptValue = CipherUtil.encrypt(CipherUtil.getKey(), value);
            Map<String, String> map = new HashMap<>();
            map.put(key, encryptValue);
            // Passes a single-entry map, so only this key is written.
            PrefsUtil.putAll(context, spName, map);
        } catch (Throwable e) {
        }
    }

    /**
     * read string parameter
     * Read the encrypted string with key from the file spName and decrypt it
     * @param context  context
     * @param spName  file name
     * @param key   key
     * @return value Read out the string, if not, return null
     */
    public static String a(Context context, String spName, String key) {
        if (context == null || TextUtil.isBlank(spName) || TextUtil.isBlank(key)) {
            return null;
        }
        try {
            // The "" default makes a missing key return null through the blank check.
            String encryptValue = PrefsUtil.getString(context, spName, key, "");
            if (TextUtil.isBlank(encryptValue)) {
                return null;
            }
            return CipherUtil.decrypt(CipherUtil.getKey(), encryptValue);
        } catch (Throwable e) {
        }
        return null;
    }

}
