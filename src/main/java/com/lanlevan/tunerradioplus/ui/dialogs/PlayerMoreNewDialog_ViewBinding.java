/*
 * Connects a PlayerMoreNewDialog to its inflated layout. It looks up three display views and seven
 * clickable rows in source and writes each into the matching field of the target. A click on any
 * row goes to the target's onMoreListener. The seven rows are also kept here so unbind can remove
 * their listeners and null every target field. Construction must come before unbind, which may run
 * only once.
 */
package com.lanlevan.tunerradioplus.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevan.tunerradioplus.R;

/**
 * target stays non-null while the bindings are live and is the only guard against a second unbind.
 */
public class PlayerMoreNewDialog_ViewBinding<T extends PlayerMoreNewDialog> implements Unbinder {
  protected T target;

  private View view2131296988;

  private View view2131296958;

  private View view2131296908;

  private View view2131297004;

  private View view2131296989;

  private View view2131296928;

  private View view2131296996;

  @UiThread
  public PlayerMoreNewDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source, and the typed lookups also throw on a
    // view of another class, so a layout mismatch fails during binding rather than on first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_optitle, "field 'tvTitle'", TextView.class);
    target.ivAlbum = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'ivAlbum'", ImageView.class);
    target.tvLrcText = Utils.findRequiredViewAsType(source, R.id.tv_lrc_text, "field 'tvLrcText'", TextView.class);
    // A row that is both a field and a click target is found once and cast to RelativeLayout for
    // the field, and that same view receives the click listener.
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onMoreListener'");
    target.llSave = Utils.castView(view, R.id.ll_save, "field 'llSave'", RelativeLayout.class);
    view2131296988 = view;
    // The debouncing listener ignores a click that arrives before an earlier one has been handled,
    // so a double tap calls onMoreListener once. p0 is the clicked row, whose id onMoreListener
    // switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lrc, "field 'llLrc' and method 'onMoreListener'");
    target.llLrc = Utils.castView(view, R.id.ll_lrc, "field 'llLrc'", RelativeLayout.class);
    view2131296958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onMoreListener'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", RelativeLayout.class);
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_timer, "field 'llTimer' and method 'onMoreListener'");
    target.llTimer = Utils.castView(view, R.id.ll_timer, "field 'llTimer'", RelativeLayout.class);
    view2131297004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save_and_download, "field 'll_save_and_download' and method 'onMoreListener'");
    target.ll_save_and_download = Utils.castView(view, R.id.ll_save_and_download, "field 'll_save_and_download'", RelativeLayout.class);
    view2131296989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download_video, "field 'll_download_video' and method 'onMoreListener'");
    target.ll_download_video = Utils.castView(view, R.id.ll_download_video, "field 'll_download_video'", RelativeLayout.class);
    view2131296928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onMoreListener'");
    target.ll_share = Utils.castView(view, R.id.ll_share, "field 'll_share'", RelativeLayout.class);
    view2131296996 = view;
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
    // A second call throws here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the dialog's own null checks, such as those in refershView, see that
    // the views are gone.
    target.tvTitle = null;
    target.ivAlbum = null;
    target.tvLrcText = null;
    target.llSave = null;
    target.llLrc = null;
    target.llAbout = null;
    target.llTimer = null;
    target.ll_save_and_download = null;
    target.ll_download_video = null;
    target.ll_share = null;

    // Detaching each listener drops its reference to target, so retained views do not keep the
    // dialog reachable.
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
    view2131296958.setOnClickListener(null);
    view2131296958 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131297004.setOnClickListener(null);
    view2131297004 = null;
    view2131296989.setOnClickListener(null);
    view2131296989 = null;
    view2131296928.setOnClickListener(null);
    view2131296928 = null;
    view2131296996.setOnClickListener(null);
    view2131296996 = null;

    // Cleared last so that later calls hit the check at the top.
    this.target = null;
  }
}
