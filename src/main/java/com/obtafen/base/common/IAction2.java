/*
 * Callback taking two arguments, t1 then t2, returning nothing.
 */
package com.obtafen.base.common;

public interface IAction2<T1, T2>
{
    void Invoke(T1 t1, T2 t2);
}
