/*
 * Converts to seconds in long arithmetic: 2 hours gives 7200, and 3 minutes gives 180.
 */
package com.lanlevan.tunerradioplus.util;

public class TimeUtils {
    public static long hourToSecond(int hours) {
        return hours * 3600L;
    }

    public static long minToSecond(int minutes) {
        return minutes * 60L;
    }
}
