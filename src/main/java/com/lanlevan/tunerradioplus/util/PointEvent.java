/*
 * Each public method names one event and passes its arguments through report, which joins them
 * with commas after the name. For example, youtube_down_sh(1, 3, 0) logs "youtube_down_sh 1,3,0".
 * An event with no values logs its name followed by a trailing space.
 */
package com.lanlevan.tunerradioplus.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * Usage events. The analytics service is not part of this build: each event is logged under the
 * tag "PointEvent" as its name followed by its values.
 */
public class PointEvent {
    private static void report(String name, Object... values) {
        // Written with Log.i, so the lines appear at info level; a null value is joined as the
        // text "null".
        Log.i("PointEvent", name + " " + TextUtils.join(",", values));
    }

    public static void youngtunes_msg_sh() {
        report("youngtunes_msg_sh");
    }

    public static void youngtunes_msg_cl(String id, int type) {
        report("youngtunes_msg_cl", id, type);
    }

    public static void youtube_down_sh(int ifDown, int musicNum, int videoNum) {
        report("youtube_down_sh", ifDown, musicNum, videoNum);
    }

    public static void youngtunes_search_result_sh_new(String source, int type, String result, int state, String keyword, String error) {
        report("youngtunes_search_result_sh_new", source, type, result, state, keyword, error);
    }

    public static void youngtunes_addto_sh(int source) {
        report("youngtunes_addto_sh", source);
    }

    public static void youngtunes_about_sh() {
        report("youngtunes_about_sh");
    }

    public static void youngtunes_about_cl(String type) {
        report("youngtunes_about_cl", type);
    }

    public static void youngtunes_setting_cl(String type) {
        report("youngtunes_setting_cl", type);
    }

    public static void youngtunes_signout_sh() {
        report("youngtunes_signout_sh");
    }

    public static void youngtunes_signout_cl(String type) {
        report("youngtunes_signout_cl", type);
    }

    public static void youngtunes_playmore_cl(int source) {
        report("youngtunes_playmore_cl", source);
    }
}
