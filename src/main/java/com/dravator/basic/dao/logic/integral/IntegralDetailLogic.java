package com.dravator.basic.dao.logic.integral;

/** The error tag of a failed points history request. */
public final class IntegralDetailLogic {
    private IntegralDetailLogic() {
    }
}
