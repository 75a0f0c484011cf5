package com.android.duia.courses.net

/**
 * The state of a list request as the view models publish it: its [status] and, for a failure, the error message.
 */
data class NetworkState(val status: Status, val msg: String? = null) {
    companion object {
        val LOADED = NetworkState(Status.SUCCESS)
        val LOADING = NetworkState(Status.LOADING)
        fun error(msg: String?) = NetworkState(Status.FAILED, msg)
    }
}
