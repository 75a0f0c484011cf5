/*
 * Callback delivering a typed result, or a failure without error details.
 */
package unnamed

interface ResultCallback<T> {
    fun onSuccess(data: T)
    fun onError()
}
