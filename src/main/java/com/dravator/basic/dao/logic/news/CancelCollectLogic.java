package com.dravator.basic.dao.logic.news;

/** The error tag of a failed cancel-collect request. */
public final class CancelCollectLogic {
    private CancelCollectLogic() {
    }
}
