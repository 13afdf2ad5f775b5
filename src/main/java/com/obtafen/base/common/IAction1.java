/*
 * Callback taking one argument and returning nothing.
 */
package com.obtafen.base.common;

public interface IAction1<T1>
{
    void Invoke(T1 t1);
}
