/*
 * Ad tags; the script receives them by name, as ["channel"].
 */
package com.obtafen.base;

public enum AdTag {
    channel
}
