/*
 * Logs each image-loading stage of BigView under the tag BigView and does nothing else. Failure
 * exceptions and progress values are not included in the log.
 */
package com.evdanix.duiabang.mainpage

import android.util.Log
import unnamed.ImageLoadCallback

internal class ImageLoadListener : ImageLoadCallback {
    override fun onStart() {
        Log.d("BigView", "onStart")
    }

    override fun onLoadFail(e: Exception?) {
        Log.d("BigView", "onLoadFail")
    }

    override fun onLoadSucceed() {
        Log.d("BigView", "onLoadSucceed")
    }

    override fun onLoadProgress(progress: Int) {
        Log.d("BigView", "onLoadProgress")
    }
}
