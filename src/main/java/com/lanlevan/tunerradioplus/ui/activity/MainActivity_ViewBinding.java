/*
 * Looks up the main screen's views in a source view by resource id, stores them in the activity's
 * fields, and attaches debounced click listeners that call the activity's handler methods. The
 * constructor does all binding in one pass. Each view that gets a listener is also kept in a
 * private field, because some clickable views have no activity field at all. unbind() must be
 * called once, after the constructor: it nulls the activity's fields, detaches every listener it
 * added, and clears the target, so a second call throws.
 */
package com.lanlevan.tunerradioplus.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevan.tunerradioplus.R;
import com.lanlevan.tunerradioplus.ui.widget.ClearEditText;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it is set in the constructor and nulled by unbind(), and
   * that null is how a repeated unbind() is detected.
   */
  protected T target;

  /**
   * This and the other view fields below exist only so unbind() can remove the click listener it
   * attached; the activity fields alone are not enough, since ll_home, ll_searchs, ll_me,
   * iv_edit_editall and iv_share have no activity field.
   */
  private View viewGoSearch;

  private View viewIconPlay;

  private View viewAdTime;

  private View viewFeedback;

  private View viewMine;

  private View viewHome;

  private View viewSearchs;

  private View viewMe;

  private View viewEditAll;

  private View viewEditSearch;

  private View viewShare;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    // One lookup serves both a field and a click method: findRequiredView fetches the view once,
    // then castView checks it is a TextView before it is stored in mTvGoSearch.
    view = Utils.findRequiredView(source, R.id.tv_gosearch, "field 'mTvGoSearch' and method 'goSearch'");
    target.mTvGoSearch = Utils.castView(view, R.id.tv_gosearch, "field 'mTvGoSearch'", TextView.class);
    viewGoSearch = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs, so a
    // quick double tap calls goSearch once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.home = Utils.findRequiredViewAsType(source, R.id.action_home, "field 'home'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.action_search, "field 'search'", ImageView.class);
    target.me = Utils.findRequiredViewAsType(source, R.id.action_me, "field 'me'", ImageView.class);
    target.iv_noise = Utils.findRequiredViewAsType(source, R.id.action_noise, "field 'iv_noise'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_icon_play, "field 'mIvIconPlay' and method 'onViewClicked'");
    target.mIvIconPlay = Utils.castView(view, R.id.iv_icon_play, "field 'mIvIconPlay'", ImageView.class);
    viewIconPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The field named mIvIconTask is bound to the ll_edit_all LinearLayout, not to an image view.
    target.mIvIconTask = Utils.findRequiredViewAsType(source, R.id.ll_edit_all, "field 'mIvIconTask'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_icon_adtime, "field 'iv_icon_adtime' and method 'onViewAdTime'");
    target.iv_icon_adtime = Utils.castView(view, R.id.iv_icon_adtime, "field 'iv_icon_adtime'", ImageView.class);
    viewAdTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAdTime();
      }
    });
    target.mTvMsgBox = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'mTvMsgBox'", TextView.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_feedback, "field 'ivFeedback' and method 'onfeedBackClickd'");
    target.ivFeedback = Utils.castView(view, R.id.iv_feedback, "field 'ivFeedback'", ImageView.class);
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onfeedBackClickd();
      }
    });
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.tv_mine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tv_mine'", TextView.class);
    target.tv_sounds = Utils.findRequiredViewAsType(source, R.id.tv_sounds, "field 'tv_sounds'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", ClearEditText.class);
    // The click on iv_mine passes the clicked view p0 on to onClickListener, unlike the
    // no-argument handlers above.
    view = Utils.findRequiredView(source, R.id.iv_mine, "field 'ivMine' and method 'onClickListener'");
    target.ivMine = Utils.castView(view, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    viewMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.tvMeDownedNew = Utils.findRequiredViewAsType(source, R.id.tv_has_local_music_home, "field 'tvMeDownedNew'", TextView.class);
    // ll_home, ll_searchs and ll_me all call the same onAction method with the clicked view, so
    // the view passed in is the only argument that varies between the three.
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onAction'");
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_searchs, "method 'onAction'");
    viewSearchs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me, "method 'onAction'");
    viewMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    // iv_edit_editall and iv_edit_search are bound for clicks only; no field on the activity
    // receives these views.
    view = Utils.findRequiredView(source, R.id.iv_edit_editall, "method 'onViewTask'");
    viewEditAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_search, "method 'onViewSearch'");
    viewEditSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onMainClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so the activity no longer holds views
    // after unbinding.
    target.title = null;
    target.mTvGoSearch = null;
    target.mViewPager = null;
    target.home = null;
    target.search = null;
    target.me = null;
    target.iv_noise = null;
    target.mIvIconPlay = null;
    target.mIvIconTask = null;
    target.iv_icon_adtime = null;
    target.mTvMsgBox = null;
    target.mLlSearch = null;
    target.mRlRight = null;
    target.ivFeedback = null;
    target.tv_home = null;
    target.tv_search = null;
    target.tv_mine = null;
    target.tv_sounds = null;
    target.mEtSearch = null;
    target.ivMine = null;
    target.tvMeDownedNew = null;

    // Each anonymous listener captures target, so the listeners are removed before the references
    // are dropped; otherwise the views would keep the activity reachable and could still call it
    // after unbind.
    viewGoSearch.setOnClickListener(null);
    viewGoSearch = null;
    viewIconPlay.setOnClickListener(null);
    viewIconPlay = null;
    viewAdTime.setOnClickListener(null);
    viewAdTime = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewMine.setOnClickListener(null);
    viewMine = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewSearchs.setOnClickListener(null);
    viewSearchs = null;
    viewMe.setOnClickListener(null);
    viewMe = null;
    viewEditAll.setOnClickListener(null);
    viewEditAll = null;
    viewEditSearch.setOnClickListener(null);
    viewEditSearch = null;
    viewShare.setOnClickListener(null);
    viewShare = null;

    // Cleared last, after the listeners are gone, so the already-cleared check only trips once
    // everything above has run.
    this.target = null;
  }
}
