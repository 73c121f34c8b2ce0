package com.dravator.basic.dao.logic.subscribe;

/** The error tag of the all user-video list request. */
public final class ObtainAllPaiLogic {
    private ObtainAllPaiLogic() {
    }
}
