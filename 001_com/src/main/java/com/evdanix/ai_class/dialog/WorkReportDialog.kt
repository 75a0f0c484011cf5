/*
 * Shows a bottom report dialog for a course: accuracy, totals and, when aiState is 1, a ViewPager2
 * of report pages with a page counter and a one-time swipe hint. Callers build it with getInstance
 * and open it with one of the public showDialog overloads, which store courseName, aiState and
 * either a ReportPopEntity or an AiInfoEntity list before showing. onActivityCreated reads those
 * fields to fill the view, so they must be set before show. Whether the hint has played is kept in
 * a preferences store, and GuideAnimListener shows, records and hides the hint view around its
 * animation.
 */
package com.evdanix.ai_class.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.evdanix.ai_class.R
import com.evdanix.ai_class.ui.aiclass.adapter.WorkReportAdapter
import com.evdanix.qbank_transfer.bean.AiInfoEntity
import com.evdanix.qbank_transfer.bean.ReportPopEntity
import com.evdanix.tool_core.helper.BaseDialogHelper
import kotlin.math.roundToInt
import com.evdanix.living_sdk.core.util.SPUtils as PrefsStore
import unnamed.ViewClickUtils

class WorkReportDialog : BaseDialogHelper() {
    var courseName: String? = null
    var reportPopEntity: ReportPopEntity? = null
    /**
     * Set only by the third showDialog overload; used as pager data when no ReportPopEntity is
     * given.
     */
    private var aiInfoList: List<AiInfoEntity>? = null
    /**
     * Only the value 1 builds the pager; any other value, null included, ends with the page
     * counter hidden.
     */
    var aiState: Int? = null
    var animator: ObjectAnimator? = null
    /**
     * With guideKey, names the preferences entry that records the hint has played;
     * GuideAnimListener reads guideKey through its dialog reference.
     */
    private val preferenceName = "spname_openbook"//配置名称
    private val guideKey = "isShowChapterReportGuide"//引导是否已展示

    companion object {
        /**
         * Sets back-press and outside-touch dismissal, bottom gravity, width and the window
         * animation style on each new instance.
         */
        fun getInstance(): WorkReportDialog {
            return WorkReportDialog().apply {
                setCanceledBack(true)
                setCanceledOnTouchOutside(true)
                setGravity(Gravity.BOTTOM)
                setWidth(1f)
                setAnimations(R.style.al_work_report_progressDialogAnim)
            }
        }
    }

    private fun showDialog(fragmentManager: FragmentManager, tag: String) {
        show(fragmentManager, tag)
    }

    override fun createView(context: Context?, inflater: LayoutInflater?, container: ViewGroup?): View? {
        return inflater?.inflate(R.layout.ai_dialog_work_report, container, false)
    }

    /**
     * Turns a percentage into a whole-number string without showing 0 for a positive value or 100
     * for one below 100: -3 gives "0", 0.4 gives "1", 50.5 gives "51", 98.7 gives "99", 100.0
     * gives "100"; NaN fails every comparison and gives "".
     */
    private fun mathAccuracy(str: Double): String {
        return if (str <= 0) "0" else if (str > 0.0 && str < 1.5) "1" else if (str >= 1.5 && str < 98.5) str.roundToInt().toString() else if (str >= 98.5 && str < 100.0) "99" else if (str >= 100.0) "100" else ""
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val ivClose = view?.findViewById<View>(R.id.work_report_close)

        ViewClickUtils.clicks(ivClose) {
            dismiss()
        }
        view?.findViewById<TextView>(R.id.work_report_title)?.text = courseName
        // The let block ends with an if statement, so it yields Unit and the run branch below
        // executes only when reportPopEntity is null.
        reportPopEntity?.let {
            view?.findViewById<TextView>(R.id.work_report_item_no_topic_tv)?.visibility = View.GONE
            view?.findViewById<ConstraintLayout>(R.id.work_report_item_no_topic_cl)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.work_report_item_right_num)?.text = mathAccuracy(it.correct)
            view?.findViewById<TextView>(R.id.work_report_item_total_topic)?.text = "共${it.count}道试题，答对"
            view?.findViewById<TextView>(R.id.work_report_item_total_right)?.text = "${it.rightCount}"
            // Builds the pager from pointInfos, which must be non-null here, then returns early so
            // the page counter stays visible; for any other aiState control falls to the final
            // line that hides it.
            if (aiState == 1) {
                if (it.pointInfos!!.size > 1) {
                    startAnim(view?.findViewById(R.id.work_report_guide)!!)
                }
                val vp = view?.findViewById<ViewPager2>(R.id.work_report_vp) ?: return
                vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    // The counter is 1-based: with three points, position 0 shows "1/3".
                    override fun onPageSelected(position: Int) {
                        view?.findViewById<TextView>(R.id.work_report_page_num)?.let { t ->
                            t.text = "${position + 1}/${reportPopEntity?.pointInfos?.size}"
                        }
                    }
                })
                val adapter = WorkReportAdapter(it.pointInfos, aiInfoList)
                vp.adapter = adapter
                return
            }
        } ?: kotlin.run {
            view?.findViewById<TextView>(R.id.work_report_item_no_topic_tv)?.visibility = View.VISIBLE
            view?.findViewById<ConstraintLayout>(R.id.work_report_item_no_topic_cl)?.visibility = View.GONE
            aiInfoList?.let {
                if (aiState == 1) {
                    view?.findViewById<ViewPager2>(R.id.work_report_vp)?.let { vp ->
                        vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                            // Here the total comes from aiInfoList, so with two entries the second
                            // page reads "2/2".
                            override fun onPageSelected(position: Int) {
                                view?.findViewById<TextView>(R.id.work_report_page_num)?.let { t ->
                                    t.text = "${position + 1}/${aiInfoList?.size}"
                                }
                            }
                        })
                        // reportPopEntity is null on this branch, so WorkReportAdapter receives
                        // null point data next to aiInfoList.
                        vp.adapter = WorkReportAdapter(reportPopEntity?.pointInfos, aiInfoList)
                    }
                    // Exceptions from the size check or the guide view lookup, including the
                    // non-null assertion, are caught so the early return still runs.
                    try {
                        if (aiInfoList!!.size > 1) {
                            startAnim(view?.findViewById(R.id.work_report_guide)!!)
                        }
                    }catch (e :Exception){

                    }
                    return
                }
            }
        }
        // Reached only when no pager was set up.
        view?.findViewById<TextView>(R.id.work_report_page_num)?.visibility = View.GONE
    }

    /**
     * 展示引导
     */
    private fun startAnim(view: View) {
        // The stored flag is checked first, so once the hint has started in any earlier dialog it
        // is not animated again.
        val preferences = PrefsStore(activity, preferenceName)
        val isShowGuide = preferences.getBoolean(guideKey, false)
        if (!isShowGuide) {
            // Keyframes 0, -200, 0, 0 slide the view left and back, then hold for the last
            // segment; repeatCount 1 plays the 2000 ms cycle twice, after a 500 ms delay.
            animator = ObjectAnimator.ofFloat(view, "translationX", 0f, -200f, 0f, 0f)
            animator?.duration = 2000L
            animator?.repeatCount = 1
            animator?.startDelay = 500L
            animator?.start()
            animator?.addListener(GuideAnimListener(view, preferences, this))
        }
    }

    /**
     * 动画监听
     */
    class GuideAnimListener(private val view: View, private val prefs: PrefsStore, private val dialog: WorkReportDialog) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {

        }

        /**
         * Also runs after a cancel, since a cancelled Animator still reports its end, so the hint
         * never stays visible.
         */
        override fun onAnimationEnd(animation: Animator?) {
            view.visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator?) {
        }

        /**
         * The flag is saved when the animation starts, so a hint cut short by closing the dialog
         * still counts as shown.
         */
        override fun onAnimationStart(animation: Animator?) {
            view.visibility = View.VISIBLE
            prefs.putBoolean(dialog.guideKey, true)
        }
    }

    /**
     * Leaves reportPopEntity and aiInfoList as they are, so on a fresh instance the dialog shows
     * the no-topic text and no pager.
     */
    fun showDialog(courseName: String, aiState: Int, fragmentManager: FragmentManager, tag: String) {
        this.courseName = courseName
        this.aiState = aiState
        showDialog(fragmentManager, tag)
    }

    /**
     * The entity drives the stats panel and, with aiState 1, the pages.
     */
    fun showDialog(courseName: String, reportPopEntity: ReportPopEntity, aiState: Int, fragmentManager: FragmentManager, tag: String) {
        this.courseName = courseName
        this.aiState = aiState
        this.reportPopEntity = reportPopEntity
        showDialog(fragmentManager, tag)
    }

    /**
     * A null aiInfoList leaves only the no-topic text.
     */
    fun showDialog(courseName: String, aiInfoList: List<AiInfoEntity>?, aiState: Int, fragmentManager: FragmentManager, tag: String) {
        this.courseName = courseName
        this.aiState = aiState
        this.aiInfoList = aiInfoList
        showDialog(fragmentManager, tag)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the animator reference together with the dialog.
        animator = null
    }
}
