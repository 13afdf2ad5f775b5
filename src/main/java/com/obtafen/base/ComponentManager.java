/*
 * Builds the component list from the default config asset, then loads one IComponent per entry by
 * reflection, at class "<name>.Component", and initialises them in list order. Both lists are
 * cached in static fields on first use.
 */
package com.obtafen.base;

import android.text.TextUtils;
import android.util.Log;

import com.obtafen.base.common.JsonUtil;

import java.util.ArrayList;

public class ComponentManager{
    private static ArrayList<ComponentInfo> components;

    /**
     * Parsed once and cached. If the config text is empty, this returns an empty list and the
     * asset is re-read on the next call.
     */
    public static ArrayList<ComponentInfo> Components(){
        if(components==null){
            String data =  ComponentConfig.get();
            Log.i("hay", "ComponentManager data : " + data);
            if(!TextUtils.isEmpty(data)) {
                components = JsonUtil.Deserialize(data,new JsonUtil.Type<ArrayList<ComponentInfo>>(){},true);
            }
        }
        return components != null ? components : new ArrayList<ComponentInfo>();
    }
    /**
     * Linear search by exact name; when nothing matches, a new empty ComponentInfo is returned
     * rather than null.
     */
    public static ComponentInfo GetComponent(String name){
        for(ComponentInfo info : Components()){
            if(info.name.equals(name))
                return info;
        }
        return new ComponentInfo();
    }
    private static ArrayList<IComponent> managers;
    public static ArrayList<IComponent> Managers(){
        if(managers==null){
            managers = new ArrayList<>();
            for(ComponentInfo info: Components()){
                try {
                    // Example: an entry named com.example.ads loads com.example.ads.Component. A
                    // missing class, a failed no-arg construction or a class that is not an
                    // IComponent is skipped silently, so managers can be shorter than
                    // Components().
                    Class<?> loadClass = Class.forName(info.name+ ".Component");
                    IComponent iComponent = (IComponent) loadClass.newInstance();
                    managers.add(iComponent);
                } catch (Exception e) {
                }
            }
        }
        return managers;
    }
    public static IComponent GetManager(String packageName){
        for (IComponent manager :
                Managers()) {
            Package pack = manager.getClass().getPackage();
            // Matches on the package of the manager's class, which by the naming rule above is its
            // config name.
            if(pack.getName().equals(packageName))
                return manager;
        }
        return null;
    }
    public static void DoInitManager(){
        for (IComponent manager :
                Managers()) {
            try {
                // A failing DoInit is logged and the remaining managers still run.
                manager.DoInit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
