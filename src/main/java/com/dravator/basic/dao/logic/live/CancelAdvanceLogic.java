package com.dravator.basic.dao.logic.live;

/** The error tag of a failed CancelAdvance request. */
public final class CancelAdvanceLogic {
    private CancelAdvanceLogic() {
    }
}
