/*
 * Ties a subclass's event subscription to the view's lifetime. subscribeEvents runs each time the
 * view is created, and the returned subscription is cancelled in onDestroyView before the
 * superclass tears the view down.
 */
package com.lanlevan.tunerradioplus.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.lanlevan.tunerradioplus.base.BaseFragment;

import rx.Subscription;

/**
 * A fragment that listens to events while its view exists.
 */
public abstract class SubscripBaseFragment extends BaseFragment {
    private Subscription subscription;

    protected abstract Subscription subscribeEvents();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        subscription = subscribeEvents();
    }

    @Override
    public void onDestroyView() {
        subscription.unsubscribe();
        super.onDestroyView();
    }
}
