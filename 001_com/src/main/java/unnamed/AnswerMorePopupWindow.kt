/*
 * Shows a "more" menu for the answer screen as a focusable popup, right-aligned to the screen and
 * placed above or below an anchor view, with entries for sharing, a calculator, error reporting,
 * three font sizes and a day/night toggle. showPopupWindow must run before any entry is used,
 * because it stores the title, paper source and mode that the click handlers read. Every entry's
 * clicks pass through RxView with throttleFirst, so repeat taps within one or two seconds are
 * dropped. A font-size change rescales tagged TextViews across the activity's window in place and
 * saves the choice in the qbank-setting store, which fontSize reads back to highlight the current
 * size.
 */
package unnamed

import com.blankj.utilcode.util.ScreenUtils
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.bean.event.DayNightEntity
import com.evdanix.qbank.ui.answer.QbankAnswerActivity
import com.evdanix.qbank.view.calculator.CalcDialog
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

class AnswerMorePopupWindow(answerActivity: QbankAnswerActivity) : PopupWindow(answerActivity) {
    /**
     * Set on each showPopupWindow call and read with !! by onShare, onJiuCuo and onDayNight, so it
     * must be set before any of them runs.
     */
    private var title: TitleEntity? = null
    /**
     * onJiuCuo reads this: sources 1, 9 and 18 report subject 0, and -101, -100 and 18 replace the
     * user paper id.
     */
    private var paperSource: Int = 0
    private var paperMode: Int = 0

    private val activity: QbankAnswerActivity
    private val contentView: View
    private val shareLayout: ConstraintLayout
    private val calculatorLayout: ConstraintLayout
    private val errorLayout: ConstraintLayout
    private val sizeSmallText: TextView
    private val sizeMediumText: TextView
    private val sizeLargeText: TextView
    private val dayNightIcon: ImageView

    init {
        this.activity = answerActivity

        contentView = View.inflate(answerActivity, R.layout.nqbank_answer_more_popupwindow, null)
        setContentView(contentView)
        shareLayout = contentView.findViewById(R.id.qbank_cl_answer_more_share)
        calculatorLayout = contentView.findViewById(R.id.qbank_cl_answer_more_calculator)
        errorLayout = contentView.findViewById(R.id.qbank_cl_answer_more_jiucuo)
        sizeSmallText = contentView.findViewById(R.id.qbank_tv_answer_more_size_s)
        sizeMediumText = contentView.findViewById(R.id.qbank_tv_answer_more_size_m)
        sizeLargeText = contentView.findViewById(R.id.qbank_tv_answer_more_size_l)
        dayNightIcon = contentView.findViewById(R.id.qbank_iv_answer_more_day_nigth)

        isFocusable = true
        isOutsideTouchable = true
        update()
        // Color 0 is fully transparent, so the layout's own background shows through.
        setBackgroundDrawable(ColorDrawable(0))
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        initListener()
    }


    /**
     * Returns the popup's top-left screen position. It is flush with the right screen edge, and it
     * sits below the anchor unless the room under the anchor is less than the popup's height, in
     * which case it sits just above. Example: screen height 2000 with anchor top 1700 and anchor
     * height 100 leaves 200 px, so a 300 px popup opens at y = 1400.
     */
    private fun calculatePopWindowPos(anchorView: View, contentView: View): IntArray {
        val windowPos = IntArray(2)
        val anchorLoc = IntArray(2)
        // 获取锚点View在屏幕的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc)
        val anchorHeight = anchorView.height
        // 获取屏幕的高宽
        val screenHeight = ScreenUtils.getScreenHeight()
        val screenWidth = ScreenUtils.getScreenWidth()
        // UNSPECIFIED measurement yields the content's natural size before the window has laid it
        // out.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // 计算contentView的高宽
        val windowHeight = contentView.measuredHeight
        val windowWidth = contentView.measuredWidth
        // 判断需要向上弹出还是向下弹出显示
        val isNeedShowUp = screenHeight - anchorLoc[1] - anchorHeight < windowHeight
        if (isNeedShowUp) {
            windowPos[0] = screenWidth - windowWidth
            windowPos[1] = anchorLoc[1] - windowHeight
        } else {
            windowPos[0] = screenWidth - windowWidth
            windowPos[1] = anchorLoc[1] + anchorHeight
        }
        return windowPos
    }

    /**
     * Resets all three labels to the normal color, then highlights one: 1 marks small, 2 (the
     * default) marks medium, and any other stored value marks large.
     */
    private fun fontSize() {
        val fontSize = SettingsStore.getInstance("qbank-setting").getInt("QBANK_FONT_SIZE", 2)
        sizeSmallText.setTextColor(activity.getResources().getColor(R.color.nqbank_daynight_group24))
        sizeMediumText.setTextColor(activity.getResources().getColor(R.color.nqbank_daynight_group24))
        sizeLargeText.setTextColor(activity.getResources().getColor(R.color.nqbank_daynight_group24))
        when (fontSize) {
            1 -> {
                sizeSmallText.setTextColor(activity.getResources().getColor(R.color.nqbank_daynight_group6))
            }
            2 -> {
                sizeMediumText.setTextColor(activity.getResources().getColor(R.color.nqbank_daynight_group6))
            }
            else -> {
                sizeLargeText.setTextColor(activity.getResources().getColor(R.color.nqbank_daynight_group6))
            }
        }
    }

    /**
     * Walks the view tree depth-first and rescales every TextView tagged "fontSizeVariable". The
     * size is first divided back to the medium scale and then multiplied by the new factor: 0.8
     * for 1, 1.2 for 3, and unchanged for anything else. Example: 24 px at small becomes 30 px at
     * medium and 36 px at large.
     */
    private fun getChildViewsByTag(view: View, oldFontSize: Int, newFontSize: Int) {
        if (view is ViewGroup) {
            val viewGroup = view as ViewGroup?
            for (i in 0 until viewGroup!!.childCount) {
                val childView = viewGroup!!.getChildAt(i)
                if (childView is TextView) {
                    if ("fontSizeVariable" == childView.tag) {
                        var size = childView.getTextSize()
                        // 先还原到中号字体大小，再换算成目标大小
                        when (oldFontSize) {
                            1 -> {
                                size /= 0.8f
                            }
                            3 -> {
                                size /= 1.2f
                            }
                        }
                        when (newFontSize) {
                            1 -> {
                                size *= 0.8f
                            }
                            3 -> {
                                size *= 1.2f
                            }
                        }
                        // Pixels are used because getTextSize returns pixels; the default sp unit
                        // would apply display scaling a second time.
                        childView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
                    }
                }
                // Recurses on every child, including TextViews; a child that is not a ViewGroup
                // returns at once.
                getChildViewsByTag(childView, oldFontSize, newFontSize)
            }
        }
    }

    /**
     * Menu actions close the popup, while the size buttons leave it open so the highlight change
     * stays visible.
     */
    private fun initListener() {
        RxView.clicks(shareLayout).throttleFirst(2L, TimeUnit.SECONDS).subscribe {
            onShare()
            dismiss()
        }
        RxView.clicks(calculatorLayout).throttleFirst(2L, TimeUnit.SECONDS).subscribe {
            onCalculator()
            dismiss()
        }
        RxView.clicks(errorLayout).throttleFirst(2L, TimeUnit.SECONDS).subscribe {
            onJiuCuo()
            dismiss()
        }
        RxView.clicks(sizeSmallText).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            onFontSize(1)
        }
        RxView.clicks(sizeMediumText).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            onFontSize(2)
        }
        RxView.clicks(sizeLargeText).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            onFontSize(3)
        }
        RxView.clicks(dayNightIcon).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // Dismissed first, because onDayNight recreates the activity this popup is attached
            // to.
            dismiss()
            onDayNight()
        }
    }

    private fun onCalculator() {
        val calcDialog = CalcDialog()
        calcDialog.settings.expressionShown = true
        calcDialog.show(activity.supportFragmentManager, "calc_dialog")
    }

    /**
     * Toggles the skin and flags the view model for recreation. It then writes the current child
     * title id into the activity's intent, and also the current position when that id is negative;
     * recreate() keeps the same intent. A sticky DayNightEntity with the new skin type is posted
     * last, so subscribers that register after recreation still receive it.
     */
    private fun onDayNight() {
        activity.showProgressDialog()
        DayNightSkinManager.getInstance(activity).toggelSkin()
        activity.mViewModel.isReCreate = true
        activity.intent.putExtra("QBANK_JUMP_TITLE_ID", activity.mViewModel.getChildTitleByTitle(title!!).titleId)
        if (activity.mViewModel.getChildTitleByTitle(title!!).titleId < 0) {
            activity.intent.putExtra("QBANK_JUMP_POSITION", activity.mViewModel.currentPosition)
        }
        activity.dismissProgressDialog()
        activity.recreate()
        EventBus.getDefault().postSticky(DayNightEntity(DayNightSkinManager.getInstance(activity).skinType))
    }

    /**
     * Order matters here. The old size must be read before the new one is stored, because the
     * rescale needs both values to undo the old factor. fontSize() then reads the new value to
     * move the highlight. Choosing the current size again divides and multiplies by the same
     * factor, so sizes stay as they were.
     */
    private fun onFontSize(newFontSize: Int) {
        val decorView = activity.getWindow().getDecorView()
        val oldFontSize = SettingsStore.getInstance("qbank-setting").getInt("QBANK_FONT_SIZE", 2)
        activity.showProgressDialog()
        getChildViewsByTag(decorView, oldFontSize, newFontSize)
        SettingsStore.getInstance("qbank-setting").put("QBANK_FONT_SIZE", newFontSize)
        fontSize()
        activity.dismissProgressDialog()
    }

    /**
     * Opens the error report dialog only when a paper is loaded and the child title id is
     * positive; otherwise it shows a toast.
     */
    private fun onJiuCuo() {
        val paper = activity.mViewModel.mPaper
        val childTitleEntity = activity.mViewModel.getChildTitleByTitle(title!!)
        if (paper != null && childTitleEntity.titleId > 0) {
            // Sources 1, 18 and 9 report subject 0; every other source uses the app's subject id.
            val subjectId = if (paperSource == 1 || paperSource == 18 || paperSource == 9) {
                0
            } else {
                AppInfo.subjectId.toInt()
            }
            // The user paper id is replaced by a fixed string for sources -101, -100 and 18, and
            // becomes "0" when the paper has none.
            var userTestPaperId: String? = paper.userPaperId
            if (paperSource == -101) {
                userTestPaperId = "sc"
            } else if (paperSource == -100) {
                userTestPaperId = "ctxm"
            } else if (paperSource == 18) {
                userTestPaperId = "0"
            }
            if (userTestPaperId == null) {
                userTestPaperId = "0"
            }
            // Source 18 also sends "0" in place of the paper's id.
            ErrorReportDialog(activity).showUI(activity, activity, subjectId,
                    if (paperSource == 18) "0" else paper.id.toString(),
                    childTitleEntity.titleId.toInt(), AppInfo.appType, activity.mViewModel.getTitleIndex(childTitleEntity.titleId),
                    userTestPaperId)
        } else {
            Toast.makeText(activity, "请选择试题", Toast.LENGTH_SHORT).show();
        }
    }

    private fun onShare() {
        val childTitleEntity = activity.mViewModel.getChildTitleByTitle(title!!)
        val paper = activity.mViewModel.mPaper
        // A relative path whose query carries the subject, child title, user, SKU and paper name.
        // It is handed to the share helper under the SHARE_SOURCE_QBANK_ANSWER source.
        val url = "tiku/testPaper/testPaper?pageType=7&modelType=2&subId=" + AppInfo.subjectId +
                "&titleId=" + childTitleEntity?.titleId + "&userId=" + QbankUserInfo.userId + "&skuId=" + AppInfo.skuCode +
                "&titleName=" + paper?.name +
                "&skuName=" + AppInfo.skuName
        QbankShareHelper.getInstance().share(activity, "SHARE_SOURCE_QBANK_ANSWER", url)
    }

    /**
     * Works as a toggle. Every call stores the arguments and sets the calculator entry's
     * visibility; the popup is then shown if hidden, or dismissed if already showing.
     */
    fun showPopupWindow(parent: View, title: TitleEntity, paperSource: Int, paperMode: Int, isShowCalculator: Boolean) {
        this@AnswerMorePopupWindow.title = title
        this@AnswerMorePopupWindow.paperSource = paperSource
        this@AnswerMorePopupWindow.paperMode = paperMode
        if (isShowCalculator) {
            calculatorLayout.visibility = View.VISIBLE
        } else {
            calculatorLayout.visibility = View.GONE
        }
        if (!isShowing) {
            fontSize()
            val windowPos = calculatePopWindowPos(parent, contentView)
            val xOff = DensityUtils.dp2px(0f)
            windowPos[0] = windowPos[0] - xOff
            // TOP|START makes the computed coordinates absolute from the screen's top-left corner.
            showAtLocation(parent, Gravity.TOP or Gravity.START, windowPos[0], windowPos[1])
        } else {
            dismiss()
        }
    }

}
