/*
 * Resolves strings and colors through the application instance returned by App.getInstance, so
 * callers need no context of their own. The varargs getString formats the string with the given
 * arguments.
 */
package com.lanlevan.tunerradioplus.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.lanlevan.tunerradioplus.base.App;

public class UiUtils {
    public static Context getContext() {
        return App.getInstance();
    }

    public static String getString(int id) {
        return getContext().getString(id);
    }

    public static String getString(int id, Object... formatArgs) {
        return getContext().getString(id, formatArgs);
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(getContext(), id);
    }
}
