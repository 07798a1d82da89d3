/*
 * Binds the three view fields of SearchYoutubeWebViewFragment to views found under the given root,
 * and clears them on unbind.
 */
package com.lanlevan.tunerradioplus.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevan.tunerradioplus.R;

public class SearchYoutubeWebViewFragment_ViewBinding<T extends SearchYoutubeWebViewFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchYoutubeWebViewFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or has the wrong view type, so the layout
    // must contain all three views.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.iv_download = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'iv_download'", ImageView.class);
    target.seek_bar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seek_bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;
    target.iv_download = null;
    target.seek_bar = null;

    this.target = null;
  }
}
