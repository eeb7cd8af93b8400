/*
 * Formats a string resource with a single argument through Context.getString, which follows
 * String.format rules.
 */
package com.brasanix.base.activity.utils;

import android.content.Context;

public class MCStringBundleUtil {

    /**
     * The string resource with its one placeholder filled by arg.
     */
    public static String resolveString(int stringId, String arg, Context context) {
        return context.getString(stringId, arg);
    }
}
