/*
 * Lists the four payment states that PayResult carries, from ongoing to error.
 */
package com.android.duia.courses.model

enum class Result {
    ONGOING,
    SUCCESS,
    FAILED,
    ERROR
}
