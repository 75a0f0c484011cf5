package com.android.duia.courses.net

/**
 * The state of a list request: still loading, answered, or failed (the fragments show the error page).
 */
enum class Status {
    LOADING,
    SUCCESS,
    FAILED
}
