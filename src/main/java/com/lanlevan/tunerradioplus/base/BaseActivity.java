/*
 * Base screen that, in onCreate, sets the subclass's layout, binds its ButterKnife fields and sets
 * its title, then unbinds them in onDestroy; subclasses also inherit the toolbar helper and the
 * handling of the home arrow.
 */
package com.lanlevan.tunerradioplus.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevan.tunerradioplus.R;

public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract String pageName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to follow setContentView, because ButterKnife looks the views up in the
        // content that was just set.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        setTitle(pageName());
    }

    public Toolbar initToolBar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Hides the built-in title so only the toolbar_title text shows; the layout needs both a
        // toolbar and a toolbar_title view.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(title);
        return toolbar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
