/*
 * Checks the player screen and its more dialog: what is shown for a song, which rows appear for
 * each song type, and what each row does, from related songs and favourites to lyrics search,
 * share, downloads and the sleep timer. Every test opens the player as the app does: it sets
 * DataSource.playList, taps the main screen's play icon and starts PlayerActivity from the intent
 * that tap produced. Row taps are expected to log PointEvent entries, and rows that depend on the
 * server are awaited with waitFor.
 */
package com.lanlevan.tunerradioplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanlevan.tunerradioplus.data.DataSource;
import com.lanlevan.tunerradioplus.data.bean.PlayList;
import com.lanlevan.tunerradioplus.data.bean.SongList;
import com.lanlevan.tunerradioplus.newplayer.player.PlayerActivity;
import com.lanlevan.tunerradioplus.ui.activity.MainActivity;
import com.lanlevan.tunerradioplus.util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

public class PlayerTest extends AppTest {
    /**
     * Builds a SongList through Gson from JSON with the song_name, youtube_id and type keys, so
     * the bean's JSON field mapping is exercised the way server data would exercise it.
     */
    private static SongList song(String name, String youtubeId, int type) {
        return new Gson().fromJson("{\"song_name\":\"" + name + "\",\"youtube_id\":\"" + youtubeId + "\",\"type\":" + type + "}", SongList.class);
    }

    /** Opens the player from the main screen's play icon, as the app does. */
    private PlayerActivity play(SongList song) {
        // Static play list that the play icon reads; setting it is what makes the icon open the
        // player.
        DataSource.playList = new PlayList(song);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_icon_play).performClick();
        return Robolectric.buildActivity(PlayerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Taps the more button and returns the dialog it showed.
     */
    private static Dialog more(PlayerActivity player) {
        click(player.findViewById(R.id.btn_more));
        return ShadowDialog.getLatestDialog();
    }

    private static void row(Dialog dialog, int id) {
        click(dialog.findViewById(id));
    }

    private static int shown(Dialog dialog, int id) {
        return dialog.findViewById(id).getVisibility();
    }

    /**
     * The WebView loads the embed URL for the id with autoplay, the album view's tag holds the
     * id's thumbnail URL, and the more dialog fills the screen width at the bottom.
     */
    @Test
    public void thePlayerShowsThePlayingSongAndOpensItsMoreDialogAtTheBottom() {
        PlayerActivity player = play(song("Lofi", "abc123", 1));
        assertEquals("Lofi", ((TextView) player.findViewById(R.id.tv_song_name)).getText().toString());
        assertEquals("https://www.youtube.com/embed/abc123?autoplay=1", shadowOf(player.<android.webkit.WebView>findViewById(R.id.webview)).getLastLoadedUrl());
        Object art = player.<ImageView>findViewById(R.id.iv_album).getTag();
        // The thumbnail URL is read by reflection from the model field of the image view's tag.
        assertEquals("https://i.ytimg.com/vi/abc123/hqdefault.jpg", ReflectionHelpers.getField(art, "model"));
        Dialog dialog = more(player);
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.play_list_song, "Lofi"), ((TextView) dialog.findViewById(R.id.tv_optitle)).getText().toString());
        // A width equal to the display width in pixels means the dialog is full width.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, dialog.getWindow().getAttributes().width);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, dialog.getWindow().getAttributes().gravity);
        assertEquals(View.VISIBLE, shown(dialog, R.id.ll_save));
    }

    /**
     * Type 2 hides save-and-download and about and shows a description text. Type 3 hides both
     * save rows but keeps about, except that about is hidden for an id like music/song.mp3.
     */
    @Test
    public void theRowsFollowTheSongType() {
        Dialog description = more(play(song("Talk", "abc123", 2)));
        assertEquals(View.GONE, shown(description, R.id.ll_save_and_download));
        assertEquals(View.GONE, shown(description, R.id.ll_about));
        assertEquals(app.getString(R.string.player_description), ((TextView) description.findViewById(R.id.tv_lrc_text)).getText().toString());
        Dialog other = more(play(song("Radio", "abc123", 3)));
        assertEquals(View.GONE, shown(other, R.id.ll_save));
        assertEquals(View.GONE, shown(other, R.id.ll_save_and_download));
        assertEquals(View.VISIBLE, shown(other, R.id.ll_about));
        assertEquals(View.GONE, shown(more(play(song("Local", "music/song.mp3", 3))), R.id.ll_about));
    }

    /**
     * About logs its event and fills a list with two related songs. Tapping the first one replaces
     * the play list's first song and starts the player again.
     */
    @Test
    public void aboutListsTheRelatedSongsAndPlaysTheTappedOne() throws Exception {
        PlayerActivity player = play(song("Big Buck Bunny", "aqz-KE-bpKQ", 1));
        row(more(player), R.id.ll_about);
        assertTrue(logged("PointEvent", "youngtunes_playmore_cl 21"));
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // Related songs arrive asynchronously, so the test waits until the adapter exists and has
        // two rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        shadowOf(list).performItemClick(0);
        assertEquals("eRsGyueVLvQ", DataSource.playList.songs.get(0).youtube_id);
        assertEquals(PlayerActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * For an id the server does not know, the about dialog ends on its empty view.
     */
    @Test
    public void anIdTheServerDoesNotKnowHasNoRelatedSongs() throws Exception {
        row(more(play(song("Lofi", "unknown1", 1))), R.id.ll_about);
        View empty = ShadowDialog.getLatestDialog().findViewById(R.id.tv_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }

    /**
     * Saving twice into the first favourites list gives the fav_added toast and then the
     * fav_exists toast. Each toast is awaited before the next save.
     */
    @Test
    public void saveStoresTheSongInFavouritesOnce() throws Exception {
        PlayerActivity player = play(song("Lofi", "abc123", 1));
        for (int string : new int[]{R.string.fav_added, R.string.fav_exists}) {
            row(more(player), R.id.ll_save);
            shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).performItemClick(0);
            waitFor(() -> app.getString(string).equals(ShadowToast.getTextOfLatestToast()));
        }
        assertTrue(logged("PointEvent", "youngtunes_playmore_cl 18"));
    }

    /**
     * The web search query is the song name followed by " lyrics", and the dialog closes once the
     * search starts.
     */
    @Test
    public void lyricsSearchesTheWebAndCloses() {
        PlayerActivity player = play(song("Lofi", "abc123", 1));
        Dialog dialog = more(player);
        row(dialog, R.id.ll_lrc);
        Intent search = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("Lofi lyrics", search.getStringExtra(SearchManager.QUERY));
        assertFalse(dialog.isShowing());
        assertTrue(logged("PointEvent", "youngtunes_playmore_cl 20"));
    }

    /**
     * Share sends the watch URL for the id. The same dialog then starts a music download and a
     * video download, and all three row events are expected in the log.
     */
    @Test
    public void shareAndDownloadRowsActAndReportTheirEvents() {
        PlayerActivity player = play(song("Lofi", "abc123", 1));
        row(more(player), R.id.ll_share);
        assertEquals("https://www.youtube.com/watch?v=abc123", shadowOf(player).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        Dialog dialog = more(player);
        row(dialog, R.id.ll_save_and_download);
        assertEquals(server.baseUrl() + "download?id=abc123&type=music", shadowOf(lastDownload()).getUri().toString());
        row(dialog, R.id.ll_download_video);
        assertEquals(server.baseUrl() + "download?id=abc123&type=video", shadowOf(lastDownload()).getUri().toString());
        assertTrue(logged("PointEvent", "youngtunes_playmore_cl 22") && logged("PointEvent", "youngtunes_playmore_cl 19")
                && logged("PointEvent", "youngtunes_playmore_cl 24"));
    }

    /**
     * Opens the timer row and walks the dialog by child index: the picker is the content's first
     * child, and its third child holds the wheels, with the hour wheel first, the minute wheel
     * third and the minute label fourth. The hour wheel runs to 24, the minute wheel to 60, and
     * hour entry 1 reads "1" followed by the hour string.
     */
    private void pickTimer(PlayerActivity player, int hours, int minutes) {
        row(more(player), R.id.ll_timer);
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup picker = (ViewGroup) root.getChildAt(0);
        ViewGroup wheels = (ViewGroup) picker.getChildAt(2);
        NumberPicker hourWheel = (NumberPicker) wheels.getChildAt(0);
        NumberPicker minuteWheel = (NumberPicker) wheels.getChildAt(2);
        assertEquals(24, hourWheel.getMaxValue());
        assertEquals(60, minuteWheel.getMaxValue());
        assertEquals("1" + app.getString(R.string.hour), hourWheel.getDisplayedValues()[1]);
        assertEquals(app.getString(R.string.minute), ((TextView) wheels.getChildAt(3)).getText().toString());
        // The values are set directly on the wheels, and then the third child of the picker's
        // first child is clicked to confirm the pick.
        hourWheel.setValue(hours);
        minuteWheel.setValue(minutes);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
    }

    /**
     * 1 h 30 min is stored as 1*3600 + 30*60 = 5400 seconds. Picking 0 h 0 min leaves the player
     * running through 6000 s, and a fresh 1:30 pick finishes it after 5399 s but before 5401 s.
     */
    @Test
    public void theTimerFinishesThePlayerAfterThePickedTime() {
        PlayerActivity player = play(song("Lofi", "abc123", 1));
        pickTimer(player, 1, 30);
        assertEquals(5400L, SPUtil.getData(app, "TIME_SLEEP", 0L));
        pickTimer(player, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6000));
        assertFalse(player.isFinishing());
        pickTimer(player, 1, 30);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5399));
        assertFalse(player.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(player.isFinishing());
        assertTrue(logged("PointEvent", "youngtunes_playmore_cl 23"));
    }

    @Test
    public void dismissingClearsTheArtAndUnbindsAndASecondMoreWorks() {
        PlayerActivity player = play(song("Lofi", "abc123", 1));
        Dialog first = more(player);
        ImageView album = first.findViewById(R.id.iv_album);
        first.dismiss();
        assertNull(album.getDrawable());
        // performClick returns false only when no click listener is set, so the dismissed dialog's
        // share row no longer responds.
        assertFalse(first.findViewById(R.id.ll_share).performClick());
        Dialog second = more(player);
        assertNotSame(first, second);
        assertTrue(second.isShowing());
    }
}
