/*
 * Picks the text from the host activity's intent. An int extra "BUNDLE_KEY_PAGE" equal to
 * SimpleBackPage.FAQ's value shows the FAQ text, and every other value shows the policy text; a
 * missing extra reads as 0.
 */
package com.lanlevan.tunerradioplus.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanlevan.tunerradioplus.R;
import com.lanlevan.tunerradioplus.base.BaseFragment;
import com.lanlevan.tunerradioplus.ui.activity.SimpleBackPage;

/**
 * The FAQ or the privacy policy text, as the activity's page says.
 */
public class TextPageFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int page = getActivity().getIntent().getIntExtra("BUNDLE_KEY_PAGE", 0);
        ((TextView) view.findViewById(R.id.tv_text)).setText(
                page == SimpleBackPage.FAQ.getValue() ? R.string.faq_text : R.string.policy_text);
    }
}
