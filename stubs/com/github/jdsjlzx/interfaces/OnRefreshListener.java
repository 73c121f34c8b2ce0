/* Stand-in for LRecyclerView (not served): a list's callback. */
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
