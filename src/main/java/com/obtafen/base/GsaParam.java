package com.obtafen.base;

import java.util.HashMap;

/**
 * Parsed from the script's JSON; dic is never null.
 */
public class GsaParam {
    public String id;
    public HashMap<String, String> dic = new HashMap<String, String>();
    public double cash;
    public double coin;
    public int source;
    public int amount;
    public double price;
}
