package refresh;

/** A list screen's pull-down (first page again) and load-more (next page). */
public interface RefreshListener {
    void onRefresh();

    void onLoadMore();
}
