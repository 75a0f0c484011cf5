/*
 * Handles a broadcast that carries a notice id, loads the matching message through
 * JpushMessageManager.getDateById and passes it to ImportantNoticeJumper to perform the jump.
 */
package com.evdanix.duiabang.importantnotice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evdanix.duiba.base_core.kt.ext.toLongNoException
import com.evdanix.notice.utils.JpushMessageManager
import com.tencent.mars.xlog.Log

/**
 * 重要通知通用接收器
 */
class ImportantNoticeReceive : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        Log.d("ImportantNoticeReceive","onReceive")
        val noticeId = intent?.getStringExtra("notice_id")
        Log.d("ImportantNoticeReceive","onReceive notice_id = $noticeId")
        // If the intent is null or has no notice_id extra, noticeId is null and the receiver does
        // nothing beyond logging.
        noticeId?.run {
            val msg = JpushMessageManager.getInstance()
                .getDateById(context,this.toLongNoException())
            ImportantNoticeJumper().importantNoticeReceiveJump(context,msg)
        }

    }
}
