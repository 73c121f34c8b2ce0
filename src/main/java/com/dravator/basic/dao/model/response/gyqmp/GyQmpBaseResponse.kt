package com.dravator.basic.dao.model.response.gyqmp

/** The backend's answer: code "200" is success, message tells why not, data is the payload. */
open class GyQmpBaseResponse<T> {
    var code: String? = null
    var message: String? = null
    var data: T? = null

    val isSuccess: Boolean
        get() = "200" == code
}
