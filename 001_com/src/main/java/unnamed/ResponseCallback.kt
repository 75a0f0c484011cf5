package unnamed

interface ResponseCallback {
    fun onSuccess(responseBody: String)
    /**
     * The status code and body are passed together, so the caller can read any error payload.
     */
    fun onFailure(statusCode: Int, responseBody: String)
}
