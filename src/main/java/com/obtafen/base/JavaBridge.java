/*
 * Keeps its own static key table and offers reflective New, Call, Get, Set and Class operations
 * over it, with narrower conversions than Java. SetValue covers only int, float, boolean and
 * String. Json2Params maps only Integer, Float and Boolean to primitive classes, so a Long or
 * Double argument is matched against a declared Long or Double parameter. Every failing reflective
 * step is caught, and its result key is "".
 */
package com.obtafen.base;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;

/**
 * Key-table reflection bridge whose keys are the bare decimal hashCode, so Integer 42 is stored
 * under "42"; an unequal value with the same hashCode takes the next free number.
 */
public class JavaBridge {
    private static Hashtable<String,Object> objs = new Hashtable<String,Object>();
    private static String SetObj(Object obj){
        String key = "";
        if(obj != null) {
            int hash = obj.hashCode();
            while(objs.containsKey("" + hash) && !objs.get("" + hash).equals(obj)) hash++;
            key = "" + hash;
            objs.put(key, obj);
        }
        return key;
    }
    private static Object GetObj(String key){
        if(key != null){
            return objs.get(key);
        }
        return null;
    }

    /**
     * 赋值
     * @param value
     * @return 数据Key
     */
    public static String SetValue(int value){
        return SetObj(value);
    }
    public static String SetValue(float value){
        return SetObj(value);
    }
    public static String SetValue(boolean value){
        return SetObj(value);
    }
    public static String SetValue(String value){
        return SetObj(value);
    }
    /**
     * There is no null check: an unknown key makes GetInt, GetFloat and GetBoolean throw
     * NullPointerException while unboxing, and GetString returns null.
     */
    public static int GetInt(String key){
        return (int)GetObj(key);
    }
    public static float GetFloat(String key){
        return (float)GetObj(key);
    }
    public static boolean GetBoolean(String key){
        return (boolean)GetObj(key);
    }
    public static String GetString(String key){
        return (String)GetObj(key);
    }
    private static class Params{
        public Class<?> types[];
        public Object objects[];
    }
    /**
     * Elements are looked up by their string form, so the JSON array [42, "17"] resolves the keys
     * "42" and "17". A parse failure leaves both arrays empty.
     */
    private static Params Json2Params(String json){
        Params ps = new Params();
        ArrayList<Object> paras = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for(int i=0; i<array.length(); i++){
                paras.add(array.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ps.objects = new Object[paras.size()];
            ps.types = new Class[paras.size()];
            for(int i=0; i<paras.size(); i++){
                // An element that names no stored object gives null here and getClass throws; the
                // catch ends the loop, and the remaining slots stay null.
                ps.objects[i] = GetObj( "" + paras.get(i));
                ps.types[i] = ps.objects[i].getClass();
                if(ps.types[i] == Integer.class){
                    ps.types[i] = int.class;
                }
                if(ps.types[i] == Float.class){
                    ps.types[i] = float.class;
                }
                if(ps.types[i] == Boolean.class){
                    ps.types[i] = boolean.class;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ps;
    }
    public static void Set(
        String className,
        String fieldName,
        String value,
        String obj
    ){
        try {
            Class<?> c = Class.forName(className);
            Field field =  c.getField(fieldName);
            // A null target works only for static fields, and the field must be public.
            field.set(GetObj(obj), GetObj(value));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static String Get(
        String className,
        String fieldName,
        String obj
    ){
        // Logs each argument, and the object its key resolves to, before the field is read.
        Log.v("hay", "com.obtafen.JavaBridge Get");
        Log.v("hay", "className = " + className);
        Log.v("hay", "fieldName = "+fieldName);
        Log.v("hay", "obj = "+obj);
        Log.v("hay", "GetObj(obj) = "+GetObj(obj));
        Object value = null;
        try {
            Class<?> c = Class.forName(className);
            Field field =  c.getField(fieldName);
            value = field.get(GetObj(obj));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SetObj(value);
    }
    public static String Call(
        String className,
        String methodName,
        String json,
        String obj
    ){
        Log.v("hay", "com.obtafen.JavaBridge Call");
        Log.v("hay", "className = " + className);
        Log.v("hay", "methodName = "+methodName);
        Log.v("hay", "values = "+json);
        Log.v("hay", "obj = "+obj);
        Log.v("hay", "GetObj(obj) = "+GetObj(obj));
        Object value = null;
        try {
            Params paras = Json2Params(json);
            for(int i=0; i<paras.types.length; i++){
                Log.v("unity", "p "+i+" = "+paras.types[i]);
            }
            Class<?> c = Class.forName(className);
            // The match on the mapped classes is exact: a declared int parameter accepts an
            // Integer argument, but a declared long parameter is never matched because Long stays
            // Long.
            Method method = c.getMethod(methodName, paras.types);
            // A null target calls a static method; a void or null result gives the key "".
            value = method.invoke(GetObj(obj), paras.objects);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SetObj(value);
    }
    public static String New(
        String className,
        String json
    ){
        Object obj = null;
        try {
            Params paras = Json2Params(json);
            Class<?> c = Class.forName(className);
            // Looks up a public constructor using the same exact class match as Call.
            Constructor<?> constructor = c.getConstructor(paras.types);
            obj = constructor.newInstance(paras.objects);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SetObj(obj);
    }
    /**
     * Gives "" for a key with no stored object.
     */
    public static String Class(
        String key
    ){
        try {
            Object obj = GetObj(key);
            if(obj != null){
                return obj.getClass().getName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
