package com.obtafen.base;

/**
 * type bits, as PermissionManager reads them: 4 required, 2 ask again after a plain denial, 1 show
 * the settings prompt once after a permanent denial.
 */
public class PermissionInfo {
    public String name;
    public int type;
}
