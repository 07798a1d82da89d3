/*
 * Player screen that reads the song at DataSource.playList's playing index, shows its name and
 * thumbnail, and loads its YouTube embed with autoplay in a WebView. The "more" dialog reports the
 * user's choices back through the IReloadMusicListener methods, which share the song, download it
 * or search for its lyrics. A TIME_SLEEP_TIME_START event on RxBus starts the sleep timer, whose
 * delay is read from settings; onDestroy ends both the bus subscription and any pending finish.
 */
package com.lanlevan.tunerradioplus.newplayer.player;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.lanlevan.tunerradioplus.R;
import com.lanlevan.tunerradioplus.base.BaseActivity;
import com.lanlevan.tunerradioplus.data.DataSource;
import com.lanlevan.tunerradioplus.data.bean.PlayList;
import com.lanlevan.tunerradioplus.data.bean.SongList;
import com.lanlevan.tunerradioplus.ui.dialogs.PlayerMoreNewDialog;
import com.lanlevan.tunerradioplus.ui.popwindow.PlayListsYoutubeDialog;
import com.lanlevan.tunerradioplus.util.GlideUtil;
import com.lanlevan.tunerradioplus.util.PointEvent;
import com.lanlevan.tunerradioplus.util.SPUtil;
import com.lanlevan.tunerradioplus.util.UIHelper;
import com.shapps.mintubeapp.utils.RxBus;

import rx.Subscription;

/**
 * Plays the playing song of DataSource.playList in its YouTube embed. A sleep timer set from the
 * "more" dialog finishes it.
 */
public class PlayerActivity extends BaseActivity implements PlayerMoreNewDialog.IReloadMusicListener {
    private final Handler handler = new Handler();
    /**
     * Kept as a single object so that removeCallbacks can cancel the exact runnable posted
     * earlier.
     */
    private final Runnable sleep = this::finish;
    private SongList song;
    private Subscription timerSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_player;
    }

    @Override
    protected String pageName() {
        return getString(R.string.player);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlayList playList = DataSource.playList;
        // DataSource.playList has to be set with a valid playingIndex before this screen starts,
        // or this line throws.
        song = playList.songs.get(playList.playingIndex);
        initToolBar(playList.name != null ? playList.name : pageName());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.tv_song_name)).setText(song.song_name);
        GlideUtil.setImage(this, findViewById(R.id.iv_album), "https://i.ytimg.com/vi/" + song.youtube_id + "/hqdefault.jpg", 0);
        WebView webView = findViewById(R.id.webview);
        // The embedded player needs JavaScript to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.youtube.com/embed/" + song.youtube_id + "?autoplay=1");
        findViewById(R.id.btn_more).setOnClickListener(v -> {
            PlayerMoreNewDialog dialog = new PlayerMoreNewDialog(this, song, song.album_name, song.youtube_id, CallbackManager.Factory.create());
            dialog.setListener(this);
            dialog.show();
        });
        timerSubscription = RxBus.getInstance().toObservable().filter("TIME_SLEEP_TIME_START"::equals)
                .subscribe(event -> startSleepTimer());
    }

    /**
     * Finishes after TIME_SLEEP seconds; 0 sets no timer.
     */
    private void startSleepTimer() {
        // Cancelling first keeps only one timer pending, so each new event restarts the count
        // instead of adding a second timer.
        handler.removeCallbacks(sleep);
        // The cast needs TIME_SLEEP stored as a long; 1800 seconds posts a delay of 1,800,000 ms,
        // about 30 minutes.
        long seconds = (long) SPUtil.getData(this, "TIME_SLEEP", 0L);
        if (seconds > 0) {
            handler.postDelayed(sleep, seconds * 1000);
        }
    }

    @Override
    public void onPointEventListener(int source) {
        PointEvent.youngtunes_playmore_cl(source);
        // Source 22 shares the watch link, and 19 and 24 download the song with mode 0 and mode 1;
        // any other source is only passed to PointEvent.
        if (source == 22) {
            UIHelper.share(this, "https://www.youtube.com/watch?v=" + song.youtube_id);
        } else if (source == 19 || source == 24) {
            PlayListsYoutubeDialog.download(this, song.youtube_id, song.song_name, source == 19 ? 0 : 1);
        }
    }

    @Override
    public void onLrcClickListener() {
        // startActivity throws ActivityNotFoundException when no installed app handles a web
        // search.
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.putExtra(SearchManager.QUERY, song.song_name + " lyrics");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Both are ended here so that no finish is posted to a destroyed screen and the bus stops
        // delivering events to it.
        timerSubscription.unsubscribe();
        handler.removeCallbacks(sleep);
        super.onDestroy();
    }
}
