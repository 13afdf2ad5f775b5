/*
 * Stores typed values in one SharedPreferences file as JSON records holding a value and the time
 * it was written. Each typed setter builds the key from keyTag, a type tag and the caller's name,
 * wraps the value with the current time and writes it only if it is newer than what is stored;
 * getters read the record back and coerce the value to the requested type. Every raw write or
 * removal is also recorded in changeKey and changeKeys.
 */
package com.obtafen.base.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import com.obtafen.base.MainApplication;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Map;

@SuppressWarnings("unused")
public class PrefRaw
{
    /**
     * keyTag is both the preferences file name and the prefix of every key, e.g. setInt("score",
     * 5) is stored under "<Prefs><Int>score".
     */
    static String keyTag = "<Prefs>";
	static String longTag = "<Long>";
	static String intTag = "<Int>";
	static String floatTag = "<Float>";
	static String boolTag = "<Bool>";
	static String stringTag = "<String>";

	public static String changeKey;
	/**
	 * Grows by one entry per setRaw call, duplicates included, until deleteAll or deleteKey resets
	 * it to null.
	 */
	public static ArrayList<String> changeKeys;

    private static SharedPreferences sharedPreferences;

	private static SharedPreferences getPrefs()
	{
		if (sharedPreferences == null)
			sharedPreferences = MainApplication.getInstance().getSharedPreferences(keyTag, Context.MODE_PRIVATE);
        return sharedPreferences;
	}

	public static ArrayList<String> tags()
	{
		ArrayList<String> result = new ArrayList<String>();
		result.add(intTag);
		result.add(floatTag);
		result.add(stringTag);
		result.add(boolTag);
		result.add(longTag);
		return result;
	}

	public static ArrayList<String> keys()
	{
		ArrayList<String> result = new ArrayList<String>();
		Map<String, ?> map = getPrefs().getAll();
		for (String key : map.keySet())
		{
			if (key.contains(keyTag))
				result.add(key);
		}
		return result;
	}
	
	public static String getRaw(String pref)
	{
		return getPrefs().getString(pref, null);
	}

	public static void setRaw(String pref, String value)
	{
        Log.v("Prefs", "SetRaw -> " + pref + " = " + value);

        if (value != null)
        {
            Editor editor = getPrefs().edit();
            editor.putString(pref, value);
            // commit writes synchronously; a null value removes the key instead of storing
            // anything.
            editor.commit();
        }
        else
        {
            Editor editor = getPrefs().edit();
            editor.remove(pref);
            editor.commit();
        }

		changeKey = pref;

		if (changeKeys == null)
			changeKeys = new ArrayList<String>();
		changeKeys.add(changeKey);
	}

    public static RawData getRawData(String pref)
	{
		String data = getRaw(pref);
		RawData rawData = (data != null) ? JsonUtil.Deserialize(data, RawData.class) : null;
		return rawData == null ? new RawData() : rawData;
	}

	// Writes only if newer than the stored value; otherwise returns the stored value.
	public static RawData setRawData(String pref, RawData rawData)
	{
		if (rawData != null)
		{
			RawData info = getRawData(pref);
			// Equal times count as not newer, so a second rawSet within the same millisecond
			// returns the stored value and is dropped.
			if (info.time >= rawData.time)
			{
				return info;
			}

			setRaw(pref, JsonUtil.Serialize(rawData));
		}
		else
		{
			setRaw(pref, null);
		}

		return null;
	}

	public static Object rawGet(String pref)
	{
		RawData rawData = getRawData(pref);
		return rawData.value;
	}

	public static Object rawSet(String pref, Object value)
	{
		if (value != null)
		{
			RawData rawData = new RawData();
			rawData.time = System.currentTimeMillis();
			rawData.value = value;

			RawData info = setRawData(pref, rawData);
			if (info != null)
			{
				return info.value;
			}
		}
		else
		{
			setRawData(pref, null);
		}

		return null;
	}

	public static Object get(String pref)
	{
		return rawGet(keyTag + pref);
	}

	public static void set(String pref, Object value)
	{
		rawSet(keyTag + pref, value);
	}

	public static int getInt(String pref)
	{
		return getInt(pref, 0);
	}

	public static int getInt(String pref, int def)
	{
		Object x = get(intTag + pref);
		Object value = x != null ? x : def;
		// The value comes back from Gson as an Object, where JSON numbers become Double; e.g. 5 is
		// read as 5.0, formatted without grouping as "5" and parsed to 5. A default int is already
		// an Integer and skips this.
		if (value.getClass() != Integer.class)
		{
			NumberFormat numberFormat = NumberFormat.getInstance();
			numberFormat.setGroupingUsed(false);
			String str = numberFormat.format(value);
			value = Integer.parseInt(str);
		}
		return (Integer) value;
	}

	public static void setInt(String pref, int value)
	{
		set(intTag + pref, value);
	}

	public static float getFloat(String pref)
	{
		return getFloat(pref, 0);
	}

	public static float getFloat(String pref, float def)
	{
		Object x = get(floatTag + pref);
		Object value = x != null ? x : def;
		if (value.getClass() != Float.class)
		{
			// Converted as a number, not through locale text, so every digit a float holds is kept.
			value = ((Number) value).floatValue();
		}
		return (Float) value;
	}

	public static void setFloat(String pref, float value)
	{
		set(floatTag + pref, value);
	}

	public static String getString(String pref)
	{
		return getString(pref, "");
	}

	public static String getString(String pref, String def)
	{
		Object x = get(stringTag + pref);
		Object value = x != null ? x : def;
		return (String) value;
	}

	public static void setString(String pref, String value)
	{
		set(stringTag + pref, value);
	}

	public static boolean getBool(String pref, boolean def)
	{
		Object x = get(boolTag + pref);
		Object value = x != null ? x : def;
		// JSON booleans come back as Boolean, so the cast holds for values written by setBool.
		return (Boolean) value;
	}

	public static void setBool(String pref, boolean value)
	{
		set(boolTag + pref, value);
	}

	public static long getLong(String pref, long def)
	{
		Object x = get(longTag + pref);
		Object value = x != null ? x : def;
		// Same conversion as getInt; a long such as 1234567890123 is read as a Double and
		// formatted back to its digits before parsing.
		if (value.getClass() != Long.class)
		{
			NumberFormat numberFormat = NumberFormat.getInstance();
			numberFormat.setGroupingUsed(false);
			String str = numberFormat.format(value);
			value = Long.parseLong(str);
		}
		return (Long) value;
	}

	public static void setLong(String pref, long value)
	{
		set(longTag + pref, value);
	}

	public static void deleteAll()
	{
		deleteAll(null);
	}

	public static void deleteAll(String tag)
	{
		// Reset first, so afterwards changeKeys lists just the keys removed here.
		changeKeys = null;
		for (String pref : keys())
		{
			if (tag != null)
			{
                // tag is matched anywhere in the stored key, so passing intTag removes every int
                // entry.
                if (pref.contains(tag))
                    setRawData(pref, null);
			}
			else
			{
                setRawData(pref, null);
			}
		}
	}

	public static void deleteKey(String pref)
	{
		changeKeys = null;
		ArrayList<String> keys = new ArrayList<String>();
		for (String tag : tags())
		{
			// Covers each type tag since the type under which pref was saved is not known; each
			// removal goes through set with null.
			keys.add(tag + pref);
		}
		for (String str : keys)
		{
			set(str, null);
		}
	}

	public static boolean hasKey(String pref)
	{
		for (String tag : tags())
		{
			// Stops at the first type tag whose record yields a non-null value.
			if (get(tag + pref) != null)
				return true;
		}
		return false;
	}
}
