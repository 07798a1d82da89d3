/*
 * Opens the message box from the main screen and checks how notices are fetched, listed, refreshed
 * and marked read against the test API server. Fetches finish asynchronously, so the tests poll
 * with waitFor on the "D" log lines that record each request's last_time and result, or on the
 * adapter's list. The main activity is kept in a field and reused by later opens, so the unread
 * badge and the cached LAST_NOTICE_TIME marker carry over between opens within a test.
 */
package com.lanlevan.tunerradioplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import api.ApiServer;
import com.lanlevan.tunerradioplus.base.App;
import com.lanlevan.tunerradioplus.data.DataSource;
import com.lanlevan.tunerradioplus.data.bean.MessageBean.DataBean.SystemBean;
import com.lanlevan.tunerradioplus.newplayer.player.PlayerActivity;
import com.lanlevan.tunerradioplus.ui.activity.MainActivity;
import com.lanlevan.tunerradioplus.ui.activity.MessageActivity;
import com.lanlevan.tunerradioplus.ui.adapter.MessageAdapter;
import com.lanlevan.tunerradioplus.util.SPUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class MessageBoxTest extends AppTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private MainActivity main;

    /**
     * Builds the main activity on first use only, taps its message icon and starts MessageActivity
     * from the intent that the tap produced.
     */
    private MessageActivity openFromMain() {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        main.findViewById(R.id.iv_edit_editall).performClick();
        return Robolectric.buildActivity(MessageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Reads the notices that the message list's adapter holds.
     */
    private static List<SystemBean> shown(MessageActivity box) {
        return ((MessageAdapter) ((RecyclerView) box.findViewById(R.id.listview)).getAdapter()).getDatas();
    }

    private static List<Integer> ids(List<SystemBean> notices) {
        return notices.stream().map(SystemBean::getId).collect(Collectors.toList());
    }

    /**
     * Counts "D" log lines that contain the text, for waits that need a second request and not
     * only the first.
     */
    private static long count(String text) {
        return ShadowLog.getLogsForTag("D").stream().filter(log -> log.msg.contains(text)).count();
    }

    /**
     * A downward drag of 390 pixels starting near the top of the list, the gesture that starts a
     * pull-to-refresh.
     */
    private static void pull(View list) {
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 400, 0));
    }

    /**
     * The box shows its own title with the right-hand image hidden, and the home menu item
     * finishes it.
     */
    @Test
    public void taskIconOpensTheMessageBoxAndBackCloses() {
        MessageActivity box = openFromMain();
        assertEquals(app.getString(R.string.message_box), ((TextView) box.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.GONE, box.findViewById(R.id.imv_right).getVisibility());
        shadowOf(box).clickMenuItem(android.R.id.home);
        assertTrue(box.isFinishing());
    }

    /**
     * The first open asks with last_time=0 and lists notices newest first (3, 2, 1). The cache
     * then holds 1720000000 and the badge shows 3. A second open asks with that marker and still
     * lists the same three.
     */
    @Test
    public void firstOpenAsksFromZeroThenOnlyForNewer() throws Exception {
        List<SystemBean> first = shown(openFromMain());
        waitFor(() -> logged("D", "last_time=0 -> 200"));
        assertEquals(Arrays.asList(3, 2, 1), ids(first));
        assertEquals("1720000000", App.mACache.getAsString("LAST_NOTICE_TIME"));
        waitFor(() -> "3".equals(((TextView) main.findViewById(R.id.tv_msg_num)).getText().toString()));

        List<SystemBean> again = shown(openFromMain());
        waitFor(() -> logged("D", "last_time=1720000000 -> 200") && again.size() == 3);
        assertEquals(Arrays.asList(3, 2, 1), ids(again));
    }

    /**
     * With no cached marker, the stored install time in milliseconds is sent in seconds:
     * 1705000000999 / 1000 = 1705000000, and only notices 3 and 2 come back.
     */
    @Test
    public void withoutACachedMarkerTheInstallTimeInSecondsIsAsked() throws Exception {
        SPUtil.saveData(app, "FIRST_INSTALL_TIME", 1705000000999L);
        List<SystemBean> list = shown(openFromMain());
        waitFor(() -> logged("D", "last_time=1705000000 -> 200"));
        assertEquals(Arrays.asList(3, 2), ids(list));
    }

    @Test
    public void pullToRefreshAppendsAndKeepsTheListOnEmptyOrFailedAnswers() throws Exception {
        File data = folder.newFile();
        String notice1 = "{\"id\":1,\"content\":\"a\",\"own_sid\":\"x1\",\"own_songname\":\"A\",\"effective_time\":\"100\",\"unread\":1}";
        String notice2 = "{\"id\":2,\"content\":\"b\",\"own_sid\":\"x2\",\"own_songname\":\"B\",\"effective_time\":\"200\",\"unread\":1}";
        // Starts with one notice whose effective_time is 100.
        Files.write(data.toPath(), ("{\"notices\":[" + notice1 + "]}").getBytes());
        server.stop();
        // Replaces the base class's server with one built over the temp file, after stopping the
        // old one.
        server = new ApiServer(0, data.getPath());
        server.start();
        // Points the app at the new server before the box opens, so the first fetch goes there.
        SPUtil.saveData(app, "API_BASE_URL", server.baseUrl());
        MessageActivity box = openFromMain();
        View list = box.findViewById(R.id.listview);
        waitFor(() -> shown(box).size() == 1);

        Files.write(data.toPath(), ("{\"notices\":[" + notice1 + "," + notice2 + "]}").getBytes());
        // The refresh appends only the new notice and keeps the order 1 then 2.
        pull(list);
        waitFor(() -> shown(box).size() == 2);
        assertEquals(Arrays.asList(1, 2), ids(shown(box)));

        // The next request uses the newest effective_time seen so far, 200, and adds nothing.
        pull(list);
        waitFor(() -> logged("D", "last_time=200 -> 200"));
        // With the server down, each pull logs a failure and the list stays as it was.
        server.stop();
        pull(list);
        waitFor(() -> count("last_time=200 failed") == 1);
        pull(list);
        waitFor(() -> count("last_time=200 failed") == 2);
        assertEquals(Arrays.asList(1, 2), ids(shown(box)));
    }

    @Test
    public void withNoNoticesTheEmptyViewRetries() throws Exception {
        // No notice is returned for this marker, so the empty view shows; tapping it sends the
        // same request again.
        App.mACache.put("LAST_NOTICE_TIME", "1800000000");
        MessageActivity box = openFromMain();
        waitFor(() -> count("last_time=1800000000 -> 200") == 1);
        TextView empty = box.findViewById(R.id.tv_tmpty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(app.getString(R.string.msg_empty), empty.getText().toString());
        empty.performClick();
        waitFor(() -> count("last_time=1800000000 -> 200") == 2);
    }

    @Test
    public void tappingANoticePlaysItsSongAndMarksAllRead() throws Exception {
        // Built here so the badge can be checked as hidden before the box opens; openFromMain then
        // reuses this activity.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = main.findViewById(R.id.tv_msg_num);
        assertEquals(View.GONE, badge.getVisibility());
        MessageActivity box = openFromMain();
        waitFor(() -> "3".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);

        RecyclerView list = box.findViewById(R.id.listview);
        // Position 1 is the second notice. Its song becomes item 1 of the new play list, and the
        // playing index is 1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(PlayerActivity.class.getName(), shadowOf(box).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, DataSource.playList.playingIndex);
        assertEquals("YE7VzlLtp-4", DataSource.playList.songs.get(1).youtube_id);
        // Opening a notice's song marks every shown notice read, and the badge on the main screen
        // disappears.
        assertTrue(shown(box).stream().allMatch(notice -> notice.getUnread() == 0));
        waitFor(() -> badge.getVisibility() == View.GONE);
    }
}
