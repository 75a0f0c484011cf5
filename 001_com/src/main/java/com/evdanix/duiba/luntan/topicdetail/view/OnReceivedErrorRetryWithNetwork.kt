/*
 * Retry handler that checks connectivity first. It always dismisses the empty view, reloads the
 * activity's stored failed link and then clears it. The loading image and animation appear only
 * when NetWorkUtils reports a connection.
 */
package com.evdanix.duiba.luntan.topicdetail.view

import android.view.View
import android.widget.ImageView
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.luntan.R
import com.evdanix.library.duia_utils.NetWorkUtils
import com.tencent.smtt.sdk.WebView

internal class OnReceivedErrorRetryWithNetwork(private val activity: TopicDetailActivity,
                                    private val view: WebView?): (BaseSubstituteEnum) -> Unit {
    override fun invoke(it: BaseSubstituteEnum) {
        activity.dismissEmpty()
        //点击重试
        if (NetWorkUtils.hasNetWorkConection(activity.applicationContext)) {
            val imgv = activity.findViewById<ImageView>(R.id.loading_imgv)
            imgv.visibility = View.VISIBLE
            activity.mAniDraw?.start()
        }
        // If the WebView is null, nothing reloads, yet the next line still clears the link.
        view?.loadUrl(activity.mLoadFailLink)
        activity.mLoadFailLink = null
    }
}
