/*
 * Logs the string that a JavaScript evaluation in the WebView returns, at error level under
 * TopicDetailActivity's tag, and does nothing else.
 */
package com.evdanix.duiba.luntan.topicdetail.view

import com.tencent.mars.xlog.Log
import com.tencent.smtt.sdk.ValueCallback

/**
 * 回复列表 回调
 */

internal class ReplyListCallback :
    ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        Log.e(TopicDetailActivity.TAG,"evaluateJavascript replyList() "+value)    }
}
