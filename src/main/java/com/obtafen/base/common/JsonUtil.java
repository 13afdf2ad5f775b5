/*
 * Wraps one shared Gson instance to turn objects into JSON and back, treating null or empty JSON
 * as no value.
 */
package com.obtafen.base.common;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

@SuppressWarnings("unused")
public class JsonUtil
{
    private static Gson gson = new Gson();

    public static String Serialize(Object src)
    {
        return src != null ? gson.toJson(src) : null;
    }

    public static <T> T Deserialize(String json, Class<T> classOfT)
    {
        return Deserialize(json, classOfT, false);
    }

    /**
     * With def true, empty input gives a new instance from the public no-argument constructor, or
     * null if that fails; otherwise empty input gives null. Malformed non-empty JSON throws Gson's
     * JsonSyntaxException.
     */
    public static <T> T Deserialize(String json, Class<T> classOfT, boolean def)
    {
        if (TextUtils.isEmpty(json))
        {
            if (def)
            {
                try
                {
                    return classOfT.newInstance();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    return null;
                }
            }
            else
            {
                return null;
            }
        }
        else
        {
            return gson.fromJson(json, classOfT);
        }
    }

    public static <T> T Deserialize(String json, Type<T> typeOfT)
    {
        return Deserialize(json, typeOfT, false);
    }

    public static <T> T Deserialize(String json, Type<T> typeOfT, boolean def)
    {
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, typeOfT.getType());
    }

    /**
     * Subclass it anonymously, as new JsonUtil.Type<List<Foo>>() {}, so Gson can read the full
     * generic type.
     */
    public static class Type<T> extends TypeToken<T>
    {
    }
}
