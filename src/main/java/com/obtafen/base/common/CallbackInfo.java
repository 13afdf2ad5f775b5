/*
 * Keeps callback lists per key, with separate maps for callbacks taking zero, one or two
 * arguments. Add reads the current list through Get, appends to it and stores it back with Set, so
 * callbacks accumulate per key, and Run invokes every entry of that list. A null key is mapped to
 * "" before any lookup or store. Bind routes every Event to ActivityUtil.Callback.
 */
package com.obtafen.base.common;

import java.util.HashMap;

@SuppressWarnings("unused")
public class CallbackInfo
{
    /**
     * The Action1 and Action2 maps hold values as Object, so their type arguments come only from
     * the casts in Get.
     */
    private HashMap<Object, Action> callbacks = new HashMap<Object, Action>();
    private HashMap<Object, Object> callbacks1 = new HashMap<Object, Object>();
    private HashMap<Object, Object> callbacks2 = new HashMap<Object, Object>();

    /**
     * For each Event constant, adds a zero-argument and a one-string callback that call
     * ActivityUtil.Callback with guid and the constant's ordinal as text, e.g. index 2 sends "2";
     * the zero-argument one sends an empty json. Calling Bind twice adds every forwarder twice.
     */
    public void Bind(final String guid)
    {
        for (final Event e : Event.values())
        {
            Add(e, new Runnable()
            {
                @Override
                public void run()
                {
                    ActivityUtil.Callback(guid, e.ordinal() + "", "");
                }
            });

            Add(e, new IAction1<String>()
            {
                @Override
                public void Invoke(String json)
                {
                    ActivityUtil.Callback(guid, e.ordinal() + "", json);
                }
            });
        }
    }

    private Object Key_O2N(Object key)
    {
        if (key == Event.Cancel)
            key = Event.Cancel;
        else if (key == Event.Click)
            key = Event.Click;
        else if (key == Event.Close)
            key = Event.Close;
        else if (key == Event.Complete)
            key = Event.Complete;
        else if (key == Event.Error)
            key = Event.Error;
        else if (key == Event.Expose)
            key = Event.Expose;
        else if (key == Event.Failure)
            key = Event.Failure;
        else if (key == Event.NoAds)
            key = Event.NoAds;
        else if (key == Event.NoReward)
            key = Event.NoReward;
        else if (key == Event.Reward)
            key = Event.Reward;
        else if (key == Event.Statistic)
            key = Event.Statistic;
        else if (key == Event.Success)
            key = Event.Success;
        return key;
    }

    /**
     * Copies the maps but not the lists in them, so the clone shares each stored Action; Add on an
     * existing key of either one changes the list seen by both.
     */
    public CallbackInfo Clone()
    {
        CallbackInfo info = new CallbackInfo();
        for (Object key : callbacks.keySet())
        {
            info.callbacks.put(key, callbacks.get(key));
        }
        for (Object key : callbacks1.keySet())
        {
            info.callbacks1.put(key, callbacks1.get(key));
        }
        for (Object key : callbacks2.keySet())
        {
            info.callbacks2.put(key, callbacks2.get(key));
        }
        return info;
    }

    public Action Get(Object key)
    {
        key = Key_O2N(key);
        key = key == null ? "" : key;
        Action info = callbacks.get(key);
        // A missing key yields a new empty Action that is not stored, so changes to it are lost
        // unless passed to Set.
        return info == null ? new Action() : info;
    }

    public void Set(Object key, Runnable callback)
    {
        Set(key, new Action(callback));
    }

    public void Set(Object key, Action action)
    {
        key = Key_O2N(key);
        key = key == null ? "" : key;
        callbacks.put(key, action);
    }

    public void Add(Object key, Runnable callback)
    {
        Add(key, new Action(callback));
    }

    public void Add(Object key, Action action)
    {
        // Get returns the stored list, which is appended to in place, or a new one; Set then
        // stores it, so the first Add for a key creates its entry.
        Set(key, Get(key).Add(action));
    }

    public void Run(Object key)
    {
        Action action = Get(key);
        if (action != null)
        {
            // Exceptions from one callback are printed and the rest still run, as in
            // Action.Invoke.
            for (Runnable callback : action.GetInvocationList())
            {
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

    /**
     * The action argument only fixes T1 for the unchecked cast, so callers must use one T1 per
     * key.
     */
    public <T1> Action1<T1> Get(Object key, Action1<T1> action)
    {
        key = Key_O2N(key);
        key = key == null ? "" : key;
        Action1<T1> info = (Action1<T1>) callbacks1.get(key);
        return info == null ? new Action1<T1>() : info;
    }

    public <T1> void Set(Object key, IAction1<T1> action)
    {
        Set(key, new Action1<T1>(action));
    }

    public <T1> void Set(Object key, Action1<T1> action)
    {
        key = Key_O2N(key);
        key = key == null ? "" : key;
        callbacks1.put(key, action);
    }

    public <T1> void Add(Object key, IAction1<T1> action)
    {
        Add(key, new Action1<T1>(action));
    }

    public <T1> void Add(Object key, Action1<T1> action)
    {
        Set(key, Get(key, action).Add(action));
    }

    public <T1> void Run(Object key, T1 value)
    {
        Action1<T1> action = Get(key, new Action1<T1>());
        if (action != null)
        {
            action.Invoke(value);
        }
    }

    /**
     * type1 and type2 are not read; they only fix T1 and T2 for the unchecked cast.
     */
    public <T1, T2> Action2<T1, T2> Get(Object key, Class<T1> type1, Class<T2> type2)
    {
        key = Key_O2N(key);
        key = key == null ? "" : key;
        Action2<T1, T2> info = (Action2<T1, T2>) callbacks2.get(key);
        return info == null ? new Action2<T1, T2>() : info;
    }

    public <T1, T2> void Set(Object key, Class<T1> type1, Class<T2> type2, IAction2<T1, T2> action)
    {
        Set(key, type1, type2, new Action2<T1, T2>(action));
    }

    public <T1, T2> void Set(Object key, Class<T1> type1, Class<T2> type2, Action2<T1, T2> action)
    {
        key = Key_O2N(key);
        key = key == null ? "" : key;
        callbacks2.put(key, action);
    }

    public <T1, T2> void Add(Object key, Class<T1> type1, Class<T2> type2, IAction2<T1, T2> action)
    {
        Add(key, type1, type2, new Action2<T1, T2>(action));
    }

    public <T1, T2> void Add(Object key, Class<T1> type1, Class<T2> type2, Action2<T1, T2> action)
    {
        Set(key, type1, type2, Get(key, type1, type2).Add(action));
    }

    public <T1, T2> void Run(Object key, T1 value1, T2 value2)
    {
        // The values' runtime classes only serve type inference, and getClass requires both to be
        // non-null.
        Action2<T1, T2> action = Get(key, (Class<T1>) value1.getClass(), (Class<T2>) value2.getClass());
        if (action != null)
        {
            action.Invoke(value1, value2);
        }
    }
}
