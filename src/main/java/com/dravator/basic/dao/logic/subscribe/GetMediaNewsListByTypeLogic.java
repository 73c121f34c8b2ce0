package com.dravator.basic.dao.logic.subscribe;

/** The error tag of a media's content list request. */
public final class GetMediaNewsListByTypeLogic {
    private GetMediaNewsListByTypeLogic() {
    }
}
