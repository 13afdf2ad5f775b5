/*
 * Two-argument form of Action1: an ordered list of IAction2 entries, each called by Invoke with
 * the same pair of values.
 */
package com.obtafen.base.common;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class Action2<T1, T2>
{
    private ArrayList<IAction2<T1, T2>> invocationList;

    @SafeVarargs
    public Action2(IAction2<T1, T2>... actions)
    {
        invocationList = new ArrayList<IAction2<T1, T2>>();

        for (IAction2<T1, T2> action : actions)
            Add(action);
    }

    public Action2<T1, T2> Add(IAction2<T1, T2> action)
    {
        invocationList.add(action);
        return this;
    }

    /**
     * Copies the other list's current entries; it stays a separate list afterwards.
     */
    public Action2<T1, T2> Add(Action2<T1, T2> items)
    {
        for (IAction2<T1, T2> item : items.invocationList)
            Add(item);
        return this;
    }

    /**
     * Drops just the first equal entry, leaving later duplicates.
     */
    public void Remove(IAction2<T1, T2> action)
    {
        invocationList.remove(action);
    }

    public void Remove(Action2<T1, T2> items)
    {
        for (IAction2<T1, T2> item : items.invocationList)
            Remove(item);
    }

    public void Clear()
    {
        invocationList.clear();
    }

    public void Invoke(T1 t1, T2 t2)
    {
        for (IAction2<T1, T2> action : invocationList)
        {
            // An Exception thrown by one entry is printed and does not stop the entries after it;
            // Errors propagate.
            try
            {
                action.Invoke(t1, t2);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
