/*
 * Reports a method's outcome by name: either success, or the exception it raised.
 */
package unnamed

interface MethodCallback {
    fun onSuccess(methodName: String)
    fun onException(methodName: String, exception: java.lang.Exception)
}
