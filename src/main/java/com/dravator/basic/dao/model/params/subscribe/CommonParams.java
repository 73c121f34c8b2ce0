package com.dravator.basic.dao.model.params.subscribe;

/** A call that needs only the caller (its session goes with every request). */
public class CommonParams {
}
