package com.mivivio.utils

/** Result of an [ApiRequestTask]: the response body, or why the request failed. */
interface ApiCallback {
    fun onSuccess(data: String)
    fun onFailure(errorMessage: String)
}
