/*
 * Runs the runnable on the main thread after delayMillis, whichever thread calls it.
 */
package com.lanlevan.tunerradioplus.mvc.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {
    public static void runUIThread(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
