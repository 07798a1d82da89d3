/*
 * Writes debug messages to Logcat under the single tag "D".
 */
package com.lanlevan.tunerradioplus.util;

import android.util.Log;

public class D {
    public static void log(String msg) {
        Log.d("D", msg);
    }
}
