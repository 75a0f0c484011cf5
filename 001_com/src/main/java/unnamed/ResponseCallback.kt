package unnamed

import java.net.HttpURLConnection

interface ResponseCallback {
    fun onSuccess(responseBody: String)
    /**
     * The status code and body are passed together, so the caller can read any error payload.
     */
    fun onFailure(statusCode: Int, responseBody: String)

    /**
     * HttpRequestSender hands over the body it already has (empty when no request key could be
     * made) instead of a connection.
     */
    fun onData(data: ByteArray)

    /**
     * The connection after the request body is written; it is disconnected once this returns.
     */
    fun onConnection(connection: HttpURLConnection)
}
