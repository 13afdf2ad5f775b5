/*
 * Keeps an ordered list of Runnable callbacks and runs them all, in insertion order, on Invoke.
 */
package com.obtafen.base.common;

import java.util.ArrayList;

public class Action
{
    private ArrayList<Runnable> invocationList;

    public Action(Runnable... runnables)
    {
        invocationList = new ArrayList<Runnable>();

        for (Runnable runnable : runnables)
        {
            Add(runnable);
        }
    }

    public ArrayList<Runnable> GetInvocationList()
    {
        return invocationList;
    }

    public Action Add(Runnable callback)
    {
        invocationList.add(callback);
        return this;
    }

    /**
     * Copies the other action's callbacks in; later changes to that action don't reach this one.
     */
    public Action Add(Action items)
    {
        for (Runnable runnable : items.invocationList)
            Add(runnable);
        return this;
    }

    /**
     * Removes only the first equal entry, so a callback added twice needs two removals.
     */
    public void Remove(Runnable callback)
    {
        invocationList.remove(callback);
    }

    public void Remove(Action items)
    {
        for (Runnable callback : items.invocationList)
            Remove(callback);
    }

    public void Clear()
    {
        invocationList.clear();
    }

    public void Invoke()
    {
        for (Runnable callback : invocationList)
        {
            // An Exception is printed and the next callback still runs; Errors are not caught.
            try
            {
                callback.run();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
