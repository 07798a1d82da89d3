/*
 * Runs the About screen. It shows the app version, logs analytics events, and opens the policy
 * page. It also hides two tap-count unlocks: five taps on the logo open a mode-switch dialog, and
 * ten taps on the `tv` view open a single-choice dialog. The choice made there is stored in
 * preferences under "SUPER_VIP_TEST". Each tap counter is a field shared by the click handler and
 * its dialog's dismiss listener, which resets it so the sequence can start again.
 */
package com.lanlevan.tunerradioplus.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlevan.tunerradioplus.R;
import com.lanlevan.tunerradioplus.base.BaseFragment;
import com.lanlevan.tunerradioplus.ui.activity.SimpleBackPage;
import com.lanlevan.tunerradioplus.ui.activity.SimplePageActivity;
import com.lanlevan.tunerradioplus.ui.dialogs.ModeSwitchDialog;
import com.lanlevan.tunerradioplus.util.PointEvent;
import com.lanlevan.tunerradioplus.util.SPUtil;
import com.lanlevan.tunerradioplus.util.ToastUtil;
import com.lanlevan.tunerradioplus.util.UiUtils;
import com.lanlevan.tunerradioplus.util.VersionUtil;
import com.shapps.mintubeapp.utils.RxBus;

public class AboutFragment extends BaseFragment {

    @BindView(R.id.privacy)
    View policy;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.checkupdate)
    View mUpdate;
    @BindView(R.id.img_logo)
    ImageView imgLogo;

    /**
     * Counts logo taps since the mode-switch dialog was last dismissed; taps after the fifth keep
     * incrementing but trigger nothing until that dismissal resets it.
     */
    private int count = 0;
    /**
     * Counts taps on the `tv` view, reset to 0 only when the choice dialog is dismissed.
     */
    private int countVIP = 0;

    long mPreTime = 0L;

    @OnClick({R.id.img_logo, R.id.tv})
    public void onOpenBackGroundPlay(View view) {

        switch (view.getId()) {

            case R.id.img_logo:
                count++;
                // Only taps 3 and 4 show a countdown, of 5 - count: tap 3 shows "2" and tap 4
                // shows "1"; taps 1 and 2 are silent.
                if (count > 2 && count < 5) {
                    // `getResources()` needs the fragment to be attached, so the toast is skipped
                    // otherwise.
                    if (isAdded()) {
                        String msg = String.format(getResources().getString(R.string.click_open_background_play), (5 - count) + "");
                        ToastUtil.showToast(getActivity(), msg);
                    }
                } else if (count == 5) {
                    ModeSwitchDialog dialog = new ModeSwitchDialog(getActivity());
                    dialog.show();
                    // The listener is attached after `show()`; resetting here lets five more taps
                    // reopen the dialog.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            count = 0;
                        }
                    });

                    // Broadcasts `true` to any `RxBus` subscribers at the same moment the dialog
                    // appears.
                    RxBus.getInstance().post(true);
                }
                break;

            case R.id.tv:

                // Without an activity no dialog or toast can be shown, so the tap is not counted.
                if (getActivity() == null) {
                    return;
                }

                countVIP++;

                // Taps 4 through 9 show 10 - countVIP as the remaining count, e.g. tap 4 shows "6"
                // and tap 9 shows "1".
                if (countVIP > 3 && countVIP < 10) {
                    if (isAdded()) {
                        String msg = String.format(getResources().getString(R.string.click_open_super_vip_play), (10 - countVIP) + "");
                        ToastUtil.showToast(getActivity(), msg);
                    }

                } else if (countVIP == 10) {

                    AlertDialog dialog = showSuperVip();
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            countVIP = 0;
                        }
                    });
                    dialog.show();
                }

                break;
        }
    }

    /**
     * Index picked in the current choice dialog; -1 means nothing has been picked since it opened.
     */
    int choosed = -1;

    private AlertDialog showSuperVip() {
        // Cleared so a pick from an earlier dialog cannot be saved by this one.
        choosed = -1;

        // The stored index, defaulting to 1, becomes the preselected item.
        final int choose = (Integer) SPUtil.getData(UiUtils.getContext(), "SUPER_VIP_TEST", 1);

        final String[] choise = getResources().getStringArray(R.array.back_choices);

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.super_vip)
                .setCancelable(false)
                .setSingleChoiceItems(choise, choose, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        choosed = i;
                    }
                })
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Confirming without touching the list keeps the preselected stored index.
                        if (choosed == -1) {
                            choosed = choose;
                        }

                        SPUtil.saveData(getContext(), "SUPER_VIP_TEST", choosed);
                        // The toast appends the chosen label from the same string array.
                        ToastUtil.showToast(getContext(), getResources().getString(R.string.choose_super_vip_tip) + choise[choosed]);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Prefixes the version name, so "2.3" displays as "V2.3".
        tv_version.setText("V" + VersionUtil.getVersionName(getContext()));
        // Logged on every view creation, including recreation after returning to this screen.
        PointEvent.youngtunes_about_sh();
    }

    @OnClick({R.id.privacy, R.id.checkupdate})
    public void onClickAction(View view) {

        switch (view.getId()) {

            case R.id.privacy:
                // The argument tells the two tappable rows apart in analytics: "1" for privacy and
                // "2" for update.
                PointEvent.youngtunes_about_cl("1");
                gotoPolicy(getActivity());
                break;

            case R.id.checkupdate:

                PointEvent.youngtunes_about_cl("2");

                // Update only logs the event; nothing else happens.
                break;

        }

    }

    /**
     * Starts `SimplePageActivity` with the policy page id and a nested Bundle carrying the page
     * title.
     */
    private void gotoPolicy(final Context context) {
        final Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_TITLE", getString(R.string.app_name_bold));
        final Intent intent = new Intent(context, SimplePageActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.POLICY.getValue());
        intent.putExtra("BUNDLE_KEY_ARGS", args);
        context.startActivity(intent);
    }
}
