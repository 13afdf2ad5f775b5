/*
 * Components are created by reflection, given the current application and activity, and looked up
 * by type, subclasses included.
 */
package com.obtafen.base;

import java.util.ArrayList;

/**
 * Registry of DevComponent instances kept in the order they were added.
 */
public class DevGOManager {
    private static ArrayList<DevComponent> components = new ArrayList<>();
    public static <T extends DevComponent>T AddComponent(Class<T> tClass) {
        T t=null;
        try {
            t = tClass.newInstance();
            // Added before its fields are set; if newInstance throws, nothing is added and null is
            // returned. The activity is captured now and is not refreshed later.
            components.add(t);
            t.application = MainApplication.getInstance();
            t.activity = MainActivity.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }
    public static <T extends DevComponent>T GetComponent(Class<T> tClass) {
        for (DevComponent component : components) {
            // Returns the first registered instance of tClass or of any subclass.
            if(tClass.isAssignableFrom(component.getClass()))
                return (T) component;
        }
        return null;
    }
    public static <T extends DevComponent> ArrayList<T> GetComponents(Class<T> tClass) {
        ArrayList<T> result = new ArrayList<>();
        for (DevComponent component : components) {
            if (tClass.isAssignableFrom(component.getClass())) {
                result.add((T) component);
            }
        }
        return result;
    }
    public static <T extends DevComponent> ArrayList<T> GetComponentsWithInit(Class<T> tClass) {
        ArrayList<T> result = GetComponents(tClass);
        for (T t : result) {
            // doInit runs on every call, so GsaManager triggers it on each event and
            // implementations must tolerate repeated initialisation.
            t.doInit();
        }
        return result;
    }
}
