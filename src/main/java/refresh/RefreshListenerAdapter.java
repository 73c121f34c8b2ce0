/*
 * Forwards TwinklingRefreshLayout's refresh and load-more callbacks to a RefreshListener and drops
 * the layout argument. The superclass has this class's simple name, so it is written with its
 * qualified name.
 */
package refresh;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/** Hands the refresh layout's pulls to a screen's RefreshListener. */
public class RefreshListenerAdapter extends com.lcodecore.tkrefreshlayout.RefreshListenerAdapter {
    /**
     * Must be non-null, because each callback calls it without a check.
     */
    private final RefreshListener listener;

    public RefreshListenerAdapter(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        listener.onRefresh();
    }

    @Override
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        listener.onLoadMore();
    }
}
