package com.dravator.basic.common.base

/** The backend's plain answer (status and msg), the same as CommonResponse. */
typealias BaseResponse = CommonResponse
