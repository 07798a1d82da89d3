/*
 * A loading dialog with an optional message. The constructor inflates the layout and binds the
 * message view at once, and the setText overloads show or hide that view. dismiss unbinds the
 * view, and after that every setText call does nothing.
 */
package com.lanlevan.tunerradioplus.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevan.tunerradioplus.R;

public class ProgressDialogs extends Dialog {
    @BindView(R.id.tv_progress)
    TextView tvTips;
    private final Context context;
    Unbinder unbinder;

    public ProgressDialogs(@NonNull Context context) {
        super(context, R.style.progress_dialog_no_frame);
        this.context = context;
        Window window = getWindow();
        // Must come before setContentView, since Android rejects feature requests once content
        // exists.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.progress_dialog);
        unbinder = ButterKnife.bind(this, this);
    }

    public void setText(String txt) {
        // An empty or null string hides the message view instead of showing blank text.
        if (!TextUtils.isEmpty(txt) && tvTips != null) {
            tvTips.setText(txt);
            tvTips.setVisibility(View.VISIBLE);
        }else if (tvTips != null) {
            tvTips.setVisibility(View.GONE);
        }
    }

    public void setText(CharSequence txt) {
        if (!TextUtils.isEmpty(txt) && tvTips != null) {
            tvTips.setText(txt);
            tvTips.setVisibility(View.VISIBLE);
        }else if (tvTips != null) {
            tvTips.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the other overloads this leaves visibility unchanged, so a message hidden by an empty
     * setText stays hidden.
     */
    public void setText(@StringRes int resStringId) {
        if (tvTips != null)
            tvTips.setText(resStringId);
    }


    @Override
    public void show() {
        // context must be an Activity; nothing is shown once that Activity is finishing.
        if (((Activity) context).isFinishing())
            return;
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unbinding once and then nulling unbinder lets dismiss be called again without a second
        // unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
