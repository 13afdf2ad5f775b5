/*
 * An ad type enum whose only constant is insert.
 */
package com.obtafen.base;

public enum AdType {
    insert
}
