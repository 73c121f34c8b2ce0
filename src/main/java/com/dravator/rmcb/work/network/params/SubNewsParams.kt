package com.dravator.rmcb.work.network.params

/** Submits the manuscripts (comma-joined ids) for review at the given step. */
class SubNewsParams(val ids: String, val type: Int)
