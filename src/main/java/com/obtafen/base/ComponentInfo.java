package com.obtafen.base;

import java.util.HashMap;

/**
 * One entry of the HayConfig list. keys and splash are never null, also for an entry that omits
 * them or for the empty ComponentInfo that GetComponent returns for an unknown name.
 */
public class ComponentInfo {
    public String name;
    /**
     * Ad providers are tried highest order first.
     */
    public int order;
    public HashMap<String, String> keys = new HashMap<String, String>();
    public SplashInfo splash = new SplashInfo();

    /**
     * name is the splash class inside the component; weight its share of the random pick.
     */
    public static class SplashInfo {
        public String name;
        public float weight;
    }
}
