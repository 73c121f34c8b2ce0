package com.dravator.basic.dao.logic.record;

/** The error tag of a media account's own user-video list request. */
public final class GetMyPaipaiListLogic {
    private GetMyPaipaiListLogic() {
    }
}
