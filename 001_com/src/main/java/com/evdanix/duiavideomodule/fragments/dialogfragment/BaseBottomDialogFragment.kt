/*
 * Sizes and positions a Material bottom-sheet dialog each time it starts. onStart anchors the
 * window to the bottom and applies the subclass's outside-touch rule, then resizes the sheet
 * container to getDialogHeight, clears its background and sets the collapsed peek height from
 * getPeekHeight. Subclasses must answer canCanceledOnTouchOutside and may override either height.
 */
package com.evdanix.duiavideomodule.fragments.dialogfragment

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.evdanix.duiavideomodule.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomDialogFragment : BottomSheetDialogFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // In onStart the dialog and its window already exist; context!! throws if the fragment is
        // detached.
        val dialogHeight = getDialogHeight(context!!)
        dialog?.setCanceledOnTouchOutside(canCanceledOnTouchOutside())
        dialog?.window!!.setGravity(Gravity.BOTTOM)       //设置dialog显示在屏幕的底部
        // BottomSheetDialog hosts the content in its design_bottom_sheet container, so the sheet's
        // height is set on that view, not on the window.
        val rootView = (dialog as BottomSheetDialog).window!!.findViewById<View>(R.id.design_bottom_sheet)
        val layoutParams = rootView.layoutParams
        layoutParams.height = dialogHeight
        rootView.layoutParams = layoutParams
        rootView.setBackgroundResource(R.color.transparent)
        val bottomSheetBehavior = BottomSheetBehavior.from(rootView)
        bottomSheetBehavior.peekHeight = getPeekHeight()

    }

    /**
     * 是否可以点击外部遮罩取消掉
     */
    abstract fun canCanceledOnTouchOutside(): Boolean


    /**
     * Default peek is 70% of display height: a 2000 px display gives 1400 px.
     */
    open fun getPeekHeight(): Int {
        val screenHeight = getScreenHeight(context!!)
        return (screenHeight * 0.7).toInt()
    }

    protected fun getScreenHeight(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return wm.defaultDisplay.height
    }

    /**
     * 获取dialog 展示的高度
     * 子类可以重写此方法 返回自己所需要的高度
     */
    open fun getDialogHeight(context: Context): Int {
        // Default height is 60% of heightPixels: 2000 px gives 1200 px.
        return (context.resources.displayMetrics.heightPixels * 0.6).toInt()
    }


}
