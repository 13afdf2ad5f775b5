/*
 * Lets a caller that can pass only strings and numbers build Java objects, call their methods and
 * read or write public fields by reflection, with every object passed back and forth as a string
 * key into one static table. SetNumber and SetValue box a value into the table and return its key.
 * New, Call and Get resolve key arguments, run the reflective step and store the result; they
 * return the result's key, or "" when the result is null or the step threw. The Get* readers turn
 * a key back into a value. Entries are only added or replaced, never removed.
 */
package com.obtafen.base;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;

public class Java {
    /**
     * Shared by every method in this class; each key has the form "obj<n>", where n starts from
     * the stored value's hashCode.
     */
    private static Hashtable<String,Object> objs = new Hashtable<String,Object>();
    /**
     * Null is never stored and yields "". Equal values share one key: two Integer 5s both map to
     * "obj<5>", and the second put replaces the first. An unequal value with the same hash code,
     * such as Long 5, takes the next free number.
     */
    private static String SetObj(Object obj){
        String key = "";
        if(obj != null) {
            int hash = obj.hashCode();
            while(objs.containsKey("obj<" + hash + ">") && !objs.get("obj<" + hash + ">").equals(obj)) hash++;
            key = "obj<" + hash + ">";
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
     * The jni letter picks the boxed type: "I" truncates to Integer, "J" truncates to Long, and
     * anything else keeps a Double. For example, SetNumber(3.9, "I") stores Integer 3 under
     * "obj<3>", while SetNumber(3.9, "D") keeps Double 3.9.
     */
    public static String SetNumber(double number, String jni) {
        Number value = number;
        switch(jni){
            case "I": {
                value = Integer.valueOf((int)number);
            } break;
            case "J": {
                value = Long.valueOf((long)number);
            } break;
        }
        return SetObj(value);
    }
    public static String SetNumber(int number, String jni) {
        // The int is widened to double so that the jni switch decides the boxed type; SetNumber(7,
        // "J") therefore stores Long 7.
        return SetNumber(number + 0.0, jni);
    }
    public static String SetValue(int value){
        return SetObj(value);
    }
    public static String SetValue(float value){
        return SetObj(value);
    }
    public static String SetValue(long value){
        return SetObj(value);
    }
    public static String SetValue(boolean value){
        return SetObj(value);
    }
    public static String SetValue(String value){
        return SetObj(value);
    }
    /**
     * A null or unknown key yields 0, and a stored value that is not an Integer makes the cast
     * throw ClassCastException. The other readers work the same way for their own types, with
     * missing-key defaults of 0, false and "".
     */
    public static int GetInt(String key){
        Object obj = GetObj(key);
        if(obj != null){
            return (int)obj;
        }
        return 0;
    }
    public static float GetFloat(String key){
        Object obj = GetObj(key);
        if(obj != null){
            return (float)obj;
        }
        return 0;
    }
    public static boolean GetBoolean(String key){
        Object obj = GetObj(key);
        if(obj != null){
            return (boolean)obj;
        }
        return false;
    }
    public static String GetString(String key){
        Object obj = GetObj(key);
        if(obj != null){
            return (String)obj;
        }
        return "";
    }
    /**
     * Parallel arrays: types[i] is the lookup class for objects[i].
     */
    private static class Params{
        public Class<?> types[];
        public Object objects[];
    }
    /**
     * Each JSON element is turned into a string with "" + element and looked up as a key, so the
     * array ["obj<5>"] resolves to the stored Integer 5. If the JSON does not parse, both arrays
     * come out empty, and callers then look for a no-argument method or constructor.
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
                ps.objects[i] = GetObj( "" + paras.get(i));
                ps.types[i] = ps.objects[i].getClass();
                // Wrappers map to primitive classes so getMethod and getConstructor match declared
                // int, float, long, double and boolean parameters; a method declaring Integer is
                // then not found.
                if(ps.types[i] == Integer.class){
                    ps.types[i] = int.class;
                }
                if(ps.types[i] == Float.class){
                    ps.types[i] = float.class;
                }
                if(ps.types[i] == Long.class){
                    ps.types[i] = long.class;
                }
                if(ps.types[i] == Double.class){
                    ps.types[i] = double.class;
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
        // A null or unknown obj key passes null as the target, which Field.set accepts only for a
        // static field. getField sees public fields only, inherited ones included. When the field
        // is primitive, reflection unboxes the value stored under the value key.
        try {
            Class<?> c = Class.forName(className);
            Field field =  c.getField(fieldName);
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
        Log.i("hay", "com.obtafen.Java Get className = " + className + "; fieldName = "+fieldName+"; obj = "+obj+"; GetObj(obj) = "+GetObj(obj));
        Object value = null;
        try {
            Class<?> c = Class.forName(className);
            Field field =  c.getField(fieldName);
            // A null field value or any failure leaves value null, and SetObj then returns "".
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
        Log.i("hay", "com.obtafen.Java Call className = "+className+"; methodName = "+methodName+"; values = "+json+"; obj = "+obj+"; GetObj(obj) = "+GetObj(obj));
        Object value = null;
        try {
            Params paras = Json2Params(json);
            for(int i=0; i<paras.types.length; i++){
                Log.i("hay", "p "+i+" = "+paras.types[i]);
            }
            Class<?> c = Class.forName(className);
            // Lookup is exact on the types from Json2Params, so each argument key must hold a
            // value whose class, after the primitive mapping, matches the declared parameter.
            Method method = c.getMethod(methodName, paras.types);
            // A null target serves static methods; a void method returns null, so the call yields
            // "".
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
            // getConstructor finds public constructors only.
            Constructor<?> constructor = c.getConstructor(paras.types);
            obj = constructor.newInstance(paras.objects);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SetObj(obj);
    }
    /**
     * Returns the runtime class name of the stored object, or "" for a null or unknown key.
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
