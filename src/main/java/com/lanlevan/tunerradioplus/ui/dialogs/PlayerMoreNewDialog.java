/*
 * Shows a bottom sheet of actions for the current song: title and album image, plus save, lyric or
 * description, related-artists, sleep-timer, share and download rows. Song data arrives through
 * the constructor or setRefershView. refershView writes to the views only once they are bound, so
 * onCreate applies the data again. onCreate also fills the hour and minute lists and builds the
 * sleep-timer picker before any click can reach it. Every click goes through onMoreListener, which
 * first reports a numeric code to the listener and then opens another dialog or picker or hands
 * the action to the listener, in most branches closing this dialog.
 */
package com.lanlevan.tunerradioplus.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.facebook.CallbackManager;
import com.lanlevan.tunerradioplus.R;
import com.lanlevan.tunerradioplus.base.App;
import com.lanlevan.tunerradioplus.data.bean.SongList;
import com.lanlevan.tunerradioplus.data.bean.TimerData;
import com.lanlevan.tunerradioplus.ui.popwindow.FavAndListsDialog;
import com.lanlevan.tunerradioplus.ui.popwindow.RecDialog;
import com.lanlevan.tunerradioplus.util.DevicesUtils;
import com.lanlevan.tunerradioplus.util.GlideUtil;
import com.lanlevan.tunerradioplus.util.PointEvent;
import com.lanlevan.tunerradioplus.util.SharedPreferencesUtil;
import com.lanlevan.tunerradioplus.util.TimeUtils;
import com.lanlevan.tunerradioplus.util.UiUtils;
import com.shapps.mintubeapp.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多的dialog
 */
public class PlayerMoreNewDialog extends BaseDialog {

    @BindView(R.id.tv_optitle)
    TextView tvTitle;
    @BindView(R.id.iv_album)
    ImageView ivAlbum;
    @BindView(R.id.tv_lrc_text)
    TextView tvLrcText;
    @BindView(R.id.ll_save)
    RelativeLayout llSave;
    @BindView(R.id.ll_lrc)
    RelativeLayout llLrc;

    @BindView(R.id.ll_about)
    RelativeLayout llAbout;

    @BindView(R.id.ll_timer)
    RelativeLayout llTimer;

    @BindView(R.id.ll_save_and_download)
    RelativeLayout ll_save_and_download;
    @BindView(R.id.ll_download_video)
    RelativeLayout ll_download_video;
    @BindView(R.id.ll_share)
    RelativeLayout ll_share;


    /**
     * Picker columns hold hours 0 to 24 and minutes 0 to 60, filled in timerOut. timeMiniteParent
     * holds one minute list per hour, and all 25 entries are the same timeMinite object, so every
     * hour offers the same 61 minutes.
     */
    List<TimerData> timeHour = new ArrayList<>(25);
    List<TimerData> timeMinite = new ArrayList<>(61);
    List<List<TimerData>> timeMiniteParent = new ArrayList<>();
    private CallbackManager callbackManager;
    private SongList song;
    private String album_name;
    private String youtubeId;
    /**
     * Built in onCreate through timerOut; while it is null, the timer row only reports its code.
     */
    private OptionsPickerView pvOptions;
    /**
     * Receives the click codes and the lyric action; every use is null-checked, so a dialog with
     * no listener skips those steps.
     */
    IReloadMusicListener listener;

    public PlayerMoreNewDialog(Context context, SongList song, String album_name, String youtubeId, CallbackManager callbackManager) {
        super(context, R.style.NoBackGroundDialog);
        this.song = song;
        this.album_name = album_name;
        this.youtubeId = youtubeId;
        this.callbackManager = callbackManager;
        // Window features must be requested before any content is added, so this runs in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * May be called before or after the dialog is created; before, only the fields change and the
     * call from onCreate shows them.
     */
    public void setRefershView(SongList song, String album_name, String youtubeId) {
        this.song = song;
        this.album_name = album_name;
        this.youtubeId = youtubeId;
        refershView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        refershView();

        // Prepares the picker here so pvOptions is set before the timer row can be clicked.
        timerOut();

    }

    private void refershView() {

        // Views are null until bound, so an early call returns here and leaves the stored fields
        // for the later call from onCreate.
        if (tvTitle == null) {
            return;
        }
        if (ivAlbum == null) {
            return;
        }
        if (tvLrcText == null) {
            return;
        }
        if (llAbout == null) {
            return;
        }
        if (llSave == null) {
            return;
        }

        // For a type 1 song, the album_name passed in is replaced by a YouTube thumbnail address
        // built from youtubeId, so the image follows the video.
        if (song != null && song.getType() == 1) {
            album_name = "https://i.ytimg.com/vi/" + youtubeId + "/hqdefault.jpg";
        }


        // An empty name leaves whatever image ivAlbum already shows.
        if (!TextUtils.isEmpty(album_name))
            GlideUtil.setImage(context, ivAlbum, album_name, 0);

        // With a null song only the image is updated; title, lyric label and row visibility keep
        // their previous state.
        if (song != null) {
            if (!TextUtils.isEmpty(song.song_name)) {
                tvTitle.setText(UiUtils.getString(R.string.play_list_song, song.song_name));
            }

            // These defaults are reset on each refresh, so switching from a type 2 song to another
            // type brings back the lyric label and the about row.
            tvLrcText.setText(App.getInstance().getResources().getString(R.string.player_lyric));
            llAbout.setVisibility(View.VISIBLE);
            // Type 1 shows the save row and leaves the save-and-download row as it is; every other
            // type hides save-and-download.
            if (song.getType() == 1) {
                llSave.setVisibility(View.VISIBLE);
            } else {
                ll_save_and_download.setVisibility(View.GONE);
                // Type 2 hides the about row and relabels the lyric row as description; any other
                // type hides the about row only when its youtube_id contains a slash.
                if (song.getType() == 2) {
                    llAbout.setVisibility(View.GONE);
                    tvLrcText.setText(App.getInstance().getResources().getString(R.string.player_description));
                } else if (!TextUtils.isEmpty(song.youtube_id) && song.youtube_id.indexOf("/") != -1) {
                    llAbout.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public int provideLayoutId() {
        return R.layout.layout_play_more_new;
    }

    /**
     * Single handler for seven rows, told apart by view id; each branch reports its own code to
     * the listener before acting.
     */
    @OnClick({R.id.ll_about, R.id.ll_save, R.id.ll_lrc, R.id.ll_share, R.id.ll_timer, R.id.ll_download_video, R.id.ll_save_and_download})
    public void onMoreListener(View view) {
        switch (view.getId()) {
            case R.id.ll_about:
                if (listener != null) {
                    listener.onPointEventListener(21);
                }
                relatedArtists();
                break;
            case R.id.ll_save:
                if (listener != null) {
                    listener.onPointEventListener(18);
                }
                showSaveDialog();
                break;
            case R.id.ll_lrc:
                if (listener != null) {
                    listener.onPointEventListener(20);
                }

                // The lyric action belongs to the listener, so without one the dialog stays open.
                if (listener != null) {
                    listener.onLrcClickListener();
                    dismiss();
                }
                break;
            case R.id.ll_share:
                // Share only reports its code; the dialog closes only when a listener is set.
                if (listener != null) {
                    listener.onPointEventListener(22);
                    dismiss();
                }
                break;
            case R.id.ll_timer:
                if (listener != null) {
                    listener.onPointEventListener(23);
                }
                // Shows the timer picker and closes this dialog; pvOptions is null only before
                // onCreate.
                if (pvOptions != null) {
                    pvOptions.show();
                    dismiss();
                }
                break;
            case R.id.ll_save_and_download:
                // Only reports the code; the dialog stays open.
                if (listener != null) {
                    listener.onPointEventListener(19);
                }
                break;
            case R.id.ll_download_video:
                // Reports the code and then closes the dialog whether or not a listener is set.
                if (listener != null) {
                    listener.onPointEventListener(24);
                }
                dismiss();
                break;
        }

    }

    /**
     * Needs both a song and a context, and context is cast to Activity, so the dialog must be
     * created with an Activity. The tracking call runs even when the save dialog ends up not
     * shown, and this dialog is closed only after the save dialog has been shown.
     */
    public void showSaveDialog() {
        if (song != null && context != null) {
            FavAndListsDialog doc = new FavAndListsDialog(context, song, null, 2);
            PointEvent.youngtunes_addto_sh(1);
            doc.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
            if (!doc.isShowing() && !((Activity) context).isFinishing()) {
                doc.show();
                dismiss();
            }
        }

    }


    /**
     * 相关艺术家
     */
    private void relatedArtists() {
        /**
         * 相关音乐
         */
        if (!TextUtils.isEmpty(youtubeId)) {
            // Opened only with a non-empty youtubeId and an Activity that is not finishing; this
            // dialog is closed after the new one is shown.
            RecDialog dialog = new RecDialog(context, youtubeId);
            if (!((Activity) context).isFinishing()) {
                dialog.show();
                dismiss();
            }
        }

    }

    /**
     * Builds 61 minute entries (0 to 60) and 25 hour entries (0 to 24). Each entry is labelled
     * with its number followed by the localized unit, and the number is passed as both of its
     * first two values. The picker is built last because it reads the filled lists.
     */
    private void timerOut() {
        for (int minite = 0; minite < 61; minite++) {
            TimerData dataMinite = new TimerData(minite, minite, minite + UiUtils.getString(R.string.minute));
            timeMinite.add(dataMinite);
        }
        for (int i = 0; i < 25; i++) {
            TimerData hourData = new TimerData(i, i, i + UiUtils.getString(R.string.hour));
            timeHour.add(hourData);
            timeMiniteParent.add(timeMinite);
        }

        initPickerTimer();

    }

    @Override
    public void show() {
        // Skips showing for a finishing Activity. The window attributes are applied after
        // super.show, giving a sheet as wide as the screen, anchored at the bottom centre.
        if (((Activity) context).isFinishing())
            return;
        super.show();
        Window window = getWindow();
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DevicesUtils.getScreenWidth(context);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }


    /**
     * Two-level picker: the first index picks an hour and the second picks a minute from that
     * hour's list. Example: indexes 1 and 30 read hour entry 1 and minute entry 30, add
     * TimeUtils.hourToSecond of the first's time to TimeUtils.minToSecond of the second's, and
     * store the sum.
     */
    private void initPickerTimer() {//条件选择器
        pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int hour, int minute, int options3, View v) {
                int hours = timeHour.get(hour).getTime();
                int mint = timeMiniteParent.get(hour).get(minute).getTime();
                long time = TimeUtils.hourToSecond(hours) + TimeUtils.minToSecond(mint);
                // Stored before the event is posted, so a subscriber that reads TIME_SLEEP on
                // receiving the event sees the new value.
                SharedPreferencesUtil.setLong(context, "TIME_SLEEP", time);
                RxBus.getInstance().post("TIME_SLEEP_TIME_START");
            }
        })
                .setTitleText("")
                .setBgColor(Color.WHITE)
                .setContentTextSize(17)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 0)
                .setBgColor(Color.WHITE)
                .setSubCalSize(14)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(UiUtils.getColor(R.color.c333333))
                .setSubmitColor(UiUtils.getColor(R.color.c333333))
                .setTextColorCenter(UiUtils.getColor(R.color.c333333))
                .isCenterLabel(false)
                .setLabels(UiUtils.getString(R.string.hour), UiUtils.getString(R.string.minute), "")
                .setBackgroundId(0x66000000)
                .build();

        // Hours form the first level, and timeMiniteParent supplies the second-level list for each
        // hour, matched by index.
        pvOptions.setPicker(timeHour, timeMiniteParent);

    }


    /**
     * Clears the album image when the dialog's subscriptions end; ivAlbum must still be bound at
     * this point.
     */
    @Override
    public void onUnsubscribe() {
        super.onUnsubscribe();
        ivAlbum.setImageResource(0);
    }

    public void setListener(IReloadMusicListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by whoever calls setListener. onPointEventListener receives the per-row codes
     * from onMoreListener, and onLrcClickListener is called when the lyric row is clicked.
     */
    public interface IReloadMusicListener {

        void onPointEventListener(int source);

        void onLrcClickListener();
    }
}
