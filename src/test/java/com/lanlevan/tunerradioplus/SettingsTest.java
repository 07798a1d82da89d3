/*
 * Walks the settings tab and the pages it opens, namely about, FAQ, feedback and policy, plus the
 * hidden tap sequences on the about page. Navigation is simulated in two steps: a click asks the
 * current activity to start another, then follow builds SimplePageActivity from that intent and
 * makes it current. For that reason current must point at the activity that made the request
 * before follow is called. Values stored with SPUtil before a screen is built set its initial
 * switch states, and row taps are expected to log PointEvent entries.
 */
package com.lanlevan.tunerradioplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlevan.tunerradioplus.data.DataSource;
import com.lanlevan.tunerradioplus.ui.activity.MainActivity;
import com.lanlevan.tunerradioplus.ui.activity.SimplePageActivity;
import com.lanlevan.tunerradioplus.ui.dialogs.ProgressDialogs;
import com.lanlevan.tunerradioplus.ui.fragment.SettingFragment;
import com.lanlevan.tunerradioplus.util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class SettingsTest extends AppTest {
    /**
     * The activity whose started intents follow reads; settings sets it to the new main screen,
     * and follow sets it to the page it built.
     */
    private Activity current;

    /** The me tab of a new main screen. */
    private View settings() {
        // Builds a fresh main activity on each call, so each screen reflects the values stored at
        // that moment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        current = main;
        click(main.findViewById(R.id.ll_me));
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SettingFragment).findFirst().get().getView();
    }

    /** Starts the activity the current one asked for, as the system would. */
    private Activity follow() {
        // Reads the intent the current activity last started and builds the page from it.
        current = Robolectric.buildActivity(SimplePageActivity.class, shadowOf(current).getNextStartedActivity()).setup().get();
        return current;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Rate opens the store page for this package. The about, FAQ and feedback rows open pages with
     * their own titles and events. The like row sends a view intent.
     */
    @Test
    public void settingRowsOpenTheirPages() {
        View settings = settings();
        click(settings.findViewById(R.id.rl_rate_us));
        Intent rate = shadowOf(current).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), rate.getDataString());
        assertTrue(logged("PointEvent", "youngtunes_setting_cl 2"));
        int[][] rows = {{R.id.rl_About, R.string.about, 4}, {R.id.rl_faq, R.string.faq, 5}, {R.id.rl_feedback, R.string.feedback, 6}};
        for (int[] row : rows) {
            // follow made the previous page current, so the main screen is restored before the
            // next row click.
            current = (Activity) settings.getContext();
            click(settings.findViewById(row[0]));
            assertEquals(app.getString(row[1]), text(follow(), R.id.toolbar_title));
            assertTrue(logged("PointEvent", "youngtunes_setting_cl " + row[2]));
        }
        // A page started directly with BUNDLE_KEY_PAGE 2 shows the FAQ text in its body.
        assertEquals(app.getString(R.string.faq_text), text(Robolectric.buildActivity(SimplePageActivity.class,
                new Intent().putExtra("BUNDLE_KEY_PAGE", 2)).setup().get(), R.id.tv_text));
        current = (Activity) settings.getContext();
        click(settings.findViewById(R.id.rl_like_facebook));
        assertEquals(Intent.ACTION_VIEW, shadowOf(current).getNextStartedActivity().getAction());
        // From here on, Robolectric throws when a started intent matches no activity, so the
        // second click passes only if the row copes with having no app to handle it.
        shadowOf(app).checkActivities(true);
        click(settings.findViewById(R.id.rl_like_facebook));
    }

    /**
     * A stored lock value of 2 leaves the lock switch unchecked. Turning it on stores 1 and logs
     * event 8, and turning it off stores 2 and logs event 9. The first switch toggles
     * DataSource.playBackground.
     */
    @Test
    public void switchesSetBackgroundPlayAndStoreTheLock() {
        SPUtil.saveData(app, "USER_SELF_SHOW_LOCK", 2);
        View settings = settings();
        click(settings.findViewById(R.id.switch_Activate));
        assertTrue(DataSource.playBackground);
        click(settings.findViewById(R.id.switch_Activate));
        assertFalse(DataSource.playBackground);
        View lock = settings.findViewById(R.id.switch_button);
        assertFalse(((android.widget.Checkable) lock).isChecked());
        click(lock);
        assertEquals(1, SPUtil.getData(app, "USER_SELF_SHOW_LOCK", 0));
        assertTrue(logged("PointEvent", "youngtunes_setting_cl 8"));
        click(lock);
        assertEquals(2, SPUtil.getData(app, "USER_SELF_SHOW_LOCK", 0));
        assertTrue(logged("PointEvent", "youngtunes_setting_cl 9"));
    }

    private Activity about() {
        click(settings().findViewById(R.id.rl_About));
        return follow();
    }

    /**
     * The about page shows V1.0.0 and logs an event for the update check. Privacy opens a page
     * titled with the bold app name that shows the policy text.
     */
    @Test
    public void aboutShowsTheVersionChecksUpdatesAndOpensThePolicy() {
        Activity about = about();
        assertEquals("V1.0.0", text(about, R.id.tv_version));
        click(about.findViewById(R.id.checkupdate));
        assertTrue(logged("PointEvent", "youngtunes_about_cl 2"));
        click(about.findViewById(R.id.privacy));
        Activity policy = follow();
        assertEquals(app.getString(R.string.app_name_bold), text(policy, R.id.toolbar_title));
        assertEquals(app.getString(R.string.policy_text), text(policy, R.id.tv_text));
    }

    /**
     * An empty box gives the empty toast and no dialog. Whitespace-only text gets the failure
     * toast, the page stays open, and the server records nothing for it.
     */
    @Test
    public void feedbackIsRefusedEmptyAndOtherwiseSentThenThePageCloses() throws Exception {
        click(settings().findViewById(R.id.rl_feedback));
        Activity page = follow();
        click(page.findViewById(R.id.btn_send));
        assertEquals(app.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        ((EditText) page.findViewById(R.id.et_feedback)).setText("  ");
        click(page.findViewById(R.id.btn_send));
        waitFor(() -> app.getString(R.string.feedback_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        ((EditText) page.findViewById(R.id.et_feedback)).setText("Great app");
        page.findViewById(R.id.btn_send).performClick();
        // A real message shows a progress dialog with the sending text.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals(app.getString(R.string.sending), ((TextView) progress.findViewById(R.id.tv_progress)).getText().toString());
        // Cancelling the progress dialog does not stop the send: the page still finishes with the
        // thanks toast, and the server holds exactly this one message.
        progress.cancel();
        waitFor(page::isFinishing);
        assertEquals(app.getString(R.string.feedback_thanks), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Great app"), server.feedback());
    }

    /**
     * Two logo taps show nothing, and the third and fourth show 2 and 1 taps left. The fifth opens
     * the mode dialog, whose first content child turns DOWNLOAD_MODE on. After that dialog closes
     * the count starts over, so three taps show 2 again.
     */
    @Test
    public void logoTapsCountDownToTheModeSwitch() {
        Activity about = about();
        View logo = about.findViewById(R.id.img_logo);
        click(logo);
        click(logo);
        assertNull(ShadowToast.getLatestToast());
        for (String left : new String[]{"2", "1"}) {
            click(logo);
            assertEquals(app.getString(R.string.click_open_background_play, left), ShadowToast.getTextOfLatestToast());
        }
        click(logo);
        Dialog mode = ShadowDialog.getLatestDialog();
        click(((ViewGroup) mode.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(true, SPUtil.getData(app, "DOWNLOAD_MODE", false));
        mode.dismiss();
        // A Dialog runs its dismiss callbacks from a posted message, so the looper is idled before
        // the taps start again.
        shadowOf(Looper.getMainLooper()).idle();
        for (int tap = 1; tap <= 3; tap++) {
            click(logo);
        }
        assertEquals(app.getString(R.string.click_open_background_play, "2"), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Nine taps leave the toast showing lastToast taps to go; the tenth opens the choice dialog,
     * which is returned for the test to act on.
     */
    private AlertDialog tapVip(View tv, String lastToast) {
        for (int tap = 1; tap <= 9; tap++) {
            click(tv);
        }
        assertEquals(app.getString(R.string.click_open_super_vip_play, lastToast), ShadowToast.getTextOfLatestToast());
        click(tv);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The stored value 2 is preselected, and confirming keeps it and shows the tip followed by
     * that choice's name. Picking item 0 and then cancelling leaves the stored 2 in place.
     */
    @Test
    public void tenTapsOpenTheVipChoiceWhichOnlyConfirmStores() {
        SPUtil.saveData(app, "SUPER_VIP_TEST", 2);
        View tv = about().findViewById(R.id.tv);
        AlertDialog dialog = tapVip(tv, "1");
        assertEquals(2, dialog.getListView().getCheckedItemPosition());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(2, SPUtil.getData(app, "SUPER_VIP_TEST", 1));
        String[] choices = app.getResources().getStringArray(R.array.back_choices);
        assertEquals(app.getString(R.string.choose_super_vip_tip) + choices[2], ShadowToast.getTextOfLatestToast());
        dialog = tapVip(tv, "1");
        shadowOf(dialog.getListView()).performItemClick(0);
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(2, SPUtil.getData(app, "SUPER_VIP_TEST", 1));
    }

    /**
     * Non-empty text shows the tip, empty text hides it, and a resource id sets its text. After
     * dismissal neither overload changes the text.
     */
    @Test
    public void progressTextOverloadsShowOrHideTheTipUntilDismissed() {
        ProgressDialogs dialog = new ProgressDialogs(about());
        TextView tip = dialog.findViewById(R.id.tv_progress);
        dialog.setText("Saving");
        assertEquals(View.VISIBLE, tip.getVisibility());
        // The cast selects the CharSequence overload.
        dialog.setText((CharSequence) "");
        assertEquals(View.GONE, tip.getVisibility());
        dialog.setText(R.string.sending);
        assertEquals(app.getString(R.string.sending), tip.getText().toString());
        dialog.dismiss();
        dialog.setText("After");
        dialog.setText(R.string.send);
        assertEquals(app.getString(R.string.sending), tip.getText().toString());
    }
}
