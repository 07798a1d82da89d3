/*
 * Returns the current display width in pixels, taken from the resources' display metrics.
 */
package com.lanlevan.tunerradioplus.util;

import android.content.Context;

public class DevicesUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
