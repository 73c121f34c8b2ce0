package refresh;

/** A list screen's pull handlers. */
public interface RefreshListener {
    void onRefresh();

    void onLoadMore();
}
