/*
 * Renders a layout off-screen into a bitmap and saves it. Both suspend functions inflate layoutId
 * without a parent, let fillAction populate it, lay it out at screen size, run loadAction, suspend
 * 300 ms, then capture the view. save2Local returns what PicFileUtils.save2Local gives back, while
 * save2Pic writes to the picture directory and shows a toast.
 */
package com.evdanix.mock.utils

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import com.blankj.utilcode.util.ToastUtils
import com.evdanix.video.utils.PicFileUtils
import kotlinx.coroutines.delay
import unnamed.CommonUtils2
import unnamed.ViewLayoutUtils

internal suspend fun save2Local(
    context: Context, @LayoutRes layoutId: Int,
    fillAction: ((View) -> Unit)? = null, loadAction: ((View) -> Unit)? = null
): String? {
    val view = View.inflate(context, layoutId, null)
    fillAction?.invoke(view)
    ViewLayoutUtils.layoutView(
        view,
        CommonUtils2.getScreenWidth(),
        CommonUtils2.getScreenHeight()
    )
    loadAction?.invoke(view)
    delay(300)
    val bitmap = ViewLayoutUtils.loadBitmapFromView(view)
    return PicFileUtils.save2Local(context, bitmap)
}

internal suspend fun save2Pic(
    context: Context, @LayoutRes layoutId: Int, toastPre: String = "",
    fillAction: ((View) -> Unit)? = null, loadAction: ((View) -> Unit)? = null
) {
    val view = View.inflate(context, layoutId, null)
    fillAction?.invoke(view)
    ViewLayoutUtils.layoutView(
        view,
        CommonUtils2.getScreenWidth(),
        CommonUtils2.getScreenHeight()
    )
    loadAction?.invoke(view)
    delay(300)
    val bitmap = ViewLayoutUtils.loadBitmapFromView(view)
    // A null result from saveToPicDir counts as failure, and toastPre is prefixed to either
    // message.
    if (PicFileUtils.saveToPicDir(context, bitmap) != null) {
        ToastUtils.showShort("${toastPre}已保存至相册")
    } else ToastUtils.showShort("${toastPre}保存失败")
}
