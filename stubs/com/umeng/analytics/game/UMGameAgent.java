// Stand-in for Umeng's game agent, which no reachable registry serves: each call is handed on to
// the real MobclickAgent, sessions as onResume/onPause and the rest as events with their values.
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class UMGameAgent {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void onResume(Context ctx) {
        MobclickAgent.onResume(ctx);
    }

    public static void onPause(Context ctx) {
        MobclickAgent.onPause(ctx);
    }

    /**
     * The real game agent records levels, payments and items as game statistics, while this stub
     * sends each one as a custom MobclickAgent.onEvent with every value turned into a string.
     */
    private static void event(String id, Object... pairs) {
        HashMap<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < pairs.length; i += 2)
            map.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        MobclickAgent.onEvent(context, id, map);
    }

    public static void startLevel(String level) {
        event("startLevel", "level", level);
    }

    public static void finishLevel(String level) {
        event("finishLevel", "level", level);
    }

    public static void failLevel(String level) {
        event("failLevel", "level", level);
    }

    public static void pay(double money, double coin, int source) {
        event("pay", "money", money, "coin", coin, "source", source);
    }

    public static void pay(double money, String item, int number, double price, int source) {
        event("pay", "money", money, "item", item, "number", number, "price", price, "source", source);
    }

    public static void buy(String item, int number, double price) {
        event("buy", "item", item, "number", number, "price", price);
    }

    public static void use(String item, int number, double price) {
        event("use", "item", item, "number", number, "price", price);
    }

    public static void bonus(String item, int number, double price, int trigger) {
        event("bonus", "item", item, "number", number, "price", price, "trigger", trigger);
    }
}
