/*
 * Same multicast list as Action, but each entry is an IAction1 that Invoke calls with one shared
 * argument.
 */
package com.obtafen.base.common;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class Action1<T1>
{
    private ArrayList<IAction1<T1>> invocationList;

    @SafeVarargs
    public Action1(IAction1<T1>... actions)
    {
        invocationList = new ArrayList<IAction1<T1>>();

        for (IAction1<T1> action : actions)
            Add(action);
    }

    public Action1<T1> Add(IAction1<T1> action)
    {
        invocationList.add(action);
        return this;
    }

    /**
     * Appends the other list's entries by reference; later additions to it are not copied.
     */
    public Action1<T1> Add(Action1<T1> items)
    {
        for (IAction1<T1> item : items.invocationList)
            Add(item);
        return this;
    }

    /**
     * Only the first equal entry is removed per call.
     */
    public void Remove(IAction1<T1> action)
    {
        invocationList.remove(action);
    }

    public void Remove(Action1<T1> items)
    {
        for (IAction1<T1> item : items.invocationList)
            Remove(item);
    }

    public void Clear()
    {
        invocationList.clear();
    }

    public void Invoke(T1 t1)
    {
        for (IAction1<T1> action : invocationList)
        {
            // Every entry gets the same t1; an Exception from one is printed and the rest still
            // run.
            try
            {
                action.Invoke(t1);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
