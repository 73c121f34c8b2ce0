package listener;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/** Hands a TwinklingRefreshLayout's refresh and load-more to a RefreshListener. */
public class RefreshListenerAdapter extends com.lcodecore.tkrefreshlayout.RefreshListenerAdapter {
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
