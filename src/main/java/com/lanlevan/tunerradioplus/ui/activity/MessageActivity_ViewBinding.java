/*
 * Binds the message screen's title text, right-hand icon and pull-to-refresh list into
 * MessageActivity's fields by resource id. Binding happens in the constructor, and unbind()
 * reverses it; no click listeners are attached.
 */
package com.lanlevan.tunerradioplus.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevan.tunerradioplus.R;
import com.lanlevan.tunerradioplus.ui.widget.refreshrecyclerview.PullToRefreshRecyclerView;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.imv_right, "field 'ivRight'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
  }

  /**
   * Nulls the three bound fields and then the target. A second call finds target null and throws,
   * so unbind() must run exactly once.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.ivRight = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
