package com.evdanix.duiabang.importantnotice

import android.app.Activity
import android.content.Context
import com.evdanix.duiabang.application.BangApplication
import com.evdanix.duiba.duiabang_core.bean.HottestAdvertiseInfo
import com.evdanix.notice.model.JpushMessageEntity
import unnamed.mineFragmentAdvToDetail

/**
 * Opens what an important notice points to (ImportantNoticeReceive, after a tap in the notice list). A notice
 * carries the fields of an advert (type, content, picture, title, mini-program id), so it opens as an advert of its
 * type does (mineFragmentAdvToDetail), over the screen in front.
 */
class ImportantNoticeJumper {

    fun importantNoticeReceiveJump(context: Context, msg: JpushMessageEntity?) {
        if (msg == null) {
            return
        }
        val activity = context as? Activity ?: BangApplication.mResumedTopActivity?.get() ?: return
        mineFragmentAdvToDetail(activity, HottestAdvertiseInfo(
                id = msg.id?.toInt() ?: 0,
                groupId = 0,
                adType = msg.type,
                adImgUrl = msg.image ?: "",
                adVal = msg.typeContent ?: "",
                slogan = msg.title,
                sort = "",
                creator = "",
                createTime = msg.publishTime.toString(),
                originalId = msg.originalId,
                title = msg.title))
    }
}
