package com.dravator.basic.dao.model.params.live;

/** The page a live comment list belongs to. */
public class LiveCommentListParams {
    public static final int TRAIN_CENTER = 2;
}
