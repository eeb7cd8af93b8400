/*
 * Turns a millisecond timestamp into display text using a SimpleDateFormat pattern that the caller
 * supplies.
 */
package com.brasanix.base.activity.utils;

import android.content.Context;

import com.brasanix.forum.android.util.MCResource;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MCDateUtil {

    /**
     * Formats a time in milliseconds with the given pattern, in the device's time zone.
     */
    public static String convertTime(Context context, long time, MCResource resource, String pattern) {
        // Each call builds a new formatter, so callers on different threads share no
        // SimpleDateFormat state.
        return new SimpleDateFormat(pattern).format(new Date(time));
    }
}
