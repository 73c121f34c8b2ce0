package com.dravator.basic.core.base;

/** A page that reloads when its host asks. */
public interface Refreshable {
    void refresh();
}
