/*
 * Shows a single switch as the dialog's whole content. It starts from the stored "DOWNLOAD_MODE"
 * flag, or false when it was never set, and writes each toggle back at once, so there is no
 * confirm step and closing the dialog keeps the last state.
 */
package com.lanlevan.tunerradioplus.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Switch;

import com.lanlevan.tunerradioplus.R;
import com.lanlevan.tunerradioplus.util.SharedPreferencesUtil;

/**
 * A switch for the download mode, stored under "DOWNLOAD_MODE".
 */
public class ModeSwitchDialog extends Dialog {
    public ModeSwitchDialog(final Activity activity) {
        super(activity);
        Switch modeSwitch = new Switch(activity);
        modeSwitch.setText(R.string.download_mode);
        modeSwitch.setPadding(48, 48, 48, 48);
        modeSwitch.setChecked(SharedPreferencesUtil.getBoolean(activity, "DOWNLOAD_MODE", false));
        modeSwitch.setOnCheckedChangeListener((button, isChecked) -> SharedPreferencesUtil.setBoolean(activity, "DOWNLOAD_MODE", isChecked));
        setContentView(modeSwitch);
    }
}
