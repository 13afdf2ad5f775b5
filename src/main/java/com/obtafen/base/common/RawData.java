package com.obtafen.base.common;

/**
 * PrefRaw's stored record: the write time in milliseconds and the value.
 */
public class RawData {
    public long time;
    public Object value;
}
