package com.dravator.rmcb.work.network.params

/** Copies a manuscript into a new draft. */
class CopyParams(val id: String)
