/*
 * Callbacks the refreshing list calls for a pull at the top and for reaching the bottom.
 */
package com.lanlevan.tunerradioplus.ui.widget.refreshrecyclerview.callback;

public interface PullToRefreshListener {
    void onRefresh();

    void onLoadMore();
}
