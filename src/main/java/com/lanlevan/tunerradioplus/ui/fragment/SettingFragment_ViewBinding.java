/*
 * Connects the two switch fields and six click targets of SettingFragment to the inflated layout,
 * and removes those links on unbind. The switch_Activate view is both the mSwitchActivate field
 * and a click target. Every click target forwards to target.onAction through a
 * DebouncingOnClickListener. Each clicked view is kept in its own field so unbind can remove its
 * listener.
 */
package com.lanlevan.tunerradioplus.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevan.tunerradioplus.R;
import com.lanlevan.tunerradioplus.ui.widget.SwitchButton;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  protected T target;

  /**
   * These clicked views are held only so unbind can detach their listeners.
   */
  private View view2131297392;

  private View view2131297303;

  private View view2131297276;

  private View view2131297288;

  private View view2131297289;

  private View view2131297295;

  @UiThread
  public SettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when an id is missing, so the layout must contain every one of these
    // views.
    view = Utils.findRequiredView(source, R.id.switch_Activate, "field 'mSwitchActivate' and method 'onAction'");
    target.mSwitchActivate = Utils.castView(view, R.id.switch_Activate, "field 'mSwitchActivate'", SwitchCompat.class);
    view2131297392 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another, so a double tap
    // runs onAction only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_rate_us, "method 'onAction'");
    view2131297303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_About, "method 'onAction'");
    view2131297276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_faq, "method 'onAction'");
    view2131297288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onAction'");
    view2131297289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_like_facebook, "method 'onAction'");
    view2131297295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwitchActivate = null;
    target.switchButton = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // fragment.
    view2131297392.setOnClickListener(null);
    view2131297392 = null;
    view2131297303.setOnClickListener(null);
    view2131297303 = null;
    view2131297276.setOnClickListener(null);
    view2131297276 = null;
    view2131297288.setOnClickListener(null);
    view2131297288 = null;
    view2131297289.setOnClickListener(null);
    view2131297289 = null;
    view2131297295.setOnClickListener(null);
    view2131297295 = null;

    this.target = null;
  }
}
