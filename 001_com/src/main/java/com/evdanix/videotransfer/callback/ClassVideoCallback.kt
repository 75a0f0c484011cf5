/*
 * Single-method callback delivering a nullable JSON string, video progress, sign and step values.
 */
package com.evdanix.videotransfer.callback

interface ClassVideoCallback {
    fun onTongjiV1Listener(customJson: String?, videoProgress: Long, beginSign: Int, step: Int)
}
