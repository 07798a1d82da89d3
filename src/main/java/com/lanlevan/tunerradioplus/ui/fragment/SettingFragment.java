/*
 * A settings screen that routes row clicks to external links or to in-app pages, keeps the
 * background-play switch in DataSource.playBackground, and persists the lock switch. Each row
 * click is reported through PointEvent.youngtunes_setting_cl with a fixed code per row, and
 * toggling the lock switch reports 8 or 9. The lock switch is loaded from preferences when the
 * view is created, and its listener is attached only after the initial state is set.
 */
package com.lanlevan.tunerradioplus.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlevan.tunerradioplus.R;
import com.lanlevan.tunerradioplus.data.DataSource;
import com.lanlevan.tunerradioplus.ui.activity.SimpleBackPage;
import com.lanlevan.tunerradioplus.ui.activity.SimplePageActivity;
import com.lanlevan.tunerradioplus.ui.widget.SwitchButton;
import com.lanlevan.tunerradioplus.util.D;
import com.lanlevan.tunerradioplus.util.DialogUtil;
import com.lanlevan.tunerradioplus.util.PointEvent;
import com.lanlevan.tunerradioplus.util.SPUtil;
import com.lanlevan.tunerradioplus.util.ToastUtil;
import com.lanlevan.tunerradioplus.util.UIHelper;
import com.shapps.mintubeapp.utils.RxBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SettingFragment extends SubscripBaseFragment {

    @BindView(R.id.switch_Activate)
    SwitchCompat mSwitchActivate;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;

    /**
     * One handler serves all six bound views, and the view id chooses the action. The rate, about,
     * FAQ and feedback rows send codes 2, 4, 5 and 6. The Facebook row and the background switch
     * send no event.
     */
    @OnClick({R.id.rl_rate_us, R.id.rl_About, R.id.rl_faq, R.id.rl_feedback, R.id.rl_like_facebook, R.id.switch_Activate})
    public void onAction(View view) {
        switch (view.getId()) {
            case R.id.rl_rate_us:
                gotoGP();
                PointEvent.youngtunes_setting_cl("2");
                break;
            case R.id.rl_About:
                PointEvent.youngtunes_setting_cl("4");
                gotoDetail(SimpleBackPage.ABOUT);
                break;
            case R.id.rl_faq:
                PointEvent.youngtunes_setting_cl("5");
                gotoDetail(SimpleBackPage.FAQ);
                break;
            case R.id.rl_feedback:
                PointEvent.youngtunes_setting_cl("6");
                gotoDetail(SimpleBackPage.FEEDBACK);
                break;
            case R.id.rl_like_facebook:
                Uri uri = Uri.parse("https://www.facebook.com/example.page/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // startActivity throws when nothing can open the link. The exception is caught and
                // logged, so the click does nothing instead of crashing.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.switch_Activate:
                // A CompoundButton toggles before its click listener runs, so isChecked is the new
                // state. This value is kept only in memory, not in preferences.
                DataSource.playBackground = mSwitchActivate.isChecked();
                break;
            default:
                break;
        }
    }


    private void gotoGP() {
        String appPackageName = getContext().getPackageName(); // getPackageName() from Context or Activity object
        // Opens the store page for this app's own package. For example, com.example.app gives
        // ...details?id=com.example.app.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
    }

    /**
     * Starts SimplePageActivity with the page's value in the BUNDLE_KEY_PAGE extra.
     */
    private void gotoDetail(SimpleBackPage page) {
        Intent intent = new Intent(getActivity(), SimplePageActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", page.getValue());
        getActivity().startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initSwitchButton();
    }

    Dialog dialog;

    private void showSignOutDialog() {

        PointEvent.youngtunes_signout_sh();
        dialog = DialogUtil.showSignOutDialog(getActivity(), R.string.sure_to_sigin_out, R.string.cancel, R.string.ok_to_dismiss, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PointEvent.youngtunes_signout_cl("2");
                SPUtil.saveData(getActivity(), "LOGIN_TPID", "");
                SPUtil.saveData(getActivity(), "token", "");
                UIHelper.signOut();
                ToastUtil.showToast(getActivity(), getActivity().getString(R.string.signout));
                RxBus.getInstance().post("islogin");
                getActivity().finish();
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PointEvent.youngtunes_signout_cl("1");
                dialog.dismiss();
            }
        });
    }

    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        o.equals("islogin");
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    private void initSwitchButton() {
        // Returns early before binding or once the fragment is no longer added, when getActivity()
        // could be null.
        if (switchButton == null||!isAdded()) {
            return;
        }
        // The default of 1 means an unset preference shows the switch on. A stored 1 means on; any
        // other value means off.
        int data = (int) SPUtil.getData(getActivity(), "USER_SELF_SHOW_LOCK", 1);
        if (data == 1) {
            switchButton.setChecked(true);
        } else {
            switchButton.setChecked(false);
        }
        // The listener is attached after setChecked, so loading the initial state saves and
        // reports nothing.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // On stores 1 and reports 8; off stores 2 and reports 9.
                SPUtil.saveData(getActivity(), "USER_SELF_SHOW_LOCK", isChecked ? 1 : 2);
                int statue = isChecked?8:9;
                PointEvent.youngtunes_setting_cl(statue+"");
                D.log("lock===================isChecked="+isChecked);
            }
        });
    }
}
