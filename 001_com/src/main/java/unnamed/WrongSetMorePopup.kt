/*
 * A full-screen popup menu on the wrong-question screen, with three actions: clear, toggle
 * auto-removal of answered-right questions, and export. Each action calls back into the owning
 * activity and then dismisses the popup. The "remove when right" state lives in the
 * "qbank-setting" store under QBANK_NO_REMOVE: 0 means answered-right questions are removed, 1
 * means they are kept. The icon is refreshed from that store on every show and after every toggle.
 * A one-time guide overlay is shown the first time the popup is built.
 */
package unnamed

import com.blankj.utilcode.util.ScreenUtils
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.qbank.R
import com.evdanix.qbank.ui.wrongset.QbankWrongTopicSetActivity
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class WrongSetMorePopup(
    private val wrongActivity: QbankWrongTopicSetActivity
) : PopupWindow(wrongActivity) {
    /**
     * Inflated once and reused for every show.
     */
    private val conentView: View = View.inflate(wrongActivity, R.layout.nqbank_wrong_more_popupwindow, null)

    /**
     * Initializers run in source order, so the content view is set here before the child lookups
     * below read from conentView.
     */
    init {
        contentView = conentView
    }

    private val clearView = conentView.findViewById<ConstraintLayout>(R.id.qbank_cl_more_wrong_clear)
    private val rightRemoveView = conentView.findViewById<ConstraintLayout>(R.id.qbank_cl_more_wrong_right_remove)
    private val exportView = conentView.findViewById<ConstraintLayout>(R.id.qbank_cl_more_wrong_export)
    private val rightRemoveStateIcon =
        conentView.findViewById<ImageView>(R.id.qbank_iv_more_wrong_right_remove_state)
    private val guideView = conentView.findViewById<RelativeLayout>(R.id.nqbank_rl_guide_wrong_right_remove)

    /**
     * A transparent background is set, and the window fills the whole screen, so taps outside the
     * menu land on the root view, whose click handler dismisses the popup.
     */
    init {
        isFocusable = true
        isOutsideTouchable = true
        update()
        // 设置弹出窗体的背景
        val dw = ColorDrawable(0x00)
        setBackgroundDrawable(dw)
        width = ConstraintLayout.LayoutParams.MATCH_PARENT
        height = ConstraintLayout.LayoutParams.MATCH_PARENT

        // Show the guide only once: the flag is written as true before the guide becomes visible,
        // so later popups skip it.
        val isShowWrongRightRemoveGuide = SettingsStore.getInstance("qbank-setting")
            .getBoolean("QBANK_IS_SHOW_WRONG_RIGHT_REMOVE_GUIDE", false)

        if (!isShowWrongRightRemoveGuide) {
            SettingsStore.getInstance("qbank-setting")
                .put("QBANK_IS_SHOW_WRONG_RIGHT_REMOVE_GUIDE", true)
            guideView.visibility = View.VISIBLE
        }

        initListener()
    }

    /**
     * Returns a screen position that right-aligns the popup and places it below the anchor, or
     * above it when there is too little room below. Example: screen height 2000, anchor top at
     * 1800 with height 100, popup height 300; the space below is 100, which is less than 300, so y
     * = 1800 - 300 = 1500.
     */
    private fun calculatePopWindowPos(
        anchorView: View,
        contentView: View
    ): IntArray {
        val windowPos = IntArray(2)
        val anchorLoc = IntArray(2)
        anchorView.getLocationOnScreen(anchorLoc)
        val anchorHeight = anchorView.height
        val screenHeight = ScreenUtils.getScreenHeight()
        val screenWidth = ScreenUtils.getScreenWidth()
        // Measures with unspecified size, so the popup reports its natural width and height.
        contentView.measure(0, 0)
        val popHeight = contentView.measuredHeight
        val popWidth = contentView.measuredWidth
        // 锚点下方空间不足时向上弹出
        val isNeedShowUp =
            screenHeight - (anchorLoc[1] + anchorHeight) < popHeight
        if (isNeedShowUp) {
            windowPos[0] = screenWidth - popWidth
            windowPos[1] = anchorLoc[1] - popHeight
        } else {
            windowPos[0] = screenWidth - popWidth
            windowPos[1] = anchorLoc[1] + anchorHeight
        }
        return windowPos
    }

    private fun initListener() {
        // throttleFirst ignores repeat clicks within 2 seconds, so one tap can't fire an action
        // twice.
        RxView.clicks(clearView).throttleFirst(2L, TimeUnit.SECONDS).subscribe {
            onClear()
            dismiss()
        }

        RxView.clicks(rightRemoveView).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            onRightRemove()
            dismiss()
        }
        RxView.clicks(exportView).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            onExport()
            dismiss()
        }
        // The root fills the screen, so tapping the empty area around the menu closes it.
        RxView.clicks(conentView).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            dismiss()
        }
        RxView.clicks(guideView).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            guideView.visibility = View.GONE
        }
    }

    private fun onClear() {
        wrongActivity.clearWrong()
    }

    private fun onExport() {
        wrongActivity.export()
    }

    /**
     * Flips the stored value between 0 and 1. The toast describes the new state: leaving 0 means
     * answered-right questions are now kept.
     */
    private fun onRightRemove() {
        val noRemove = SettingsStore.getInstance("qbank-setting").getInt("QBANK_NO_REMOVE", 0)
        val newNoRemove = if (noRemove == 0) {
            1
        } else {
            0
        }
        SettingsStore.getInstance("qbank-setting").put("QBANK_NO_REMOVE", newNoRemove)
        wrongActivity.showToast(if (noRemove == 0) "取消答对移除，会自动保留答对的错题" else "开启答对移除，会自动移除答对的错题")
        refreshRightRemoveUI()
    }

    /**
     * Any stored value other than 0 or 1 leaves the icon as it is.
     */
    private fun refreshRightRemoveUI() {
        val noRemove = SettingsStore.getInstance("qbank-setting").getInt("QBANK_NO_REMOVE", 0)
        when (noRemove) {
            0 -> rightRemoveStateIcon.setImageResource(R.drawable.nqbank_wrong_right_remove_select)
            1 -> rightRemoveStateIcon.setImageResource(R.drawable.nqbank_wrong_right_remove_unselect)
        }
    }

    /**
     * Acts as a toggle: it shows the popup when hidden and dismisses it when already shown. The
     * export row's visibility and the toggle icon are set before each show.
     */
    fun showPopupWindow(
        parent: View,
        isShowExport: Boolean
    ) {
        if (!isShowing) {
            if (isShowExport) {
                exportView.visibility = View.VISIBLE
            } else {
                exportView.visibility = View.GONE
            }
            refreshRightRemoveUI()
            val posInfo = calculatePopWindowPos(parent, conentView)
            val margin: Int = DensityUtils.dp2px(5f)
            posInfo[0] -= margin
            // Shown at the window origin, which the full-screen size covers.
            showAtLocation(parent, Gravity.TOP or Gravity.START, 0, 0)
        } else {
            dismiss()
        }
    }
}
