/*
 * Registers each name in the JSON string array stored under the "permission" key of the component
 * named after this class's package, adding it to PermissionManager as a PermissionInfo of type 4.
 */
package com.obtafen.base;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class Permission {
    public Permission(Context context) {
        //静态注册权限
        ComponentInfo c = ComponentManager.GetComponent(getClass().getPackage().getName());
        Gson gson = new Gson();
        ArrayList<String> names = gson.fromJson(c.keys.get("permission"), new TypeToken<ArrayList<String>>() {
        }.getType());
        for (String name : names) {
            PermissionInfo pi = new PermissionInfo();
            pi.name = name;
            pi.type = 4;
            PermissionManager.add(pi);
        }

    }
}
