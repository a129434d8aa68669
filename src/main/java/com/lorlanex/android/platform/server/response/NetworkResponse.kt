/*
 * Models the server's JSON envelope, which Gson fills into data and status, and treats only a
 * status code of 0 as success.
 */
package com.lorlanex.android.platform.server.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.lorlanex.android.platform.server.entity.Status
import errors.ServerException

@Keep
class NetworkResponse<T> {
    @SerializedName("data")
    var data: T? = null

    @SerializedName("status")
    var status: Status? = null

    fun isSuccessful(): Boolean {
        return status != null && status?.code == 0
    }

    fun getMessage(): String {
        var msg = "unknown error!"
        // A status with msg "timeout" and code 5 yields "timeout(5)", while a missing status keeps
        // the fallback text.
        if (null != status) msg = "${status!!.msg}(${status!!.code})"
        return msg
    }
}

/**
 * 泛型请求
 */
typealias NetworkRequest<T> = suspend () -> NetworkResponse<T>

/**
 * 判断结果
 */
fun <T> NetworkResponse<T>.toResult(onSuccess: (T?) -> Unit, onBizFailure: (Throwable) -> Unit) {
    if (isSuccessful()) {
        onSuccess(data)
    } else {
        onBizFailure(ServerException(getMessage()))
    }
}
