/*
 * Shows the report for a finished video-linked practice paper and offers follow-up actions. The
 * view model is asked for the report by user paper id, and the observer fills in the counts and
 * accuracy. The observer also sets mPaperId and, through initNextInfo, the next-step state that
 * the click handlers read. The next, redo and analysis buttons put a QbankVideoAnswerFragment into
 * this fragment's parent container. Closing removes the fragment, finishes the activity and posts
 * an event. In landscape, the base loading dialog is replaced by images placed inline in the
 * layout.
 */
package com.evdanix.qbank.videoanswer

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.TimeUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.report.ReportEntity
import com.evdanix.qbank.ui.report.viewmodel.QbankPractiesViewModel
import com.evdanix.qbank_transfer.bean.QbankVideoAnswerEvent
import com.jakewharton.rxbinding2.view.RxView
import org.greenrobot.eventbus.EventBus
import unnamed.PointsStarHelper
import com.blankj.utilcode.util.ScreenUtils
import java.util.concurrent.TimeUnit

/** 视频答题，答题报告页 */
class QbankVideoReportFragment : QbankBaseFragment() {

    /**
     * Assigned in initViewModel, which must run before initAfterView uses it.
     */
    lateinit var mViewModel: QbankPractiesViewModel

    private var rotateAnimation: RotateAnimation? = null
    /**
     * Scales both the sweep angle and the duration, so the spin rate stays at one turn per 2 s:
     * 3,600,000° over 20,000,000 ms.
     */
    private val spinSpeed = 10000

    lateinit var mUserPaperId: String

    /**
     * Set from the loaded report's id and used both to find this paper in the point list and to
     * redo it.
     */
    lateinit var mPaperId: String
    /**
     * A value of 1 closes the page so the next lesson can be watched. A value of 2 opens the next
     * point's practice.
     */
    var mNextType = 1
    /**
     * Position of this paper in mVideoPointList. The next button opens the entry after it.
     */
    var mCurrentPointIndex = 0
    /**
     * Paper ids of the lesson's points, handed on to every answer fragment opened from here.
     */
    var mVideoPointList: ArrayList<String>? = null

    /**布局与包含的控件*/
    private var contentLayout: ConstraintLayout? = null
    private var closeIcon: ImageView? = null
    private var nameText: TextView? = null
    private var timeText: TextView? = null
    private var countText: TextView? = null //共几题
    private var finishCountText: TextView? = null //已答题目数
    private var rightCountText: TextView? = null //正确题目数
    private var accuracyText: TextView? = null //正确率

    private var nextButton: TextView? = null
    private var doExerciseButton: TextView? = null
    private var analysisButton: TextView? = null

    override fun initListener() {
        // throttleFirst drops repeat taps within 2 s, so an event or transaction is not fired
        // twice.
        RxView.clicks(closeIcon!!)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe { thisClose() }

        /** 点击进入下一小节 */
        RxView.clicks(nextButton!!)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    // thisClose also posts code 2, so this path posts 1 and then 2.
                    if (mNextType == 1) {
                        EventBus.getDefault().post(QbankVideoAnswerEvent(1))
                        thisClose()
                    } else if (mNextType == 2) {

                        // The index + 1 always exists, because type 2 is set only when the match
                        // is not the last entry. For example, with list [a,b,c] and the paper at
                        // 1, this opens c.
                        val fragment = QbankVideoAnswerFragment
                                .newInstance(mVideoPointList!![mCurrentPointIndex + 1], -1, mVideoPointList)

                        // Reusing the parent container's id puts the new fragment in this report's
                        // slot. replace removes the report.
                        val parent = this@QbankVideoReportFragment.view?.parent as ViewGroup
                        getActivity()?.supportFragmentManager!!.beginTransaction()
                                .replace(parent.id, fragment)
                                .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                                .show(fragment)
                                .commit()
                    }
                }

        RxView.clicks(doExerciseButton!!)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    // Reopens the same paper, the id taken from the report, for another attempt.
                    val fragment = QbankVideoAnswerFragment
                            .newInstance(mPaperId, -1, mVideoPointList)

                    val parent = this@QbankVideoReportFragment.view?.parent as ViewGroup
                    getActivity()?.supportFragmentManager!!.beginTransaction()
                            .replace(parent.id, fragment)
                            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                            .show(fragment)
                            .commit()
                }

        RxView.clicks(analysisButton!!)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    // Opens by user paper id with 100 and false. hide plus add keeps this report
                    // attached but hidden, unlike the replace used by the other two buttons.
                    val fragment = QbankVideoAnswerFragment
                            .newInstance(mUserPaperId, 100, mVideoPointList, false)

                    val parent = this@QbankVideoReportFragment.view?.parent as ViewGroup
                    getActivity()?.supportFragmentManager!!.beginTransaction()
                            .hide(this)
                            .add(parent.id, fragment)
                            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                            .show(fragment)
                            .commit()

                }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_qbank_video_report
    }

    override fun initAfterView() {
        // The observer is registered before the request, so the result is caught.
        initLiveData()
        mViewModel.getPractiesData(mUserPaperId)
    }

    override fun initBeforeView(savedInstanceState: Bundle?) {
        // Reads the keys that newInstance writes.
        mUserPaperId = arguments!!.getString("QBANK_USERPAPERNUMBER")!!
        // The safe cast leaves the list null when it is missing or of another type.
        mVideoPointList = arguments!!.get("QBANK_VIDEO_POINT_LIST") as? ArrayList<String>
    }

    override fun initView(view: View?) {
        contentLayout = view?.findViewById(R.id.qbank_vreport_cl_content)
        closeIcon = view?.findViewById(R.id.qbank_vreport_title_iv_close)
        nameText = view?.findViewById(R.id.qbank_vreport_tv_name)
        timeText = view?.findViewById(R.id.qbank_vreport_tv_time)
        countText = view?.findViewById(R.id.qbank_vreport_tv_title_count)
        finishCountText = view?.findViewById(R.id.qbank_vreport_tv_title_finish_count)
        rightCountText = view?.findViewById(R.id.qbank_vreport_tv_title_right_count)
        accuracyText = view?.findViewById(R.id.qbank_vreport_paper_accuracy)
        nextButton = view?.findViewById(R.id.qbank_vreport_tv_paper_next)
        doExerciseButton = view?.findViewById(R.id.qbank_vreport_tv_paper_do_exercise)
        analysisButton = view?.findViewById(R.id.qbank_vreport_tv_analysis)

        // The loading images are looked up only in landscape, the only orientation that shows
        // them.
        if (ScreenUtils.isLandscape()) {
            loadingBgImage = view?.findViewById(R.id.qbank_loading_image_bg)
            loadingImage = view?.findViewById(R.id.qbank_loading_image)
        }
    }

    override fun initViewModel(): QbankBaseViewModel {
        mViewModel = ViewModelProviders.of(this).get(QbankPractiesViewModel::class.java)
        return mViewModel

    }

    private fun initLiveData() {
        mViewModel.reportLiveData.observe(this, Observer {
            // Must be set before initNextInfo, which compares list entries against it.
            mPaperId = it.id
            initNextInfo()

            contentLayout?.visibility = View.VISIBLE
            nameText?.text = it.name
            timeText?.text = "交卷时间：" + TimeUtils.millis2String(it.recordTime)
            countText?.text = it.count.toString()
            // Answered is the right count plus the error count.
            finishCountText?.text = (it.rightCount + it.errorCount).toString()
            rightCountText?.text = it.rightCount.toString()
            accuracyText?.text = "${PointsStarHelper.mathAccuracy(getBarProgress(it))}%"
        })
    }

    /**
     * 根据当前试卷在考点列表中的位置，决定"下一步"按钮是进入下个考点还是看下节课程
     */
    private fun initNextInfo() {
        // Every entry is scanned. If the id appears more than once, the last match wins. Given
        // [a,b] with paper a, the button reads 下个考点练习 and the index becomes 0. With paper b it
        // reads 看下节课程. A null list, an empty list or no match leaves the type, the index and the
        // button untouched.
        mVideoPointList?.apply {
            if (isNotEmpty()) {
                for (i in indices) {
                    if (this[i] == mPaperId) {
                        if (i < size - 1) {
                            mNextType = 2
                            mCurrentPointIndex = i
                            nextButton?.text = "下个考点练习"
                        } else {
                            mNextType = 1
                            nextButton?.text = "看下节课程"
                        }
                        nextButton?.visibility = View.VISIBLE

                    }
                }
            }
        }
    }


    /**
     * Percentage of right answers over the total count, e.g. 3 of 4 gives 3 × 25.0 = 75.0. Zero
     * right answers return 0.0 without dividing.
     */
    fun getBarProgress(it: ReportEntity): Double {
        return if (it.rightCount > 0) {
            it.rightCount.toDouble() * (100.0 / it.count)
        } else {
            0.0
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRetry() {
        super.onRetry()
        // Requests the same report again.
        mViewModel.getPractiesData(mUserPaperId)
    }

    override fun getNetErrorLayoutId(): Int {
        // Only landscape supplies its own error layout; portrait returns 0.
        return if (ScreenUtils.isLandscape()) {
            R.layout.nqbank_fragment_net_error_data_landscape
        } else {
            0
        }
    }

    override fun getEmptyDataLayoutId(): Int {
        return if (ScreenUtils.isLandscape()) {
            R.layout.nqbank_fragment_not_data_landscape
        } else {
            0
        }
    }


    /**
     * These are set in initView only when the screen is landscape, so they stay null in portrait.
     */
    private var loadingBgImage: ImageView? = null
    private var loadingImage: ImageView? = null
    override fun showProgressDialog(cancelable: Boolean) {
        if (ScreenUtils.isLandscape()) {
            loadingBgImage?.visibility = View.VISIBLE
            loadingImage?.visibility = View.VISIBLE

            // Rotates from spinSpeed × 360° down to 0° around the image's centre, which turns it
            // counter-clockwise.
            rotateAnimation = RotateAnimation(spinSpeed * 360f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            val lin = LinearInterpolator()
            rotateAnimation?.interpolator = lin
            // -1 repeats the animation without end.
            rotateAnimation?.repeatCount = -1//设置重复次数
            // 1000 × 2 × 10000 = 20,000,000 ms.
            rotateAnimation?.duration = 1000 * 2 * spinSpeed.toLong()
            rotateAnimation?.fillAfter = true//动画执行完后是否停留在执行完的状态
            loadingImage?.setImageResource(R.drawable.nqbank_loading_iv)
        } else {
            super.showProgressDialog(cancelable)
        }
    }

    override fun dismissProgressDialog() {
        if (ScreenUtils.isLandscape()) {
            loadingBgImage?.visibility = View.GONE
            loadingImage?.visibility = View.GONE
            // Null-safe, because the animation exists only after a landscape showProgressDialog.
            rotateAnimation?.cancel()
        } else {
            super.dismissProgressDialog()
        }
    }

    companion object {
        /**
         * The bundle keys must match those read in initBeforeView. The list is stored as
         * Serializable.
         */
        fun newInstance(userPaperId: String, pointList: ArrayList<String>?): QbankVideoReportFragment {
            val fragment = QbankVideoReportFragment()
            val bundle = Bundle()
            bundle.putString("QBANK_USERPAPERNUMBER", userPaperId)
            bundle.putSerializable("QBANK_VIDEO_POINT_LIST", pointList)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Removes this fragment, finishes the host activity, then posts event code 2.
     */
    fun thisClose() {
        requireActivity().supportFragmentManager.beginTransaction()
                .remove(this)
                .commit()
        activity?.finish()
        EventBus.getDefault().post(QbankVideoAnswerEvent(2))
    }

}
