/*
 * Each setter boxes its primitive and calls SPUtil, so the boxed type picks the typed preference.
 * getBoolean unboxes the result, which is defValue when the key is missing.
 */
package com.lanlevan.tunerradioplus.util;

import android.content.Context;

/**
 * Typed access to the same preferences as SPUtil.
 */
public class SharedPreferencesUtil {
    public static void setLong(Context context, String key, long value) {
        SPUtil.saveData(context, key, value);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        SPUtil.saveData(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return (boolean) SPUtil.getData(context, key, defValue);
    }
}
