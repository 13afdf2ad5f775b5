/*
 * Application class that tracks live activities and forwards process lifecycle events to one
 * IApplication per component providing a "<component>.App" class. attachBaseContext builds that
 * plugin list and forwards to it in every process, while later events reach plugins only in the
 * main process. In the main process, onCreate also registers the activity-tracking callbacks and
 * creates each component's "<component>.Permission" object before the plugins' onCreate runs.
 * Other code reaches the application through getInstance, the activitys list, curActivity,
 * getHandler and quit.
 */
package com.obtafen.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.obtafen.base.common.ProcessUtil;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public class MainApplication extends MultiDexApplication {
    /**
     * Set in the constructor, so it is available before attachBaseContext and onCreate run.
     */
    private static MainApplication instance;
    public static MainApplication getInstance() {
        return instance;
    }

    public MainApplication() {
        instance = this;
    }

    /**
     * Holds activities in creation order from onActivityCreated until onActivityDestroyed. It is
     * filled only in the main process, since the callbacks are registered only there.
     */
    public static ArrayList<android.app.Activity> activitys = new ArrayList<android.app.Activity>();
    /**
     * Returns the most recently created activity that is not yet destroyed, or null when none is
     * tracked.
     */
    public static android.app.Activity curActivity(){
        if(activitys.size() > 0){
            return activitys.get(activitys.size() - 1);
        }
        return null;
    }
    /**
     * A no-argument Handler binds to the Looper of the thread that first loads this class.
     */
    private static Handler mainHandler = new Handler();
    public static Handler getHandler() {
        return mainHandler;
    }
    private boolean isMainProcess() {
        // Compares the process name from ProcessUtil.getName with the package name, which is the
        // default name of an app's main process.
        return TextUtils.equals(ProcessUtil.getName(this), getPackageName());
    }

    private ArrayList<IApplication> apps = null;
    /**
     * Built once and cached. The first call comes from attachBaseContext and creates every plugin,
     * so the same instances later receive onCreate and the other events. A component without an
     * App class logs the exception and is skipped.
     */
    private ArrayList<IApplication> getAppsAllProcess() {
        if (apps == null) {
            apps = new ArrayList<>();
            for (ComponentInfo dev : ComponentManager.Components()) {
                try {
                    Class<?> c = Class.forName(dev.name + ".App");
                    if (c != null) {
                        IApplication app = (IApplication) c.newInstance();
                        app.app = this;
                        apps.add(app);
                        Log.i("hay", "MainApplication app = " + dev.name);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return apps;
    }

    /**
     * Outside the main process this returns a new empty list, so these events reach no plugin
     * there.
     */
    private ArrayList<IApplication> getApps() {
        if (isMainProcess()) {
            return getAppsAllProcess();
        }
        return new ArrayList<>();
    }

    /**
     * Finishes each tracked activity, then kills the process 100 ms later. The Handler here binds
     * to the calling thread's Looper, so quit must be called from a thread that has one.
     */
    public static void quit() {
        for (android.app.Activity a : activitys) {
            a.finish();
        }
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //关闭整个应用程序
                android.os.Process.killProcess(android.os.Process.myPid());
                //或者下面这种方式
                System.exit(0);
            }
        }, 100);
    }

    private void RegisterActivityLifecycleCallbacks(){
        //注册activity创建 销毁监听
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                                               @Override
                                               public void onActivityCreated(android.app.Activity activity, Bundle savedInstanceState) {
                                                   // Added before the plugins run, so curActivity
                                                   // already returns this activity inside their
                                                   // onActivityCreated.
                                                   activitys.add(activity);
                                                   for (IApplication app : getApps()) {
                                                       try {
                                                           app.onActivityCreated(activity, savedInstanceState);
                                                       } catch (Exception e) {
                                                           e.printStackTrace();
                                                       }
                                                   }
                                               }

                                               @Override
                                               public void onActivityStarted(android.app.Activity activity) {
                                                   for (IApplication app : getApps()) {
                                                       try {
                                                           app.onActivityStarted(activity);
                                                       } catch (Exception e) {
                                                           e.printStackTrace();
                                                       }
                                                   }
                                               }

                                               @Override
                                               public void onActivityResumed(android.app.Activity activity) {
                                                   for (IApplication app : getApps()) {
                                                       try {
                                                           app.onActivityResumed(activity);
                                                       } catch (Exception e) {
                                                           e.printStackTrace();
                                                       }
                                                   }
                                               }

                                               @Override
                                               public void onActivityPaused(android.app.Activity activity) {
                                                   for (IApplication app : getApps()) {
                                                       try {
                                                           app.onActivityPaused(activity);
                                                       } catch (Exception e) {
                                                           e.printStackTrace();
                                                       }
                                                   }
                                               }

                                               @Override
                                               public void onActivityStopped(android.app.Activity activity) {
                                                   for (IApplication app : getApps()) {
                                                       try {
                                                           app.onActivityStopped(activity);
                                                       } catch (Exception e) {
                                                           e.printStackTrace();
                                                       }
                                                   }
                                               }

                                               @Override
                                               public void onActivitySaveInstanceState(android.app.Activity activity, Bundle outState) {
                                                   for (IApplication app : getApps()) {
                                                       try {
                                                           app.onActivitySaveInstanceState(activity, outState);
                                                       } catch (Exception e) {
                                                           e.printStackTrace();
                                                       }
                                                   }
                                               }

                                               @Override
                                               public void onActivityDestroyed(android.app.Activity activity) {
                                                   // Removed before the plugins are told, so
                                                   // curActivity no longer returns it during their
                                                   // onActivityDestroyed.
                                                   activitys.remove(activity);
                                                   for (IApplication app : getApps()) {
                                                       try {
                                                           app.onActivityDestroyed(activity);
                                                       } catch (Exception e) {
                                                           e.printStackTrace();
                                                       }
                                                   }
                                               }
                                           }
        );
    }


    /**
     * Each component's Permission class needs a public constructor taking a Context, and creating
     * the object is all that happens, so its constructor does the work. A component without such a
     * class logs the exception and is skipped.
     */
    private void permission() {
        ArrayList<ComponentInfo> devs = ComponentManager.Components();
        for (ComponentInfo dev : devs) {
            try {
                Class<?> app = Class.forName(dev.name + ".Permission");
                Constructor constructor = app.getConstructor(Context.class);
                constructor.newInstance(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Plugins receive attachBaseContext in every process, and this first call builds and
        // caches the plugin list.
        for (IApplication app : getAppsAllProcess()) {
            try {
                app.attachBaseContext(base);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Activity tracking and permission registration happen only in the main process and before
        // the plugins' onCreate, so plugins start with both in place.
        if (isMainProcess()) {
            try {
                RegisterActivityLifecycleCallbacks();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                permission();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (IApplication app : getApps()) {
            try {
                app.onCreate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (IApplication app : getApps()) {
            try {
                app.onConfigurationChanged(newConfig);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        for (IApplication app : getApps()) {
            try {
                app.onTrimMemory(level);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        for (IApplication app : getApps()) {
            try {
                app.onLowMemory();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
