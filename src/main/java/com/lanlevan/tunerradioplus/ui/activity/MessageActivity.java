/*
 * Shows the list of system notices. On creation it appends the notices stored in the local
 * database, then asks the server for notices newer than a timestamp in seconds: the cached
 * effective time of the newest notice, or else the first-install time. A server reply caches the
 * next timestamp, stores the notices in the database, appends them to the same list the adapter
 * shows, and posts an "unread" event. Pull-to-refresh repeats the server request. Tapping a notice
 * marks all of them read, saves that, and opens a detail screen with a playlist built from every
 * notice's song.
 */
package com.lanlevan.tunerradioplus.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlevan.tunerradioplus.R;
import com.lanlevan.tunerradioplus.base.App;
import com.lanlevan.tunerradioplus.base.BaseActivity;
import com.lanlevan.tunerradioplus.data.AppRepository;
import com.lanlevan.tunerradioplus.data.DataSource;
import com.lanlevan.tunerradioplus.data.bean.MessageBean;
import com.lanlevan.tunerradioplus.data.bean.PlayList;
import com.lanlevan.tunerradioplus.data.bean.SongList;
import com.lanlevan.tunerradioplus.data.event.ICallback;
import com.lanlevan.tunerradioplus.ui.adapter.MessageAdapter;
import com.lanlevan.tunerradioplus.ui.widget.refreshrecyclerview.PullToRefreshRecyclerView;
import com.lanlevan.tunerradioplus.ui.widget.refreshrecyclerview.callback.PullToRefreshListener;
import com.lanlevan.tunerradioplus.util.PointEvent;
import com.lanlevan.tunerradioplus.util.SPUtil;
import com.lanlevan.tunerradioplus.util.UIHelper;
import com.lanlevan.tunerradioplus.util.UiUtils;
import com.shapps.mintubeapp.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageActivity extends BaseActivity implements PullToRefreshListener, MessageAdapter.IItemOnClickListener {
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.imv_right)
    ImageView ivRight;
    @BindView(R.id.listview)
    PullToRefreshRecyclerView mRecyclerView;

    /**
     * Backing list handed to the adapter; the database load and every server reply append to it
     * and it is never cleared, so the adapter's view of it changes in place.
     */
    private List<MessageBean.DataBean.SystemBean> data;

    private MessageAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected String pageName() {
        return getResources().getString(R.string.message_box);
    }

    @Override
    public Toolbar initToolBar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_1);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            TextView textView = toolbar.findViewById(R.id.toolbar_title);
            textView.setText(title);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    /**
     * Load-more is switched off in initListView, so this callback has nothing to do.
     */
    @Override
    public void onLoadMore() {
    }

    /**
     * Picks the timestamp to request from. For example, a cached LAST_NOTICE_TIME of "1500000123"
     * is parsed and sent as is, whereas with no cached value a stored install time of
     * 1500000000000 ms becomes 1500000000 s. With neither stored, the 0L default sends 0. A cached
     * value that is not a number makes Long.valueOf throw.
     */
    @Override
    public void onRefresh() {
        String last_notice_time = App.mACache.getAsString("LAST_NOTICE_TIME");
        if (last_notice_time == null || TextUtils.isEmpty(last_notice_time)) {
            long time = (long) SPUtil.getData(this, "FIRST_INSTALL_TIME", 0L);
            getData(time / 1000);
        } else {
            getData(Long.valueOf(last_notice_time));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PointEvent.youngtunes_msg_sh();
        initToolBar(UiUtils.getString(R.string.message_box));
        ivRight.setVisibility(View.GONE);
        initListView();
    }

    /**
     * The adapter and listener are set up before either data source is queried, so the callbacks
     * that append to data and notify the adapter always find it in place.
     */
    private void initListView() {
        data = new ArrayList<>();
        View emptyView = View.inflate(this, R.layout.layout_empty_view, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tv_tmpty = emptyView.findViewById(R.id.tv_tmpty);
        tv_tmpty.setText(R.string.msg_empty);
        // Tapping the empty-state text triggers the same request as a pull-to-refresh.
        tv_tmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageActivity.this.onRefresh();
            }
        });

        mRecyclerView.setEmptyView(emptyView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new MessageAdapter(this, data);
        adapter.setiItemOnClickListener(this);
        mRecyclerView.setAdapter(adapter);
        // Only pull-to-refresh is enabled, which is why onLoadMore is empty.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.displayLastRefreshTime(false);
        mRecyclerView.setPullToRefreshListener(this);

        // The database read and the server request both run asynchronously, so their results may
        // arrive in either order; both append to data.
        getDBLists();
        String last_notice_time = App.mACache.getAsString("LAST_NOTICE_TIME");
        if (last_notice_time == null || TextUtils.isEmpty(last_notice_time)) {
            long time = (long) SPUtil.getData(this, "FIRST_INSTALL_TIME", 0L);
            getData(time / 1000);
        } else {
            getData(Long.valueOf(last_notice_time));
        }
    }

    /**
     * Sends the timestamp as a string. All result handling runs in the callbacks, which both stop
     * the refresh indicator first.
     */
    private void getData(final long lastTimeStamp) {
        DataSource.onGetNoticeList(String.valueOf(lastTimeStamp), new ICallback<MessageBean>() {
            @Override
            public void onResponse(Call<MessageBean> call, Response<MessageBean> response) {
                super.onResponse(call, response);
                mRecyclerView.setRefreshComplete();
                MessageBean bean = response.body();
                if (bean != null && bean.getData() != null && bean.getData().getSystem() != null && bean.getData().getSystem().size() > 0) {
                    // The effective time of element 0 of the reply becomes the next request's
                    // starting point, and "unread" is posted at once so listeners can update
                    // before the database write below finishes.
                    App.mACache.put("LAST_NOTICE_TIME", bean.getData().getSystem().get(0).getEffective_time());
                    RxBus.getInstance().post("unread");
                }
                if (bean != null && bean.getData() != null && bean.getData().getSystem() != null && bean.getData().getSystem().size() > 0) {
                    // New notices are saved to the database in the background, then "unread" is
                    // posted again so the count includes them. They are also
                    // appended to data, so a refresh adds to the list rather than replacing it.
                    AppRepository.getInstance().insertNotices(bean.getData().getSystem()).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(saved -> RxBus.getInstance().post("unread"));
                    data.addAll(bean.getData().getSystem());
                    adapter.notifyDataSetChanged();
                } else {
                    mRecyclerView.setRefreshComplete();
                    mRecyclerView.setLoadMoreFail();
                }
            }

            @Override
            public void onFailure(Call<MessageBean> call, Throwable t) {
                // On a network failure the list and the cached timestamp are left unchanged.
                super.onFailure(call, t);
                mRecyclerView.setRefreshComplete();
                mRecyclerView.setLoadMoreFail();
            }
        });


    }

    /**
     * Reads the stored notices on the io scheduler and appends them on the main thread. Errors are
     * ignored, so a failed read just leaves the list as it was.
     */
    private void getDBLists() {
        AppRepository.getInstance().noticeList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<MessageBean.DataBean.SystemBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<MessageBean.DataBean.SystemBean> systemBeen) {
                        data.addAll(systemBeen);
                        adapter.notifyDataSetChanged();
                    }
                });
    }


    /**
     * Tapping any item marks every notice read, not just the tapped one, and then opens the detail
     * screen at the tapped position.
     */
    @Override
    public void itemOnClickListener(View v, int playingIndex) {

        if (adapter != null) {
            // The tapped notice is fetched before the loop so its id can be logged with the click
            // event.
            MessageBean.DataBean.SystemBean systemBean = adapter.getDatas().get(playingIndex);

            List<MessageBean.DataBean.SystemBean> datas = adapter.getDatas();

            // The unread flag is cleared in both the adapter's list and data, and the adapter is
            // refreshed at once, before the database writes finish.
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).setUnread(0);
                data.get(i).setUnread(0);
            }

            adapter.notifyDataSetChanged();

            // concatMap runs the updates one after another in list order, and last() lets only the
            // final result through, so one database pass produces a single "unread" post rather
            // than one per notice. Errors are ignored.
            Observable.from(datas).concatMap(AppRepository.getInstance()::updateNotice).last().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<MessageBean.DataBean.SystemBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(MessageBean.DataBean.SystemBean systemBean) {
                            // The "unread" event is posted only after the last database update emits.
                            RxBus.getInstance().post("unread");
                        }
                    });

            // Each notice in data becomes one song holding only its song name and song id, in the
            // same order as the list, so the tapped index also points to the right song in the
            // playlist.
            List<SongList> songList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                String own_sid = data.get(i).getOwn_sid();
                String own_songname = data.get(i).getOwn_songname();
                songList.add(new SongList(own_songname, "", "", "", own_sid));
            }

            PlayList playList = new PlayList();
            playList.songs = songList;
            playList.prepare();
            playList.name = getString(R.string.message_box);
            playList.playingIndex = playingIndex;

            // Logs the click event with the tapped notice's id converted to a string.
            PointEvent.youngtunes_msg_cl(systemBean.getId() + "", 1);

            UIHelper.gotoDetail(MessageActivity.this, playList, -2, 113, 1, null);

        }
    }
}
