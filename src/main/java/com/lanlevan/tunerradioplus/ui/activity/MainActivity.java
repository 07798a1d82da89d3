/*
 * Main screen with a two-page ViewPager under three bottom tabs, a search bar that replaces the
 * title, and buttons for messages, the player, feedback and sharing. selectTab maps a tab to a
 * page and highlights that tab's icon and label. A search rebuilds the pager's pages so that page
 * 0 is recreated, and the unread badge is refreshed at start and on every "unread" event sent on
 * RxBus.
 */
package com.lanlevan.tunerradioplus.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ads.AdStandIn;
import com.lanlevan.tunerradioplus.R;
import com.lanlevan.tunerradioplus.base.BaseActivity;
import com.lanlevan.tunerradioplus.data.AppRepository;
import com.lanlevan.tunerradioplus.data.DataSource;
import com.lanlevan.tunerradioplus.ui.fragment.SearchYoutubeWebViewFragment;
import com.lanlevan.tunerradioplus.ui.fragment.SettingFragment;
import com.lanlevan.tunerradioplus.ui.widget.ClearEditText;
import com.lanlevan.tunerradioplus.util.ToastUtil;
import com.lanlevan.tunerradioplus.util.UIHelper;
import com.shapps.mintubeapp.utils.RxBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Main screen: page 0 searches YouTube for the search box's text, page 1 is the settings.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.tv_gosearch)
    TextView mTvGoSearch;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.action_home)
    ImageView home;
    @BindView(R.id.action_search)
    ImageView search;
    @BindView(R.id.action_me)
    ImageView me;
    @BindView(R.id.action_noise)
    ImageView iv_noise;
    @BindView(R.id.iv_icon_play)
    ImageView mIvIconPlay;
    @BindView(R.id.ll_edit_all)
    LinearLayout mIvIconTask;
    @BindView(R.id.iv_icon_adtime)
    ImageView iv_icon_adtime;
    /**
     * Badge that shows the unread notice count; it is hidden when the count is zero.
     */
    @BindView(R.id.tv_msg_num)
    TextView mTvMsgBox;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.iv_feedback)
    ImageView ivFeedback;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.tv_mine)
    TextView tv_mine;
    @BindView(R.id.tv_sounds)
    TextView tv_sounds;
    @BindView(R.id.et_search)
    ClearEditText mEtSearch;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.tv_has_local_music_home)
    TextView tvMeDownedNew;

    /**
     * Held so that onDestroy can stop the "unread" bus subscription.
     */
    private Subscription unreadSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected String pageName() {
        return getString(R.string.app_name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolBar(pageName());
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 gets a new SearchYoutubeWebViewFragment each time the adapter asks,
                // so recreating the pages starts a fresh search page.
                return position == 0 ? SearchYoutubeWebViewFragment.newInstance() : new SettingFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page instead of
                // keeping the old fragments.
                return PagerAdapter.POSITION_NONE;
            }
        });
        selectTab(0);
        unreadSubscription = RxBus.getInstance().toObservable().filter("unread"::equals)
                .subscribe(event -> showUnread());
        // Called once directly because the bus subscription only reacts to later events.
        showUnread();
    }

    private void showUnread() {
        // Counts on an io thread and updates the badge on the main thread.
        AppRepository.getInstance().unreadCount().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    // The view may already be unbound if the count arrives after onDestroy,
                    // because ButterKnife has reset the bound fields by then.
                    if (mTvMsgBox != null) {
                        mTvMsgBox.setText(String.valueOf(count));
                        // A count of 3 shows "3"; a count of 0 hides the badge.
                        mTvMsgBox.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * Tabs 0 (home) and 1 (search) show page 0, tab 2 (me) page 1; the chosen tab is selected.
     */
    private void selectTab(int tab) {
        // For tab 1, the page is 0 and only search and tv_search are selected.
        mViewPager.setCurrentItem(tab == 2 ? 1 : 0);
        home.setSelected(tab == 0);
        tv_home.setSelected(tab == 0);
        search.setSelected(tab == 1);
        tv_search.setSelected(tab == 1);
        me.setSelected(tab == 2);
        tv_mine.setSelected(tab == 2);
    }

    @OnClick({R.id.ll_home, R.id.ll_searchs, R.id.ll_me})
    public void onAction(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                selectTab(0);
                // Home puts the title back in place of the search bar, while the me tab leaves the
                // bar as it is.
                title.setVisibility(View.VISIBLE);
                mLlSearch.setVisibility(View.GONE);
                break;
            case R.id.ll_searchs:
                selectTab(1);
                onViewSearch();
                break;
            case R.id.ll_me:
                selectTab(2);
                break;
        }
    }

    @OnClick(R.id.iv_edit_search)
    public void onViewSearch() {
        title.setVisibility(View.GONE);
        mLlSearch.setVisibility(View.VISIBLE);
        // Focus puts the cursor in the box, so typing goes straight into it.
        mEtSearch.requestFocus();
    }

    @OnClick(R.id.tv_gosearch)
    public void goSearch() {
        // Text made only of spaces trims to empty, so "  " also gets the toast and starts no
        // search.
        if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
            ToastUtil.showToast(this, getString(R.string.search_keyword_empty));
            return;
        }
        // Rebuilding the pages recreates page 0, then selectTab(0) shows that page and highlights
        // home.
        mViewPager.getAdapter().notifyDataSetChanged();
        selectTab(0);
    }

    @OnClick(R.id.iv_edit_editall)
    public void onViewTask() {
        startActivity(new Intent(this, MessageActivity.class));
    }

    @OnClick(R.id.iv_icon_play)
    public void onViewClicked() {
        // With no play list, or an empty one, only a toast shows; otherwise the current list is
        // handed to UIHelper.gotoDetail.
        if (DataSource.playList == null || DataSource.playList.songs.isEmpty()) {
            ToastUtil.showToast(this, getString(R.string.nothing_playing));
            return;
        }
        UIHelper.gotoDetail(this, DataSource.playList, -1, 100, 1, null);
    }

    @OnClick(R.id.iv_icon_adtime)
    public void onViewAdTime() {
        // When AdStandIn.hasAd() is true, the click does nothing here.
        if (!AdStandIn.hasAd()) {
            ToastUtil.showToast(this, getString(R.string.no_ad));
        }
    }

    @OnClick(R.id.iv_feedback)
    public void onfeedBackClickd() {
        Intent intent = new Intent(this, SimplePageActivity.class);
        // Passes FEEDBACK's value, 3, which SimplePageActivity maps back through SimpleBackPage to
        // FeedbackFragment.
        intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.FEEDBACK.getValue());
        startActivity(intent);
    }

    @OnClick(R.id.iv_mine)
    public void onClickListener(View view) {
        // Makes the same tab switch as the me tab in onAction.
        selectTab(2);
    }

    @OnClick(R.id.iv_share)
    public void onMainClick(View view) {
        // The store_link string is formatted with this app's package name.
        UIHelper.share(this, getString(R.string.store_link, getPackageName()));
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes before super.onDestroy, which unbinds the views that the subscription
        // updates.
        unreadSubscription.unsubscribe();
        super.onDestroy();
    }
}
