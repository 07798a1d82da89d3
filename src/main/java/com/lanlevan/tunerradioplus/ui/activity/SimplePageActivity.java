/*
 * Activity that hosts one SimpleBackPage fragment, built from the page's class and the passed
 * arguments, under a toolbar with a back arrow.
 */
package com.lanlevan.tunerradioplus.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lanlevan.tunerradioplus.R;
import com.lanlevan.tunerradioplus.base.BaseActivity;

/**
 * Shows the page named by "BUNDLE_KEY_PAGE", with "BUNDLE_KEY_ARGS" as its arguments.
 */
public class SimplePageActivity extends BaseActivity {

    private SimpleBackPage page() {
        // A missing or unknown page value gives null; onCreate then throws, and so does pageName
        // unless the args carry BUNDLE_KEY_TITLE.
        return SimpleBackPage.getPageByValue(getIntent().getIntExtra("BUNDLE_KEY_PAGE", 0));
    }

    private Bundle args() {
        Bundle args = getIntent().getBundleExtra("BUNDLE_KEY_ARGS");
        return args != null ? args : new Bundle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_page;
    }

    @Override
    protected String pageName() {
        String title = args().getString("BUNDLE_KEY_TITLE");
        return title != null ? title : getString(page().getTitle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolBar(pageName());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // After a recreation the fragment manager restores the fragment itself, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, page().getClz().getName(), args());
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }
}
