package com.dravator.basic.dao.wrapper;

/** A screen that a presenter answers: errors come with the text for the user last. */
public interface BaseView<P> {
    void setPresenter(P presenter);

    void handleError(boolean networkError, String errorType, int errorCode, String msg);
}
