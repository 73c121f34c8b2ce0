package listener;

/** A list screen's pull-down refresh and pull-up load-more. */
public interface RefreshListener {
    void onLoadMore();

    void onRefresh();
}
