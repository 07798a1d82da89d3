/*
 * Watches raw touches for a downward drag while the list is at its top, and scroll callbacks for
 * reaching the bottom. It turns them into onRefresh and onLoadMore calls on one listener. The
 * refreshing and loadingMore flags block repeat calls until the owner resets them with
 * setRefreshComplete or setLoadMoreFail. The adapter observer keeps the empty view in step with
 * the item count.
 */
package com.lanlevan.tunerradioplus.ui.widget.refreshrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanlevan.tunerradioplus.R;
import com.lanlevan.tunerradioplus.ui.widget.refreshrecyclerview.callback.PullToRefreshListener;

/**
 * A RecyclerView with pull-to-refresh, load-more at the end and an empty view. The refresh header
 * and the empty view are put in its parent (a FrameLayout), so the adapter's positions stay its own.
 */
public class PullToRefreshRecyclerView extends RecyclerView {
    /**
     * Drag threshold in dp, converted to pixels with the screen density at each release. At
     * density 2.0 the finger must travel more than 160 px downward.
     */
    private static final float PULL_DISTANCE_DP = 80;
    private PullToRefreshListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean showRefreshTime = true;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * Stays 0 until the first completed refresh, which keeps any time out of the first header.
     */
    private long lastRefreshTime;
    private float downY;
    private View emptyView;
    private TextView header;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

    };

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullToRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void displayLastRefreshTime(boolean display) {
        showRefreshTime = display;
    }

    /**
     * getParent must already be a ViewGroup, so call this after the list is in its layout; the
     * empty view is added to that parent beside the list.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        ((ViewGroup) getParent()).addView(emptyView);
        updateEmptyView();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        adapter.registerAdapterDataObserver(observer);
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // downY is reset on every press, so the pull distance is measured per gesture from where
        // the finger went down.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && pullRefreshEnabled && !refreshing && listener != null
                && !canScrollVertically(-1)
                && event.getY() - downY > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
            // Set, with the header shown, before the listener runs. A listener that finishes at
            // once and calls setRefreshComplete therefore leaves the flag cleared and the header
            // hidden.
            refreshing = true;
            showHeader();
            listener.onRefresh();
        }
        return super.dispatchTouchEvent(event);
    }

    private void showHeader() {
        if (header == null) {
            header = new TextView(getContext());
            header.setGravity(Gravity.CENTER);
            ((ViewGroup) getParent()).addView(header, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        String text = getContext().getString(R.string.refreshing);
        if (showRefreshTime && lastRefreshTime > 0) {
            // With showRefreshTime on and a past refresh, for example one finished at 14:05, the
            // header shows the refreshing text followed by the last_refresh string formatted with
            // "14:05".
            text += " " + getContext().getString(R.string.last_refresh, DateFormat.format("HH:mm", lastRefreshTime));
        }
        header.setText(text);
        header.setVisibility(VISIBLE);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being false means the
        // bottom has been reached.
        if (loadingMoreEnabled && !loadingMore && listener != null && dy > 0 && !canScrollVertically(1)) {
            loadingMore = true;
            listener.onLoadMore();
        }
    }

    public void setRefreshComplete() {
        refreshing = false;
        lastRefreshTime = System.currentTimeMillis();
        if (header != null) {
            header.setVisibility(GONE);
        }
    }

    /**
     * Clears the load-more guard so the next scroll to the bottom can ask again.
     */
    public void setLoadMoreFail() {
        loadingMore = false;
    }
}
