/*
 * Fans each analytics call out to every registered IGsa component. Each method fetches the
 * components through DevGOManager.GetComponentsWithInit, which reruns doInit on each one per call,
 * then invokes the matching hook in registration order. A hook that throws is logged and skipped,
 * so one failing component does not stop the rest. With no IGsa registered, every method does
 * nothing.
 */
package com.obtafen.base;

import android.util.Log;

import java.util.ArrayList;

public class GsaManager {
    /**
     * param is passed to each component unchanged, null included.
     */
    public static void Event(GsaParam param) {
        ArrayList<IGsa> components = DevGOManager.GetComponentsWithInit(IGsa.class);
        for (IGsa component: components) {
            try {
                component.Event(param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * EventBegin and EventEnd are separate calls; nothing here checks that they arrive in pairs.
     */
    public static void EventBegin(GsaParam param) {
        ArrayList<IGsa> components = DevGOManager.GetComponentsWithInit(IGsa.class);
        for (IGsa component: components) {
            try{
                component.EventBegin(param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public static void EventEnd(GsaParam param) {
        ArrayList<IGsa> components = DevGOManager.GetComponentsWithInit(IGsa.class);
        for (IGsa component: components) {
            try{
                component.EventEnd(param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The component list is rebuilt per call, so an IGsa added to DevGOManager between PageBegin
     * and PageEnd receives only the end.
     */
    public static void PageBegin(GsaParam param) {
        ArrayList<IGsa> components = DevGOManager.GetComponentsWithInit(IGsa.class);
        for (IGsa component: components) {
            try {
                component.PageBegin(param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * PageEnd is delivered even if no PageBegin was sent; nothing here tracks open pages.
     */
    public static void PageEnd(GsaParam param) {
        ArrayList<IGsa> components = DevGOManager.GetComponentsWithInit(IGsa.class);
        for (IGsa component: components) {
            try{
                component.PageEnd(param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public static void LevelStart(GsaParam param) {
        ArrayList<IGsa> components = DevGOManager.GetComponentsWithInit(IGsa.class);
        // Logs how many IGsa components will receive the level start, 0 when none are registered.
        Log.i("hay", "GsaManager LevelStart size " + components.size());
        for (IGsa component: components) {
            try {
                component.LevelStart(param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * LevelFinish, LevelFail and LevelEnd are independent calls; this class keeps no level state
     * between them.
     */
    public static void LevelFinish(GsaParam param) {
        ArrayList<IGsa> components = DevGOManager.GetComponentsWithInit(IGsa.class);
        for (IGsa component: components) {
            try {
                component.LevelFinish(param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public static void LevelFail(GsaParam param) {
        ArrayList<IGsa> components = DevGOManager.GetComponentsWithInit(IGsa.class);
        for (IGsa component: components) {
            try{
                component.LevelFail(param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public static void LevelEnd(GsaParam param) {
        ArrayList<IGsa> components = DevGOManager.GetComponentsWithInit(IGsa.class);
        for (IGsa component: components) {
            try{
                component.LevelEnd(param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pay and Buy differ only in the component hook they reach; both forward param as given.
     */
    public static void Pay(GsaParam param) {
        ArrayList<IGsa> components = DevGOManager.GetComponentsWithInit(IGsa.class);
        for (IGsa component: components) {
            try{
                component.Pay(param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public static void Buy(GsaParam param) {
        ArrayList<IGsa> components = DevGOManager.GetComponentsWithInit(IGsa.class);
        for (IGsa component: components) {
            try{
                component.Buy(param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public static void Use(GsaParam param) {
        ArrayList<IGsa> components = DevGOManager.GetComponentsWithInit(IGsa.class);
        for (IGsa component: components) {
            try{
                component.Use(param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Like every other method here, it returns nothing and cannot report component failures to its
     * caller.
     */
    public static void Bonus(GsaParam param) {
        ArrayList<IGsa> components = DevGOManager.GetComponentsWithInit(IGsa.class);
        for (IGsa component: components) {
            try{
                component.Bonus(param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
