/*
 * Wraps a payment Result with an optional message. SUCCESS and ONGOING are shared instances with
 * no message, while error and failed build new instances that carry one.
 */
package com.android.duia.courses.model

data class PayResult(val result: Result, val message: String? = null) {
    companion object {
        val SUCCESS = PayResult(Result.SUCCESS)
        val ONGOING = PayResult(Result.ONGOING)
        fun error(message: String?) = PayResult(
                Result.ERROR,
                message
        )

        fun failed(message: String?) = PayResult(
                Result.FAILED,
                message
        )
    }
}
