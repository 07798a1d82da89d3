package com.lanlevan.tunerradioplus.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import rx.subscriptions.CompositeSubscription;

/**
 * A dialog whose content is set and bound when it is created, and unbound when it is dismissed.
 */
public abstract class BaseDialog extends Dialog {
    protected Context context;
    protected final CompositeSubscription subscriptions = new CompositeSubscription();
    private Unbinder unbinder;

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public abstract int provideLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(provideLayoutId());
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Ends the dialog's Rx subscriptions.
     */
    public void onUnsubscribe() {
        subscriptions.clear();
    }

    @Override
    public void dismiss() {
        if (unbinder != null) {
            onUnsubscribe();
            unbinder.unbind();
            unbinder = null;
        }
        super.dismiss();
    }
}
