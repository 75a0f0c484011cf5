/*
 * Finishes a Fresco head-image load for ShowAndEditPersonHeadActivity. When the final image is
 * set, it looks up the activity's zoomable photo view and passes the image info and the completed
 * avatar URL to loadSuccsess, which sizes the view and turns on long-press saving.
 */
package com.evdanix.duiabang.mainpage.mine.personInfo.head

import android.graphics.drawable.Animatable

import com.evdanix.duiabang.R
import com.evdanix.duiba.base_core.api.xlog.XlogApi
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.duiabang_core.view.PhotoVraiewDraweeview.PhotoDraweeView
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo

class PersonHeadImageListener//传activity，主要是为了刷新imageview
constructor(private val activity: ShowAndEditPersonHeadActivity?) : BaseControllerListener<ImageInfo>() {

    override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
        super.onFinalImageSet(id, imageInfo, animatable)
        // The constructor accepts a null activity, but this callback dereferences it with !! and
        // so requires one.
        val imageView = activity!!.findViewById<PhotoDraweeView>(R.id.activity_mine_personhead_head_pdv)
        activity.loadSuccsess(imageInfo, imageView, HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(activity.user.picUrl))
        XlogApi.d(activity.logTag, "加载头像图片失败")
    }
}
