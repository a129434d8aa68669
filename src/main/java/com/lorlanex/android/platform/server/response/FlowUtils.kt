/*
 * Runs a suspending call on the IO dispatcher inside a one-element flow and reports the outcome
 * through callbacks in the collector's context. Both functions call the optional loading callback
 * with true before the call and with false on completion, including after a failure. netFlow also
 * splits the NetworkResponse into its data or a ServerException built from its status.
 */
package com.lorlanex.android.platform.server.response

import errors.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * 在 IO 线程执行业务请求，并回调结果与加载状态
 */
suspend fun <T> commonFlow(biz: suspend () -> T,
                           onSuccess: (T?) -> Unit,
                           onFailure: (Throwable) -> Unit,
                           showLoading: ((Boolean) -> Unit)? = null) {
    flow {
        emit(biz())
    }.flowOn(Dispatchers.IO)
        .onStart { showLoading?.invoke(true) }
        .catch { onFailure(it) }
        .onCompletion { showLoading?.invoke(false) }
        .collect {
            // This runs after catch in the chain, so an exception thrown by onSuccess here is not
            // passed to onFailure.
            onSuccess(it)
        }
}

/**
 * 请求网络
 */
suspend fun <T> netFlow(netRequest: NetworkRequest<T>,
                        onSuccess: (T?) -> Unit,
                        onFailure: (Throwable) -> Unit,
                        showLoading: ((Boolean) -> Unit)? = null) {
    flow {
        emit(netRequest())
    }.flowOn(Dispatchers.IO)
        .onStart { showLoading?.invoke(true) }
        .catch { onFailure(it) }
        .onCompletion { showLoading?.invoke(false) }
        .collect { response ->
            if (response.isSuccessful()) {
                onSuccess(response.data)
            } else {
                onFailure(ServerException(response.getMessage()))
            }
        }
}
