/*
 * Looks up resource IDs by name at run time. Each method asks the context's Resources for an
 * identifier of one resource type (layout, string, drawable, style, id, color or raw) in the
 * context's own package.
 */
package com.obtafen.base.common;

import android.content.Context;

public class ResourceUtil {

    public static int getLayoutId(Context ctx, String name) {
        // getIdentifier returns 0 when no resource of that name and type exists, so callers must
        // check for 0 before using the ID; the same holds for every method below.
        return ctx.getResources().getIdentifier(name, "layout", ctx.getPackageName());
    }

    public static int getStringId(Context ctx, String name) {
        return ctx.getResources().getIdentifier(name, "string", ctx.getPackageName());
    }

    public static int getDrawableId(Context ctx, String name) {
        return ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName());
    }

    public static int getStyleId(Context ctx, String name) {
        return ctx.getResources().getIdentifier(name, "style", ctx.getPackageName());
    }

    public static int getId(Context ctx, String name) {
        return ctx.getResources().getIdentifier(name, "id", ctx.getPackageName());
    }

    public static int getColorId(Context ctx, String name) {
        return ctx.getResources().getIdentifier(name, "color", ctx.getPackageName());
    }

    public static int getRawId(Context ctx, String name) {
        return ctx.getResources().getIdentifier(name, "raw", ctx.getPackageName());
    }

}
