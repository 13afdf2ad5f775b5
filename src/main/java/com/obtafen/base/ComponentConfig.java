/*
 * Reads text assets by path, with "HayConfig" as the default, and parses them with a new Gson per
 * call into the type a TypeToken gives.
 */
package com.obtafen.base;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtafen.base.common.AssetsUtil;

public class ComponentConfig {
    public static String get(String assetPath){
        return AssetsUtil.LoadFile(MainApplication.getInstance(),assetPath);
    }
    public static String get(){
        return get("HayConfig");
    }
    public static <T> T get(String assetPath, TypeToken<T> token){
        return new Gson().fromJson(get(assetPath),token.getType());
    }

}
