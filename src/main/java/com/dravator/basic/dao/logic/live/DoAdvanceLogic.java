package com.dravator.basic.dao.logic.live;

/** The error tag of a failed DoAdvance request. */
public final class DoAdvanceLogic {
    private DoAdvanceLogic() {
    }
}
