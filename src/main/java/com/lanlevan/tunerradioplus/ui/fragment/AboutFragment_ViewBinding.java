/*
 * Connects `AboutFragment`'s fields and click methods to the views of its inflated layout. The
 * constructor looks up each view in `source`, assigns the matching target field, and keeps each
 * clickable view in a field of its own. It then attaches a listener that forwards clicks to
 * `onClickAction` or `onOpenBackGroundPlay`. `unbind` reverses all of this and may run only once.
 */
package com.lanlevan.tunerradioplus.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevan.tunerradioplus.R;

public class AboutFragment_ViewBinding<T extends AboutFragment> implements Unbinder {
    /**
     * Set by the constructor and nulled by `unbind`; null marks the bindings as already cleared.
     */
    protected T target;

    private View view2131297203;
    private View view2131296450;
    private View view2131296654;
    private View view2131297459;

    @UiThread
    public AboutFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error raised when the view is missing from
        // the layout.
        target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
        view = Utils.findRequiredView(source, R.id.privacy, "field 'policy' and method 'onClickAction'");
        target.policy = view;
        view2131297203 = view;
        // `DebouncingOnClickListener` filters rapid repeat clicks before forwarding them through
        // `doClick`.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickAction(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkupdate, "field 'mUpdate' and method 'onClickAction'");
        target.mUpdate = view;
        view2131296450 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickAction(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_logo, "field 'imgLogo' and method 'onOpenBackGroundPlay'");
        // `castView` checks that the found view is an `ImageView` before it is assigned.
        target.imgLogo = Utils.castView(view, R.id.img_logo, "field 'imgLogo'", ImageView.class);
        view2131296654 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onOpenBackGroundPlay(clicked);
            }
        });
        // The `tv` view has no field in the fragment, so it is only wired to the method and kept
        // here for unbinding.
        view = Utils.findRequiredView(source, R.id.tv, "method 'onOpenBackGroundPlay'");
        view2131297459 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onOpenBackGroundPlay(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling `unbind` a second time throws instead of failing on the already-nulled view
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_version = null;
        target.policy = null;
        target.mUpdate = null;
        target.imgLogo = null;

        // Removing the listeners stops the views from keeping references to the fragment through
        // the anonymous listener classes.
        view2131297203.setOnClickListener(null);
        view2131297203 = null;
        view2131296450.setOnClickListener(null);
        view2131296450 = null;
        view2131296654.setOnClickListener(null);
        view2131296654 = null;
        view2131297459.setOnClickListener(null);
        view2131297459 = null;

        // Cleared last, so an exception partway through leaves target set.
        this.target = null;
    }
}
