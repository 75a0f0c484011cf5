/*
 * Renders a layout resource off-screen into a bitmap and stores it. Each function inflates the
 * layout without a parent, lets the caller fill it, lays it out at screen width and height, lets
 * the caller start loading, waits 300 ms, then captures the view. save2Local returns what
 * VideoFileUtils.save2Local returns, while save2Pic reports the outcome with a toast.
 */
package com.evdanix.duiavideomodule.utils

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.annotation.LayoutRes
import com.blankj.utilcode.util.ToastUtils
import com.evdanix.video.utils.VideoFileUtils
import kotlinx.coroutines.delay
import unnamed.CommonUtils2
import unnamed.ViewLayoutUtils

//快捷组装
suspend fun save2Local(
    context:Context,
    @LayoutRes layoutId:Int,
    fillAction:((View)->Unit)? = null,
    loadAction:((View)->Unit)? = null
) = View.inflate(context,layoutId,null).run{
    // Filling runs before layout so the measured sizes reflect the filled content.
    fillAction?.invoke(this)
    ViewLayoutUtils.layoutView(this, CommonUtils2.getScreenWidth(),CommonUtils2.getScreenHeight())
    loadAction?.invoke(this)
    // Suspends rather than blocks, giving work started by loadAction 300 ms before the capture.
    delay(300)
    val bitmap = ViewLayoutUtils.loadBitmapFromView(this)
    VideoFileUtils.save2Local(context,bitmap)
}

suspend fun save2Pic(
    context:Context,
    @LayoutRes layoutId:Int,
    toastPre:String = "",
    fillAction:((View)->Unit)? = null,
    loadAction:((View)->Unit)? = null
) = View.inflate(context,layoutId,null).run{
    fillAction?.invoke(this)
    ViewLayoutUtils.layoutView(this, CommonUtils2.getScreenWidth(),CommonUtils2.getScreenHeight())
    loadAction?.invoke(this)
    delay(300)
    val bitmap = ViewLayoutUtils.loadBitmapFromView(this)
    // A non-null result counts as success; toastPre is prefixed to either message, and with the
    // default it adds nothing.
    if(VideoFileUtils.saveToPicDir(context,bitmap) != null){
        ToastUtils.showShort("${toastPre}已保存至相册")
    }else{
        ToastUtils.showShort("${toastPre}保存失败")
    }
}
