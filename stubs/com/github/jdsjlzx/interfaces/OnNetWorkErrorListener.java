/* Stand-in for LRecyclerView (not served): a list's callback. */
package com.github.jdsjlzx.interfaces;

public interface OnNetWorkErrorListener {
    void reload();
}
