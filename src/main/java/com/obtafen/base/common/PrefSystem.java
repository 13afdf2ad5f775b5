/*
 * Scopes a group of preference reads and writes under the fixed tag "<System>". Each typed getter,
 * setter, delete and lookup puts keyTag in front of the caller's key and forwards to the matching
 * PrefRaw method, so callers use short keys while the stored keys carry the tag. The one-argument
 * getters supply defaults of 0, 0f, null, false or 0L.
 */
package com.obtafen.base.common;

public class PrefSystem {

    /**
     * Package-visible and not final, so reassigning it changes the prefix used by every later
     * call; with the tag as shown, key "volume" is stored as "<System>volume".
     */
    static String keyTag = "<System>";

    public static Object get(String key) { return PrefRaw.get(keyTag + key); }
    public static void set(String key, Object value) { PrefRaw.set(keyTag + key, value); }

    public static int getInt(String key) { return getInt(key, 0); }
    public static int getInt(String key, int def) { return PrefRaw.getInt(keyTag + key, def); }
    public static void setInt(String key, int value) { PrefRaw.setInt(keyTag + key, value); }

    public static float getFloat(String key) { return getFloat(key, 0f); }
    public static float getFloat(String key, float def) { return PrefRaw.getFloat(keyTag + key, def); }
    public static void setFloat(String key, float value) { PrefRaw.setFloat(keyTag + key, value); }

    public static String getString(String key) { return getString(key, null); }
    public static String getString(String key, String def) { return PrefRaw.getString(keyTag + key, def); }
    public static void setString(String key, String value) { PrefRaw.setString(keyTag + key, value); }

    public static boolean getBool(String key) { return getBool(key, false); }
    public static boolean getBool(String key, boolean def) { return PrefRaw.getBool(keyTag + key, def); }
    public static void setBool(String key, boolean value) { PrefRaw.setBool(keyTag + key, value); }

    public static long getLong(String key) { return getLong(key, 0); }
    public static long getLong(String key, long def) { return PrefRaw.getLong(keyTag + key, def); }
    public static void setLong(String key, long value) { PrefRaw.setLong(keyTag + key, value); }

    /**
     * Unlike the other methods, this passes the bare tag rather than tag plus key, so
     * PrefRaw.deleteAll decides what is removed for that tag.
     */
    public static void deleteAll() { PrefRaw.deleteAll(keyTag); }
    public static void deleteKey(String key) { PrefRaw.deleteKey(keyTag + key); }
    public static boolean hasKey(String key) { return PrefRaw.hasKey(keyTag + key); }

}
