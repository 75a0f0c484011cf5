/*
 * Receives the result of a JavaScript evaluation through the WebView's ValueCallback and only logs
 * it at error level under TopicDetailActivity's tag.
 */
package com.evdanix.duiba.luntan.topicdetail.view

import com.tencent.mars.xlog.Log
import com.tencent.smtt.sdk.ValueCallback

/**
 * 暂停正在播放的语音后的回调
 */

internal class PauseAudioCallback :
        ValueCallback<String> {
    /**
     * A null value is logged as the text "null".
     */
    override fun onReceiveValue(value: String?) {
        Log.e(TopicDetailActivity.TAG,"onPause 需要暂停正在播放的语音 evaluateJavascript detailDiantaiAudioStopClickJs() "+value)
    }
}
