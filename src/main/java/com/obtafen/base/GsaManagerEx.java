/*
 * String entry points for the analytics calls: each parses its JSON into a GsaParam with one
 * shared Gson and hands it to the GsaManager method of the same name.
 */
package com.obtafen.base;

import android.util.Log;

import com.google.gson.Gson;

public class GsaManagerEx {
    /**
     * One instance serves all calls; Gson instances can be reused across threads.
     */
    private static Gson gson = new Gson();
    public static void Event(String json){
        GsaManager.Event(Json2Param(json));
    }
    public static void EventBegin(String json){
        GsaManager.EventBegin(Json2Param(json));
    }
    public static void EventEnd(String json){
        GsaManager.EventEnd(Json2Param(json));
    }

    public static void PageBegin(String json){
        GsaManager.PageBegin(Json2Param(json));
    }
    public static void PageEnd(String json){
        GsaManager.PageEnd(Json2Param(json));
    }

    public static void LevelStart(String json){
        GsaManager.LevelStart(Json2Param(json));
    }
    public static void LevelFinish(String json){
        GsaManager.LevelFinish(Json2Param(json));
    }
    public static void LevelFail(String json){
        GsaManager.LevelFail(Json2Param(json));
    }
    public static void LevelEnd(String json){
        GsaManager.LevelEnd(Json2Param(json));
    }

    public static void Pay(String json){
        GsaManager.Pay(Json2Param(json));
    }
    public static void Buy(String json){
        GsaManager.Buy(Json2Param(json));
    }
    public static void Use(String json){
        GsaManager.Use(Json2Param(json));
    }
    public static void Bonus(String json){
        GsaManager.Bonus(Json2Param(json));
    }
    /**
     * Parsing happens before GsaManager is reached and outside its try blocks, so malformed JSON
     * throws JsonSyntaxException to the caller and no component runs. Null or empty text parses to
     * null, which is forwarded as the param.
     */
    private static GsaParam Json2Param(String json){
        Log.i("hay", "GSA Json2Param = " + json);
        return gson.fromJson(json,GsaParam.class);
    }
}
