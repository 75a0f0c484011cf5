/*
 * Shows a paper of questions one page per question in a ViewPager, with separate portrait and
 * landscape chrome, and hands submission, saving and closing to a shared QbankAnswerViewModel.
 * Setup runs arguments into the view model, looks up views, wires click and page listeners, then
 * registers LiveData observers before asking the view model for the paper. The view model answers
 * through LiveData: page data builds the adapter, the start signal fills the header and starts the
 * paper timer, and dialog codes open confirm or retry dialogs. A submit result or state error
 * swaps this fragment for a QbankVideoReportFragment in the same container. Pausing stops the
 * timer and may save progress, and resuming restarts it.
 */
package com.evdanix.qbank.videoanswer

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.ui.answer.viewmodel.QbankAnswerViewModel
import com.evdanix.qbank_transfer.bean.QbankVideoAnswerEvent
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

import unnamed.CommonDialog
import unnamed.DensityUtils
import unnamed.PaperTimer
import unnamed.PlayerManager
import unnamed.RefreshDialog
import com.blankj.utilcode.util.ScreenUtils
import unnamed.SettingsStore
import unnamed.SkinManager
import unnamed.TranslateAnimationUtils

/**
 * 视频解析试卷详情的ui 类
 *
 */
class QbankVideoAnswerFragment() : QbankBaseFragment() {

    companion object {

        /**
         * Packs the arguments into a Bundle under fixed keys, which initBeforeView later passes
         * whole to the view model. pointList may be null and is stored as given. isCloseView
         * defaults to true and is stored with putSerializable.
         */
        fun newInstance(id: String, state: Int, pointList: ArrayList<String>?, isCloseView: Boolean = true): QbankVideoAnswerFragment {
            val fragment = QbankVideoAnswerFragment()
            val bundle = Bundle()
            bundle.putString("QBANK_ID", id)
            bundle.putInt("QBANK_PAPER_STATE", state)
            bundle.putSerializable("QBANK_VIDEO_POINT_LIST", pointList)
            bundle.putSerializable("QBANK_IS_CLOSE_VIEW", isCloseView)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**竖屏横屏关闭按钮 */
    private var closeButton: ImageView? = null
    /**竖屏底部提交按钮 */
    private var submitButton: TextView? = null
    /**导航*/
    private var nextView: ImageView? = null

    /**导航文本*/
    private var nextTextView: TextView? = null
    /**导航*/
    private var previousView: ImageView? = null
    /**试卷名称*/
    private var paperNameView: TextView? = null
    /**标题题号*/
    private var titleNumView: TextView? = null
    /**竖屏左边距*/
    private var marginView: View? = null
    /**显示横竖屏切换的标题*/
    private var landscapeTitleLayout: ConstraintLayout? = null
    /**显示竖屏标题*/
    private var titleBarLayout: RelativeLayout? = null
    /**提交区域*/
    private var submitContainer: ConstraintLayout? = null
    /**横屏结束*/
    private var finishLandButton: ImageView? = null
    /**竖屏结束*/
    private var finishPortButton: ImageView? = null
    /**ViewPager*/
    private var viewPager: ViewPager? = null

    /**内容View*/
    private var contentLayout: ConstraintLayout? = null

    /**选择题指导*/
    private var guideFrame: FrameLayout? = null
    /**选择题指导区域*/
    private var guideLayout: ConstraintLayout? = null
    /**适配器*/
    private var adapter: QbankVAnswerAdapter? = null
    /**背景*/
    private var loadingBgView: ImageView? = null
    /**加载中图片*/
    private var loadingView: ImageView? = null
    /** loading 动画*/
    private var loadingAnimation: RotateAnimation? = null
    /**
     *   rotation 的放大倍数
     */
    private var rotationScale: Int = 10000
    /**
     *   mViewModel
     */
    lateinit var mViewModel: QbankAnswerViewModel

    /**
     * 跳转关闭试卷报告视图
     */
    private fun finishReport() {
        // Removes this fragment in its own committed transaction, then searches the activity's
        // fragments for the first QbankVideoReportFragment. Both lookups force-unwrap the manager,
        // so calling this while detached from an activity throws.
        val supportFragmentManager: FragmentManager? = this.getActivity()?.supportFragmentManager
        val fragmentTransaction = supportFragmentManager!!.beginTransaction()
        fragmentTransaction.remove(this).commit()
        val manager: FragmentManager? = this.getActivity()?.supportFragmentManager
        for (mFragment in manager!!.fragments) {
            if (mFragment is QbankVideoReportFragment) {
                fragmentTransaction.show(mFragment)
                break
            }
        }
    }

    /**
     * 初始化livedata
     */
    private fun initLiveData() {
        // Inside run, unqualified names such as mTitles, mPaperState and submit resolve to the
        // view model, not to the fragment.
        mViewModel.run {
            // The adapter is built once, from the first list delivered. Later deliveries only call
            // notifyDataSetChanged, and because getItemPosition returns POSITION_NONE every page
            // fragment is rebuilt.
            mDataLiveData.observe(this@QbankVideoAnswerFragment, {
                if (adapter == null) {
                    adapter = QbankVAnswerAdapter(it, childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
                    viewPager!!.adapter = adapter
                } else {
                    adapter!!.notifyDataSetChanged()
                }
            })

            //做题界面
            mStartLiveData.observe(this@QbankVideoAnswerFragment, {
                paperNameView?.text = it.name
                // The header, bottom bar and guide are loaded for whatever page is current when
                // the start signal arrives, since onPageSelected only fires on later page changes.
                loadTitle(viewPager!!.currentItem)
                loadBottom(viewPager!!.currentItem)
                loadGuide(mTitles[viewPager!!.currentItem])
                //开始试卷计时
                PaperTimer.getInstance().startTimer(mViewModel.mPaper, mViewModel.mPaperMode, mViewModel.mPaperState)
                // The two finish buttons show only when the paper state is 100. For that state the
                // next arrow and submit paths also skip submitBefore.
                if (mPaperState == 100) {
                    finishLandButton?.visibility = View.VISIBLE
                    finishPortButton?.visibility = View.VISIBLE
                } else {
                    finishLandButton?.visibility = View.GONE
                    finishPortButton?.visibility = View.GONE
                }
            })

            mSubmitLiveData.observe(this@QbankVideoAnswerFragment, {
                // Cleared before branching so that onPause does not send another save after a
                // submit result has arrived.
                mViewModel.isNeedSave = false
                // A result with status 2 closes the whole activity. Any other result opens the
                // report for its userPaperId.
                if (null != it && it.status == 2) {
                    thisClose()
                } else {
                    val fragment = QbankVideoReportFragment.newInstance(it.userPaperId, mVideoPointList)
                    // Uses the parent of this fragment's root view as the container, so the report
                    // takes this fragment's place. The removal and the add share one transaction,
                    // and the report is capped at RESUMED.
                    val viewGroup: ViewGroup = view?.parent as ViewGroup
                    val fragmentTransaction = getActivity()?.supportFragmentManager!!.beginTransaction()
                    fragmentTransaction.remove(this@QbankVideoAnswerFragment)
                    fragmentTransaction.add(viewGroup.id, fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED).show(fragment).commit()
                }
            })

            //试卷状态错误
            mStateErrorLiveData.observe(this@QbankVideoAnswerFragment, {
                // Same swap as the submit branch, but the report id comes straight from the
                // emitted value.
                val fragment = QbankVideoReportFragment.newInstance(it, mVideoPointList)
                val viewGroup: ViewGroup = view?.parent as ViewGroup
                val fragmentTransaction = getActivity()?.supportFragmentManager!!.beginTransaction()
                fragmentTransaction.remove(this@QbankVideoAnswerFragment)
                fragmentTransaction.add(viewGroup.id, fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED).show(fragment).commit()
            })

            mVideoGuideLiveData.observe(this@QbankVideoAnswerFragment, {
                // Writes a flag into the same settings store that loadGuide reads, but under a
                // different key. The emitted value is applied directly as the guide frame's
                // visibility.
                SettingsStore.getInstance("qbank-setting").put("QBANK_VIDEO_IS_NEED_GUIDE", false)
                guideFrame?.visibility = it
            })

            mDialogLiveData.observe(this@QbankVideoAnswerFragment, {
                // Codes 1, 2 and 3 ask whether to hand in, and their confirm button calls
                // submit(3). Codes 4 and 5 give a choice between quitting and submitting again.
                // Code 8 offers a single button that closes. Codes 9 to 11 show a refresh dialog
                // that retries getPaper, submit(2) or submit(3). Any other positive code shows
                // nothing but is still reset.
                if (it > 0) {
                    when (it) {
                        //对话框各种类型
                        1 -> CommonDialog(activity).setContent("您尚未作答，是否交卷？").setBottomType(2)
                                .setLeftText("交卷").onCancelable(false).setRightText("继续做题")
                                .onClickListener(object : CommonDialog.SideClickListener {
                                    override fun onClickLeft() {
                                        submit(3)
                                    }

                                    override fun onClickRight() {

                                    }
                                }).run { if (ScreenUtils.isLandscape()) setTitle("交卷").show() else show() }
                        2 -> CommonDialog(activity).setContent("您还有试题尚未完成，是否交卷？").setBottomType(2)
                                .setLeftText("交卷").onCancelable(false).setRightText("继续做题")
                                .onClickListener(object : CommonDialog.SideClickListener {
                                    override fun onClickLeft() {
                                        submit(3)
                                    }

                                    override fun onClickRight() {

                                    }
                                }).run { if (ScreenUtils.isLandscape()) setTitle("交卷").show() else show() }
                        3 -> CommonDialog(activity).setContent("是否继续交卷？").setBottomType(2).setLeftText("检查")
                                .onCancelable(false)
                                .setRightText("交卷")
                                .onClickListener(object : CommonDialog.SideClickListener {
                                    override fun onClickLeft() {
                                    }

                                    override fun onClickRight() {
                                        submit(3)
                                    }
                                }).run {
                                    if (ScreenUtils.isLandscape()) {
                                        setTitle("交卷").show()
                                    } else this.show()
                                }
                        // The left button abandons the paper through thisClose. The right button
                        // resubmits with mode 2, while code 5's retry uses mode 3.
                        4 -> CommonDialog(activity).setContent("当前无网络,如您退出,做题记录将不被保存,请谅解!").setBottomType(2)
                                .setLeftText("放弃练习").onCancelable(false)
                                .setRightText("再次提交").onClickListener(object : CommonDialog.SideClickListener {
                                    override fun onClickLeft() {
                                        thisClose()
                                    }

                                    override fun onClickRight() {
                                        mViewModel.submit(2)
                                    }

                                })
                                .show()
                        5 -> {
                            CommonDialog(activity).setContent("世界上最闹心的事情就是准备提交报告了，网络却断了。").setBottomType(2)
                                    .setLeftText("放弃练习")
                                    .onCancelable(false).setRightText("再次提交").onClickListener(object : CommonDialog.SideClickListener {
                                        override fun onClickLeft() {
                                            thisClose()
                                        }

                                        override fun onClickRight() {
                                            submit(3)
                                        }
                                    })
                                    .show()
                        }

                        8 -> {
                            CommonDialog(activity).setContent("试卷重复提交!").setBottomType(0)
                                    .setBottomText("确定").onCancelable(false)
                                    .onClickListener(object : CommonDialog.ClickListener {
                                        override fun onClick() {
                                            thisClose()
                                        }
                                    }).show()
                        }
                        9 -> {
                            RefreshDialog(activity).setRefreshListener(object : RefreshDialog.ConfirmListener {
                                override fun onClick(dialog: DialogInterface) {
                                    mViewModel.getPaper()
                                }
                            }).show()
                        }
                        10 -> {
                            RefreshDialog(activity).setRefreshListener(object : RefreshDialog.ConfirmListener {
                                override fun onClick(dialog: DialogInterface) {
                                    mViewModel.submit(2)
                                }
                            }).show()
                        }
                        11 -> {
                            RefreshDialog(activity).setRefreshListener(object : RefreshDialog.ConfirmListener {
                                override fun onClick(dialog: DialogInterface) {
                                    mViewModel.submit(3)
                                }
                            }).show()
                        }
                    }
                    // LiveData hands its last value to any new observer, so resetting to -1 keeps
                    // a dialog from reopening when the fragment observes again. The -1 value then
                    // fails the it > 0 check.
                    mDialogLiveData.postValue(-1)
                }
            })
        }
    }

    /**
     * 加载下方按钮
     */
    private fun loadBottom(position: Int) {
        // The bottom submit bar exists only in portrait. In landscape it is left untouched.
        if (ScreenUtils.isLandscape()) {
            return
        }
        // The bar slides in on the last page, e.g. position 9 of 10 titles. On other pages it is
        // hidden only if it was visible, so the slide-out animation plays once when leaving the
        // last page instead of on every page change.
        if (position == mViewModel.mTitles.size - 1) {
            submitContainer?.visibility = View.VISIBLE
            submitContainer?.let { it.animation = TranslateAnimationUtils.Companion.moveToViewLocation() }
        } else {
            if (submitContainer?.visibility != View.VISIBLE) {
                return
            }
            submitContainer?.visibility = View.GONE
            submitContainer?.let { it.animation = TranslateAnimationUtils.Companion.moveToViewBottom() }
        }
    }

    /**
     * 加载题目
     */
    private fun loadTitle(position: Int) {
        // Builds a counter such as position 2 of 10 titles giving "3/10". The first span colours
        // characters 0 to 1 ("3") in the main colour and the second colours 1 to 4 ("/10") grey.
        // For "10/10" the split falls at index 2.
        val titlesSize = "${position + 1}/${mViewModel.mTitles.size}"
        val spannableString = SpannableString(titlesSize)
        spannableString.setSpan(ForegroundColorSpan(activity.resources.getColor(R.color.qbank_color_main)), 0, "${position + 1}".length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#C1C3C9")), "${position + 1}".length, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        titleNumView?.text = spannableString
        // The previous arrow uses its disabled image only on the first page.
        if (position == 0) {
            previousView?.setImageResource(R.drawable.qbank_vanswer_drawable_un_previous)
        } else {
            previousView?.setImageResource(R.drawable.qbank_vanswer_drawable_previous)
        }
        // On the last page a paper in state 100 gets a different disabled arrow and no next text.
        // Any other state shows the next text and returns early, skipping the line that hides it.
        if (position == mViewModel.mTitles.size - 1) {
            if (mViewModel.mPaperState == 100) {
                nextView?.setImageResource(R.drawable.qbank_vanswer_drawable_un_next1)
            } else {
                nextView?.setImageResource(R.drawable.qbank_vanswer_drawable_un_next)
                nextTextView?.visibility = View.VISIBLE
                return
            }
        } else {
            nextView?.setImageResource(R.drawable.qbank_vanswer_drawable_next)
        }
        nextTextView?.visibility = View.GONE
    }

    /**
     * 点击关闭
     */
    private fun thisClose() {
        // Removes this fragment, finishes the hosting activity, and then posts
        // QbankVideoAnswerEvent(2) on the default EventBus for other subscribers.
        val supportFragmentManager = this.getActivity()?.supportFragmentManager
        val fragmentTransaction = supportFragmentManager!!.beginTransaction()
        fragmentTransaction.remove(this).commit()
        activity?.finish()
        EventBus.getDefault().post(QbankVideoAnswerEvent(2))
    }

    override fun dismissProgressDialog() {
        // In landscape the loading indicator is the image pair inside this layout, so hiding it
        // here mirrors showProgressDialog. In portrait the base class handles it.
        if (ScreenUtils.isLandscape()) {
            loadingBgView?.visibility = View.GONE
            loadingView?.visibility = View.GONE
            loadingAnimation?.cancel()
        } else {
            super.dismissProgressDialog()
        }
    }

    /**
     * 横屏时的空数据布局
     */
    override fun getEmptyDataLayoutId(): Int {
        // Only landscape supplies its own empty-data layout. Portrait returns 0.
        return if (ScreenUtils.isLandscape()) {
            R.layout.nqbank_fragment_not_data_landscape
        } else {
            0
        }
    }

    /**
     * 横屏时的网络异常布局
     */
    override fun getNetErrorLayoutId(): Int {
        // Same landscape-only rule as the empty-data layout, here for the network-error layout.
        return if (ScreenUtils.isLandscape()) {
            R.layout.nqbank_fragment_net_error_data_landscape
        } else {
            0
        }
    }

    /**
     * 布局
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_qbank_video_answer
    }

    /**
     * 布局完成后
     */
    override fun initAfterView() {
        // Landscape loads the "landscape" skin, swaps the portrait title bar for the side margin
        // and the landscape title, and fixes the content width at 500 dp. Portrait restores the
        // default theme.
        if (ScreenUtils.isLandscape()) {
            SkinManager.getInstance().loadSkin("landscape", 1)
            titleBarLayout?.visibility = View.GONE
            marginView?.visibility = View.VISIBLE
            landscapeTitleLayout?.visibility = View.VISIBLE
            val layoutParams = contentLayout?.layoutParams
            layoutParams?.width = DensityUtils.dp2px(500.toFloat())
            contentLayout?.layoutParams = layoutParams
        } else {
            SkinManager.getInstance().restoreDefaultTheme()
        }
        // Observers are registered before getPaper, so the first emissions from the request have
        // an observer ready to take them.
        initLiveData()
        mViewModel.getPaper()
    }

    /**
     * 布局完成前需要做的事
     */
    override fun initBeforeView(savedInstanceState: Bundle?) {
        // Relies on initViewModel having already assigned the lateinit mViewModel. Reading it
        // before that throws.
        val bundle = arguments
        if (bundle != null) {
            mViewModel.initParametersByBundle(bundle)
        }
    }

    /**
     * 初始化监听事件
     */
    override fun initListener() {
        //关闭
        RxView.clicks(closeButton!!).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            // Closing either saves first through readyClose or finishes directly. The two-second
            // throttle drops repeated taps while that request runs.
            readyClose()

        }

        //结束
        RxView.clicks(finishLandButton!!).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            // The landscape and portrait finish buttons share one handler.
            finishReport()
        }

        // Same finish action for the portrait button, with the same two-second throttle.
        RxView.clicks(finishPortButton!!).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            finishReport()
        }

        //竖屏边距
        RxView.clicks(marginView!!).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            // In landscape the margin view is shown beside the narrowed content, and tapping it
            // acts like the close button.
            readyClose()
        }

        //上一页
        RxView.clicks(previousView!!).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe {
            // The guard avoids calling previousPage on the first page. previousPage checks the
            // same bound again itself.
            if (viewPager!!.currentItem > 0) {
                previousPage()
            }

        }

        //下一页
        RxView.clicks(nextTextView!!).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe {
            // On the last question the next text becomes a hand-in action that goes through
            // submitBefore, except in state 100 where it does nothing. On other pages it advances
            // one page.
            if (viewPager != null && viewPager?.currentItem == mViewModel.mTitles.size - 1) {
                if (mViewModel.mPaperState != 100) {
                    mViewModel.submitBefore()
                }
            } else {
                nextPage()
            }
        }
        //下一页
        RxView.clicks(nextView!!).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe {
            // Same rule as the next text, applied to the arrow image.
            if (viewPager != null && viewPager?.currentItem == mViewModel.mTitles.size - 1) {
                if (mViewModel.mPaperState != 100) {
                    mViewModel.submitBefore()
                }
            } else {
                nextPage()
            }
        }
        //指导布局
        RxView.clicks(guideFrame!!).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe {
            // Tells the page currently tracked by the adapter's setPrimaryItem to hide its guide,
            // then hides the frame itself.
            adapter?.currentFragment?.hideGuide()
            guideFrame?.visibility = View.GONE
        }
        RxView.clicks(guideLayout!!).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe {
            guideLayout?.visibility = View.GONE
        }
        //竖屏底部提交按钮
        RxView.clicks(submitButton!!).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe {
            // The portrait submit button does nothing once the paper state is 100.
            if (mViewModel.mPaperState != 100) {
                mViewModel.submitBefore()
            }
        }

        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // DRAGGING sets isDragging and returns. IDLE and SETTLING both fall through to
                // clear it, and any other state returns. A hand-in prompt therefore fires only
                // when IDLE comes straight after DRAGGING on the last page, i.e. a drag past the
                // end that never settles.
                when (state) {
                    ViewPager.SCROLL_STATE_IDLE -> {
                        // Compares against the adapter count minus one. With no adapter yet, the
                        // right side is null and the check fails.
                        if (viewPager?.currentItem == adapter?.count?.minus(1)) {
                            if (mViewModel.isDragging) {
                                if (mViewModel.mPaperState != 100) {
                                    mViewModel.submitBefore()
                                }
                            }
                        }
                    }
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        mViewModel.isDragging = true
                        return
                    }
                    ViewPager.SCROLL_STATE_SETTLING -> {
                    }
                    else -> return
                }
                mViewModel.isDragging = false
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                try {
                    // Hides the soft keyboard on every scroll callback, so typed input does not
                    // stay open across pages. Failures are only printed.
                    val view = activity?.currentFocus
                    if (view != null) {
                        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                                ?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onPageSelected(position: Int) {
                // The selected index is stored on the view model before the header, bottom bar and
                // guide are refreshed for the new page.
                mViewModel.currentPosition = position
                loadTitle(position)
                loadBottom(position)
                //加载题型指导
                loadGuide(mViewModel.mTitles[position])
            }
        })

    }

    /**
     * 初始化控件
     */
    override fun initView(view: View?) {
        // Every lookup is nullable, but initListener later force-unwraps most of these views. The
        // layout must contain them and this must run before initListener.
        contentLayout = view?.findViewById(R.id.qbank_vanswer_cl_content)

        //提交区域
        submitContainer = view?.findViewById(R.id.qbank_vanswer_submit_container)

        //竖屏
        titleBarLayout = view?.findViewById(R.id.qbank_vanswer_rl_title)
        // The margin view and both finish buttons are looked up here. initAfterView and the start
        // observer decide their visibility.
        marginView = view?.findViewById(R.id.qbank_vanswer_v_margin)
        finishLandButton = view?.findViewById(R.id.qbank_vanswer_title_iv_finish_land)
        finishPortButton = view?.findViewById(R.id.qbank_vanswer_title_iv_finish_port)

        //横屏
        landscapeTitleLayout = view?.findViewById(R.id.qbank_vanswer_cl_landscape_title)
        paperNameView = view?.findViewById(R.id.qbank_vanswer_tv_paper_name)
        titleNumView = view?.findViewById(R.id.qbank_vanswer_tv_paper_title_num)
        previousView = view?.findViewById(R.id.qbank_vanswer_iv_previous)
        nextTextView = view?.findViewById(R.id.qbank_vanswer_tv_next)
        nextView = view?.findViewById(R.id.qbank_vanswer_iv_next)
        closeButton = view?.findViewById(R.id.qbank_vanswer_title_iv_close)

        //ViewPager
        viewPager = view?.findViewById(R.id.qbank_vanswer_vp_title)

        //题型指导
        guideFrame = view?.findViewById(R.id.qbank_vanswer_fl_guide)
        // guideLayout is the one-time question-type guide toggled by loadGuide. guideFrame, looked
        // up just above, is driven by mVideoGuideLiveData.
        guideLayout = view?.findViewById(R.id.qbank_vanswer_cl_guide1)

        //加载动画
        loadingBgView = view?.findViewById(R.id.qbank_loading_image_bg)
        // Landscape-only loading image, spun by the animation built in showProgressDialog.
        loadingView = view?.findViewById(R.id.qbank_loading_image)
        submitButton = view?.findViewById(R.id.qbank_vanswer_submit_btn)
    }

    /**
     * 初始化viewModel 全局
     */
    override fun initViewModel(): QbankBaseViewModel {
        // Scoped to this fragment, so the view model lives exactly as long as this fragment does.
        mViewModel = ViewModelProviders.of(this).get(QbankAnswerViewModel::class.java)
        return mViewModel
    }

    /**
     * 加载选择题指导动画
     */
    fun loadGuide(titleEntity: TitleEntity) {
        // Shows the guide only once per settings store: the first time a title with typeModel 2 is
        // loaded, the flag is written false. Other types leave the flag untouched.
        if (SettingsStore.getInstance("qbank-setting").getBoolean("QBANK_VIDEO_IS_NEED_GUIDE1", true)
                && titleEntity.typeModel == 2) {
            SettingsStore.getInstance("qbank-setting").put("QBANK_VIDEO_IS_NEED_GUIDE1", false)
            guideLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * 下一页
     */
    fun nextPage() {
        // The bound check allows it + 1 to equal the title count. The setCurrentItem call is left
        // to ViewPager, which accepts it.
        viewPager?.currentItem?.let {
            if (it <= mViewModel.mTitles.size - 1) {
                viewPager?.setCurrentItem(it + 1)
            }
        }
    }

    /**
     * 执行onDestory()方法
     */
    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared player singleton when this fragment is destroyed.
        PlayerManager.getInstance().destroy()
    }

    /**
     * 执行onDestoryView()方法
     */
    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * 执行onPause()方法
     */
    override fun onPause() {
        super.onPause()
        //停止计时
        PaperTimer.getInstance().stopTimer()
        // Saves through submit(2, false) only while there are titles, the state is not 100 and
        // isNeedSave has not been cleared by a submit result.
        if (mViewModel.mTitles != null && !mViewModel.mTitles.isEmpty() && mViewModel.mPaperState != 100 && mViewModel.isNeedSave) {
            mViewModel.submit(2, false)
        }
    }

    /**
     * 执行onResume()方法
     */
    override fun onResume() {
        super.onResume()
        //继续计时
        PaperTimer.getInstance().startTimer(mViewModel.mPaper, mViewModel.mPaperMode, mViewModel.mPaperState)
    }

    /**
     * 网络重连
     */
    override fun onRetry() {
        // Retrying from the error layout repeats the same paper request made in initAfterView.
        mViewModel.getPaper()
    }

    /**
     * 上一页
     */
    fun previousPage() {
        // Moves back one page unless already on the first one.
        viewPager?.currentItem?.let {
            if (it > 0) {
                viewPager?.setCurrentItem(it - 1)
            }
        }
    }

    /**
     * 点关闭按钮
     */
    fun readyClose() {
        // A paper with titles and a state other than 100 is submitted with mode 2, and the outcome
        // arrives through mSubmitLiveData or mDialogLiveData. An empty or state-100 paper closes
        // at once.
        if (mViewModel.mTitles != null && !mViewModel.mTitles.isEmpty() && mViewModel.mPaperState != 100) {
            //未提交
            mViewModel.submit(2)
        } else {
            //已经提交
            thisClose()
        }
    }

    override fun showProgressDialog(cancelable: Boolean) {
        if (ScreenUtils.isLandscape()) {
            loadingBgView?.visibility = View.VISIBLE
            loadingView?.visibility = View.VISIBLE
            // Angle and duration are both multiplied by rotationScale, e.g. 10000 × 360 degrees
            // over 10000 × 2000 ms, which is one turn every 2 seconds. repeatCount -1 repeats it
            // without end.
            loadingAnimation = RotateAnimation((rotationScale * 360).toFloat(), 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f)
            loadingAnimation?.interpolator = LinearInterpolator()
            loadingAnimation?.repeatCount = -1
            loadingAnimation?.duration = (rotationScale * 2000).toLong()
            loadingAnimation?.fillAfter = true
            loadingView?.setImageResource(R.drawable.nqbank_loading_iv)
        } else {
            super.showProgressDialog(cancelable)
        }
    }

    /**
     * 适配器
     */
    inner class QbankVAnswerAdapter(val titles: ArrayList<TitleEntity>, fm: FragmentManager, behavior: Int) : FragmentPagerAdapter(fm, behavior) {
        /**
         * Set by setPrimaryItem. It stays null until ViewPager first reports a primary page.
         */
        var mCurrentFragment: QbankVideoTitleFragment? = null

        val currentFragment: QbankVideoTitleFragment?
            get() = mCurrentFragment

        /**
         * The page count follows the list captured at construction. notifyDataSetChanged rereads
         * it.
         */
        override fun getCount(): Int {
            return titles.size
        }

        /**
         * Each page gets only its position. The title data is not passed to the page fragment.
         */
        fun getFragment(position: Int): Fragment {
            return QbankVideoTitleFragment.newInstance(position)
        }

        override fun getItem(position: Int): Fragment {
            return getFragment(position)
        }

        /**
         * Returning POSITION_NONE makes every notifyDataSetChanged rebuild all pages rather than
         * keep existing ones.
         */
        override fun getItemPosition(obj: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            // Casts unconditionally, since getItem only produces QbankVideoTitleFragment pages.
            mCurrentFragment = obj as QbankVideoTitleFragment
            super.setPrimaryItem(container, position, obj)
        }
    }
}
