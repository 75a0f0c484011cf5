/*
 * Fills in the image parts of a share view: the user's avatar, loaded through Glide, and a QR code
 * that encodes a share URL for the course, chapter and video now playing.
 */
package com.evdanix.duiavideomodule

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.evdanix.duiavideomiddle.net.UrlManager
import com.evdanix.tool_core.view.CircleImageView

import kotlin.jvm.functions.Function1

import unnamed.QrCodeUtils
import unnamed.UserInfoHelper

/**
 * 保存分享的view
 * 图片相关
 * */
class SaveShareViewImageBinder(private val activity: DuiaVideoPlayerActivity) :
    Function1<View,Unit> {

    override fun invoke(rootView: View) {
        rootView.findViewById<CircleImageView>(R.id.iv_content_user_photo).apply {
            // Glide is bound to the view itself, so the load follows that view's lifecycle.
            Glide.with(this)
                .load(UserInfoHelper.getUserPic())
                .into(this)
        }
        rootView.findViewById<ImageView>(R.id.iv_share_qcode).apply {
            // The bitmap uses the ImageView's current width and height, which are 0 until the view
            // is laid out. With courseId 12, chapter 3 and lecture 45, the query becomes
            // ?id=12&chapter=3&lecture=45&is_vip_course=0&is_study=0&shareType=true, and a null
            // courseId is written as "null".
            setImageBitmap(
                QrCodeUtils.getQRCodeFromUrl(
                    UrlManager.shareWxUrlHost + "?id=${activity.videoData?.courseId}&chapter=${activity.playingChapterId}&lecture=${activity.playingVideoId}&is_vip_course=0&is_study=0&shareType=true",
                    width,
                    height
                )
            )
        }
    }
}
