/*
 * Reports an upload's outcome: either a thrown error or completion with a success flag.
 */
package com.evdanix.videotransfer.callback

interface UploadCallback {

    fun onError(e: Throwable)

    fun onCompleted(isSuccess: Boolean)

}
