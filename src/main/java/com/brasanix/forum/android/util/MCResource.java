/*
 * Turns resource names into ids at run time through Resources.getIdentifier, limited to the app's
 * own package.
 */
package com.brasanix.forum.android.util;

import android.content.Context;

/**
 * Looks up the app's own resources by name, so that code needs no generated R class.
 */
public class MCResource {

    private Context context;

    private MCResource(Context context) {
        this.context = context;
    }

    /**
     * Each call makes a new wrapper around the given context; nothing is cached.
     */
    public static MCResource getInstance(Context context) {
        return new MCResource(context);
    }

    /**
     * An unknown name makes the id 0, and getString then throws Resources.NotFoundException.
     */
    public String getString(String name) {
        return context.getString(getStringId(name));
    }

    public int getStringId(String name) {
        return getId(name, "string");
    }

    public int getDrawableId(String name) {
        return getId(name, "drawable");
    }

    public int getLayoutId(String name) {
        return getId(name, "layout");
    }

    public int getViewId(String name) {
        return getId(name, "id");
    }

    public int getColorId(String name) {
        return getId(name, "color");
    }

    private int getId(String name, String type) {
        // getIdentifier returns 0 when no resource of that type and name exists in this package.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
