/*
 * Drives the main screen in Robolectric and checks what a user sees and what the app reports: tab
 * switching, the toolbar layout on a phone-sized screen, YouTube searches in the first page's
 * WebView, the download button on watch pages, back handling and the toolbar icons. Each test
 * starts from a freshly set-up MainActivity. The helpers reach the search fragment's WebView and
 * download button through the fragment manager, and download choices are made on the latest
 * dialog's list. Settings written through SPUtil change what a later page event does, so the tests
 * store them before firing that event.
 */
package com.lanlevan.tunerradioplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlevan.tunerradioplus.data.DataSource;
import com.lanlevan.tunerradioplus.data.bean.PlayList;
import com.lanlevan.tunerradioplus.data.bean.SongList;
import com.lanlevan.tunerradioplus.newplayer.player.PlayerActivity;
import com.lanlevan.tunerradioplus.ui.activity.MainActivity;
import com.lanlevan.tunerradioplus.ui.activity.SimplePageActivity;
import com.lanlevan.tunerradioplus.ui.fragment.SearchYoutubeWebViewFragment;
import com.lanlevan.tunerradioplus.ui.fragment.SettingFragment;
import com.lanlevan.tunerradioplus.util.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

public class MainActivityTest extends AppTest {
    /**
     * Results-page prefix that the app appends the search box text to, so an empty box gives
     * exactly this string.
     */
    private static final String RESULTS = "https://m.youtube.com/results?search_query=";
    /**
     * A watch URL whose id abc123 is followed by another parameter; the download tests expect only
     * abc123 in the download URL, so the id ends at the ampersand.
     */
    private static final String WATCH = "https://m.youtube.com/watch?v=abc123&t=5";
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() {
        // setup() takes the activity through create, start, resume and visibility, so views are
        // laid out and fragments attached before each test.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /**
     * Looks the id up in the main activity and clicks it through the base class's click(View).
     */
    private void click(int id) {
        click(main.findViewById(id));
    }

    /**
     * Picks the first attached SearchYoutubeWebViewFragment; get() throws NoSuchElementException
     * if none is attached.
     */
    private SearchYoutubeWebViewFragment page0() {
        return (SearchYoutubeWebViewFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchYoutubeWebViewFragment).findFirst().get();
    }

    private WebView web() {
        return page0().getView().findViewById(R.id.webview);
    }

    private View download() {
        return page0().getView().findViewById(R.id.iv_download);
    }

    /**
     * Taps a row in the most recent dialog's list and requires the dialog to close; in the
     * download tests row 0 asks for music and row 1 for video.
     */
    private void chooseRow(int row) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.list);
        shadowOf(list).performItemClick(row);
        assertFalse(dialog.isShowing());
    }

    /**
     * The launcher intent must resolve to MainActivity first, and the search page must be current
     * with the empty-query results loaded. The settings fragment is already attached even though
     * its tab is not shown.
     */
    @Test
    public void launcherStartsOnTheSearchPage() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name);
        assertEquals(app.getString(R.string.app_name), ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(RESULTS, shadowOf(web()).getLastLoadedUrl());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SettingFragment));
    }

    /**
     * Each tab moves the pager and selects its own label or icon. Only the search tab opens the
     * search box and focuses it, and the home tab closes it again.
     */
    @Test
    public void tabsSwitchPagesAndMarkTheChosenTab() {
        ViewPager pager = main.findViewById(R.id.viewpager);
        click(R.id.ll_me);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tv_mine).isSelected() && !main.findViewById(R.id.tv_home).isSelected());
        click(R.id.ll_searchs);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.action_search).isSelected() && !main.findViewById(R.id.action_me).isSelected());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_search).getVisibility());
        assertTrue(main.findViewById(R.id.et_search).hasFocus());
        click(R.id.ll_home);
        assertEquals(View.GONE, main.findViewById(R.id.ll_search).getVisibility());
        assertTrue(main.findViewById(R.id.action_home).isSelected());
        click(R.id.iv_mine);
        assertEquals(1, pager.getCurrentItem());
        click(R.id.iv_edit_search);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_search).getVisibility());
    }

    /**
     * The qualifier gives a 360 by 640 dp screen, the narrow case where toolbar crowding would
     * show.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneTheIconsLeaveTheTitleClearAndTheSearchBoxWide() {
        Rect title = new Rect();
        Rect icons = new Rect();
        main.findViewById(R.id.toolbar_title).getGlobalVisibleRect(title);
        main.findViewById(R.id.rl_right).getGlobalVisibleRect(icons);
        // Title and right-hand icon bounds are taken in window coordinates and must not overlap.
        assertFalse(Rect.intersects(title, icons));
        click(R.id.ll_searchs);
        // The open search box must be at least half the window width, so on this 360 dp wide
        // screen it needs 180 dp or more.
        assertTrue(main.findViewById(R.id.et_search).getWidth() * 2 >= main.getWindow().getDecorView().getWidth());
    }

    /**
     * An empty box only shows a toast. Each later search replaces the query instead of adding to
     * it.
     */
    @Test
    public void searchLoadsTheBoxTextAndAnEmptyBoxOnlyAsks() {
        EditText box = main.findViewById(R.id.et_search);
        click(R.id.tv_gosearch);
        assertEquals(app.getString(R.string.search_keyword_empty), ShadowToast.getTextOfLatestToast());
        box.setText("lofi");
        click(R.id.tv_gosearch);
        assertEquals(RESULTS + "lofi", shadowOf(web()).getLastLoadedUrl());
        box.setText("jazz");
        click(R.id.tv_gosearch);
        assertEquals(RESULTS + "jazz", shadowOf(web()).getLastLoadedUrl());
        // An up touch one pixel inside the box's right edge clears the text.
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, box.getWidth() - 1, 1, 0));
        assertEquals("", box.getText().toString());
    }

    /**
     * With download mode on, a received title makes the button appear on a watch page. Destroying
     * the activity then logs the download summary event.
     */
    @Test
    public void aWatchPageOffersDownloadsThatAreCountedWhenThePageGoes() {
        // Stored before the title arrives, so that the button can show when it does.
        SPUtil.saveData(app, "DOWNLOAD_MODE", true);
        web().loadUrl(WATCH);
        // The shadow WebView fetches nothing, so the title callback is invoked by hand with the
        // title a page would supply.
        shadowOf(web()).getWebChromeClient().onReceivedTitle(web(), "Lofi Beats");
        assertEquals(View.VISIBLE, download().getVisibility());
        download().performClick();
        chooseRow(0);
        // The download URL is built on the test server's base URL from the id and the chosen type,
        // and the request carries the received title.
        assertEquals(server.baseUrl() + "download?id=abc123&type=music", shadowOf(lastDownload()).getUri().toString());
        assertEquals("Lofi Beats", shadowOf(lastDownload()).getTitle().toString());
        download().performClick();
        chooseRow(1);
        assertEquals(server.baseUrl() + "download?id=abc123&type=video", shadowOf(lastDownload()).getUri().toString());
        // Ends the activity lifecycle, after which the test expects the summary event in the log.
        controller.pause().stop().destroy();
        assertTrue(logged("PointEvent", "youtube_down_sh 1,1,1"));
    }

    /**
     * With neither download mode nor the priority switch on, a click shows no dialog. The priority
     * switch alone shows the button when a watch page finishes, and turning it off hides the
     * button on the next finished page.
     */
    @Test
    public void theButtonFollowsTheSettingsAndTheIdIsCutFromTheUrl() {
        download().performClick();
        assertNull(ShadowDialog.getLatestDialog());
        SPUtil.saveData(app, "PRIORITY_SWITCH_STATUS", true);
        // The id here has no further parameter, so the whole value after v= is used.
        shadowOf(web()).getWebViewClient().onPageFinished(web(), "https://m.youtube.com/watch?v=xyz9");
        assertEquals(View.VISIBLE, download().getVisibility());
        download().performClick();
        chooseRow(0);
        assertEquals(server.baseUrl() + "download?id=xyz9&type=music", shadowOf(lastDownload()).getUri().toString());
        SPUtil.saveData(app, "PRIORITY_SWITCH_STATUS", false);
        shadowOf(web()).getWebViewClient().onPageFinished(web(), WATCH);
        assertEquals(View.GONE, download().getVisibility());
    }

    /**
     * After 30 simulated seconds the button has received exactly 11 animations, so the repeating
     * bounce stops on its own.
     */
    @Test
    public void theDownloadButtonBouncesElevenTimesThenStops() {
        SPUtil.saveData(app, "DOWNLOAD_MODE", true);
        web().loadUrl(WATCH);
        shadowOf(web()).getWebChromeClient().onReceivedTitle(web(), "t");
        // idleFor advances the paused main looper's clock and runs every delayed task that falls
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(11, shadowOf(download()).getAnimations().size());
    }

    /**
     * Starting a watch page in the search WebView makes the app load the results for the box text
     * again.
     */
    @Test
    public void aWatchPageStartingReloadsTheResults() {
        ((EditText) main.findViewById(R.id.et_search)).setText("lofi");
        shadowOf(web()).getWebViewClient().onPageStarted(web(), WATCH, null);
        assertEquals(RESULTS + "lofi", shadowOf(web()).getLastLoadedUrl());
    }

    /**
     * With no history the key listener returns false and leaves back to the activity. With two
     * entries it goes back once, consumes the key and hides the download button.
     */
    @Test
    public void backGoesBackInTheWebViewOnlyWhileItHasHistory() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The fake WebView of the host does not hand keys to the view's OnKeyListener: call it as a WebView does.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(web(), "mListenerInfo"), "mOnKeyListener");
        assertFalse(keys.onKey(web(), KeyEvent.KEYCODE_BACK, back));
        // Made visible first so that hiding it can be observed.
        download().setVisibility(View.VISIBLE);
        // Two entries give the WebView a page to go back to.
        shadowOf(web()).pushEntryToHistory(RESULTS);
        shadowOf(web()).pushEntryToHistory(WATCH);
        assertTrue(keys.onKey(web(), KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(web()).getGoBackInvocations());
        assertEquals(View.GONE, download().getVisibility());
    }

    /**
     * The play icon reads DataSource.playList: null gives the nothing-playing toast, and a list
     * opens the player.
     */
    @Test
    public void playIconOpensThePlayerOrSaysNothingPlays() {
        // Static state, so it is set here instead of being left to whatever an earlier test
        // stored.
        DataSource.playList = null;
        click(R.id.iv_icon_play);
        assertEquals(app.getString(R.string.nothing_playing), ShadowToast.getTextOfLatestToast());
        DataSource.playList = new PlayList(new SongList("Song", "", "", "", "abc123"));
        click(R.id.iv_icon_play);
        assertEquals(PlayerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Share sends a store link that ends with this package's id, feedback opens SimplePageActivity
     * on page 3, and the ad icon only shows a toast.
     */
    @Test
    public void toolbarIconsShareGiveFeedbackAndAskForAnAd() {
        click(R.id.iv_share);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));
        click(R.id.iv_feedback);
        Intent feedback = shadowOf(main).getNextStartedActivity();
        assertEquals(SimplePageActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals(3, feedback.getIntExtra("BUNDLE_KEY_PAGE", 0));
        click(R.id.iv_icon_adtime);
        assertEquals(app.getString(R.string.no_ad), ShadowToast.getTextOfLatestToast());
    }

    /**
     * A failed load that is not for the main frame still logs a search result event that carries
     * the box text lofi.
     */
    @Test
    public void aFailedLoadReportsTheQuery() {
        ((EditText) main.findViewById(R.id.et_search)).setText("lofi");
        // Only getUrl carries data; the other methods return fixed values, and the error argument
        // is null.
        shadowOf(web()).getWebViewClient().onReceivedError(web(), new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(RESULTS + "lofi");
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return null;
            }
        }, null);
        assertTrue(logged("PointEvent", "youngtunes_search_result_sh_new -1,6,0,2,lofi,null"));
    }
}
