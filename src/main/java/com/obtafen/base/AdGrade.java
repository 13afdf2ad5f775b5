/*
 * Kind of ad a provider is asked to ready or show.
 */
package com.obtafen.base;

public enum AdGrade {
    banner,
    normal,
    reward
}
