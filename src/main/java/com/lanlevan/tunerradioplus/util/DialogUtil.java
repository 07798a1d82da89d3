/*
 * Builds and shows an alert with a message, a confirm button and a cancel button, and returns the
 * shown dialog.
 */
package com.lanlevan.tunerradioplus.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

public class DialogUtil {
    /**
     * Shows the message with a confirm and a cancel button; each button runs its own listener.
     */
    public static Dialog showSignOutDialog(Activity activity, int messageId, int cancelId, int confirmId,
                                           View.OnClickListener onConfirm, View.OnClickListener onCancel) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(messageId)
                .setPositiveButton(confirmId, null).setNegativeButton(cancelId, null).show();
        // Listeners are set after show because getButton returns the buttons only then. Setting
        // them directly replaces the default handler, so a tap runs only the given listener and
        // does not close the dialog by itself.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(onConfirm);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(onCancel);
        return dialog;
    }
}
