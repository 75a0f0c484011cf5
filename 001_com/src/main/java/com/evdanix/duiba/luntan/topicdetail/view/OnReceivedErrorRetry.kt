/*
 * Retry handler, passed as a function of BaseSubstituteEnum that ignores its argument. When
 * invoked, it hides the activity's empty view, shows the loading image and starts its animation.
 * It then reloads the activity's stored failed link in the WebView and clears that link.
 */
package com.evdanix.duiba.luntan.topicdetail.view

import android.view.View
import android.widget.ImageView
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.luntan.R
import com.tencent.smtt.sdk.WebView

internal class OnReceivedErrorRetry(private val activity: TopicDetailActivity,
                                    private val view: WebView?): (BaseSubstituteEnum) -> Unit {
    override fun invoke(it: BaseSubstituteEnum) {
        //点击重试
        activity.dismissEmpty()
        val imgv = activity.findViewById<ImageView>(R.id.loading_imgv)
        imgv.visibility = View.VISIBLE
        activity.mAniDraw?.start()
        view?.loadUrl(activity.mLoadFailLink)
        // Cleared after the reload call, so a later retry has no link to load unless one is stored
        // again.
        activity.mLoadFailLink = null
    }
}
