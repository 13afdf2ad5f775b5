package com.obtafen.base.common;

import com.obtafen.base.MainApplication;

public class HandlerUtil
{
    /**
     * Runs the step later, on the main thread.
     */
    public static void AsyncQueue(Runnable runnable)
    {
        MainApplication.getHandler().post(runnable);
    }
}
