/*
 * Connects a PlayerMoreDialog to its inflated layout. It finds the title text view and six option
 * rows in the source view, and stores the title in the target's tvTitle. A click on any of the six
 * rows goes to the target's single onMoreListener, which tells the rows apart by the clicked view.
 * Each row is also kept in a field here so unbind can detach its listener later. Construction must
 * come before unbind, and unbind may run only once.
 */
package com.lanlevan.tunerradioplus.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevan.tunerradioplus.R;

/**
 * Holds the target and the six clicked rows between construction and unbind; a non-null target is
 * what marks the bindings as still live.
 */
public class PlayerMoreDialog_ViewBinding<T extends PlayerMoreDialog> implements Unbinder {
  protected T target;

  private View view2131296988;

  private View view2131296996;

  private View view2131296958;

  private View view2131297004;

  private View view2131296908;

  private View view2131296946;

  @UiThread
  public PlayerMoreDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is absent from source (the typed
    // one also throws on a view of another class), so a layout missing any of these views fails
    // here rather than later on a click.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_optitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_save, "method 'onMoreListener'");
    view2131296988 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still being handled, so a fast double tap runs onMoreListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onMoreListener'");
    view2131296996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lrc, "method 'onMoreListener'");
    view2131296958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_timer, "method 'onMoreListener'");
    view2131297004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onMoreListener'");
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hifi, "method 'onMoreListener'");
    view2131296946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreListener(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;

    // Removing each listener drops the anonymous class's reference to the target, so a view that
    // outlives the dialog no longer keeps it reachable.
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
    view2131296996.setOnClickListener(null);
    view2131296996 = null;
    view2131296958.setOnClickListener(null);
    view2131296958 = null;
    view2131297004.setOnClickListener(null);
    view2131297004 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296946.setOnClickListener(null);
    view2131296946 = null;

    // Nulled last, so the check at the top makes any later call fail.
    this.target = null;
  }
}
