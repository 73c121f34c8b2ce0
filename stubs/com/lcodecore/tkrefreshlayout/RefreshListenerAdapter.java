/* Stand-in for TwinklingRefreshLayout's RefreshListenerAdapter (tkrefreshlayout, not served): the pull callbacks. */
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
