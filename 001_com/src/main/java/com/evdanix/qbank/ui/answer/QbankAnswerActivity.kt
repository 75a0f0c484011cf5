/*
 * Shows a paper of questions one page at a time in a ViewPager, with a top bar of actions, an
 * answer-card overlay, a guide overlay and a paper timer. QbankAnswerViewModel owns the paper,
 * titles, flags and modes. The activity observes its LiveData to build the pager adapter, toggle
 * top-bar views, start the timer, open numbered dialogs and leave the screen after a submit. Click
 * handlers and pager callbacks call back into the view model (collect, remove, submitBefore,
 * getPaper, loadTitle). The view model must exist before the other hooks run, initView must run
 * before initListener, and initAfterView either restores a recreated view model or fetches the
 * paper. Leaving by back or pause can trigger submit(2) so progress is sent before the screen goes
 * away.
 */
package com.evdanix.qbank.ui.answer

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.KeyboardUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.CurrentTitleIdVo
import com.evdanix.qbank.bean.KeyBoardStateEvent
import com.evdanix.qbank.bean.QbankVideoTimerEvent
import com.evdanix.qbank.bean.answer.PaperEntity
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.bean.answer.TitleTypeEntity
import com.evdanix.qbank.bean.livedata.ListLiveDataManager
import com.evdanix.qbank.ui.answer.viewmodel.QbankAnswerViewModel
import com.evdanix.qbank.view.QbankAnswerGuideView
import com.evdanix.qbank.view.answercard.QbankAnswerCardView
import com.jakewharton.rxbinding2.view.RxView

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AnswerMorePopupWindow
import unnamed.AppContextHolder
import unnamed.LocalBroadcaster
import unnamed.PaperTimer
import unnamed.PlayerManager
import unnamed.QbankAnswerJumper
import unnamed.RefreshDialog
import unnamed.CommonDialog
import unnamed.QbankTimeUtils

class QbankAnswerActivity : QbankBaseActivity() {

    /**
     * Created once, on the first mDataLiveData emission; later emissions only call
     * notifyDataSetChanged on it.
     */
    private var adapter: QbankAnswerAdapter? = null
    private var guideView: QbankAnswerGuideView? = null
    private var submitText: TextView? = null
    private var cardText: TextView? = null
    private var titleLayout: RelativeLayout? = null
    private var collectIcon: ImageView? = null
    private var tikaIcon: ImageView? = null
    private var timeText: TextView? = null
    private var removeIcon: ImageView? = null
    private var moreIcon: ImageView? = null
    private var titlePager: ViewPager? = null
    private var liaoIcon: ImageView? = null
    private var finishIcon: ImageView? = null
    /**
     * Assigned inside initViewModel; every other method here reads it, so none of them may run
     * before initViewModel.
     */
    lateinit var mViewModel: QbankAnswerViewModel
    /**
     * Every click stream keeps only the first click in each 2-second window. Most also pass
     * through isUsefulData, so taps are dropped until the view model reports usable data. The
     * fields dereferenced with !! must already be set by initView.
     */
    override fun initListener() {
        // Routed through onBackPressed so the close button follows the same overlay-closing and
        // save-on-exit rules as the system back key.
        RxView.clicks(finishIcon!!).throttleFirst(2, TimeUnit.SECONDS).subscribe { onBackPressed() }
        RxView.clicks(submitText!!).throttleFirst(2, TimeUnit.SECONDS)
                .filter {
                    mViewModel.isUsefulData
                }.subscribe { mViewModel.submitBefore() }
        RxView.clicks(collectIcon!!).throttleFirst(2, TimeUnit.SECONDS)
                .filter {
                    mViewModel.isUsefulData
                }.subscribe {
                    // Collect and remove both act on the page the pager shows at the moment of the
                    // click.
                    mViewModel.collect(titlePager!!.currentItem)
                }
        RxView.clicks(tikaIcon!!).throttleFirst(2, TimeUnit.SECONDS)
                .filter {
                    mViewModel.isUsefulData
                }.subscribe { showTika() }
        RxView.clicks(removeIcon!!).throttleFirst(2, TimeUnit.SECONDS)
                .filter {
                    mViewModel.isUsefulData
                }
                .subscribe {
                    mViewModel.removeBefore(titlePager!!.currentItem)
                }
        RxView.clicks(moreIcon!!).throttleFirst(2, TimeUnit.SECONDS)
                .filter {
                    mViewModel.isUsefulData
                }.subscribe {
                    // The popup gets the title at the current pager index, so mTitles and the
                    // pager must stay in step. An index past the end of mTitles would throw here.
                    mMorePopupWindow.showPopupWindow(moreIcon!!, mViewModel.mTitles[titlePager!!.currentItem], mViewModel.mPaperSource, mViewModel.mPaperMode, mViewModel.isShowCalculator)
                }
        RxView.clicks(liaoIcon!!).throttleFirst(2, TimeUnit.SECONDS)
                .filter {
                    mViewModel.isUsefulData
                }.subscribe {
                    // Sends an in-process broadcast rather than starting anything directly. The
                    // receiver reads QBANK_ACTION_TYPE 7 and the topic id from the extras.
                    val intent = Intent()
                    intent.action = AppContextHolder.context().packageName + ".QBANK_ACTION"
                    intent.putExtra("QBANK_ACTION_TYPE", 7)
                    intent.putExtra("qbank_action_liao_topic_id", mViewModel.mTopicId)
                    LocalBroadcaster.getInstance(AppContextHolder.context()).sendBroadcast(intent)
                }
        RxView.clicks(guideView!!).throttleFirst(2, TimeUnit.SECONDS)
                .filter {
                    mViewModel.isUsefulData
                }.subscribe {
                    // Dismissing the guide clears isShowGuide as well, so onBackPressed no longer
                    // treats the guide as open.
                    mViewModel.isShowGuide = false
                    guideView!!.visibility = View.GONE
                }
        // The answer-card close and submit buttons are not gated by isUsefulData, so they work
        // whenever the sheet is visible.
        RxView.clicks(tikaFinishIcon!!).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    mViewModel.isShowTika = false
                    tikaView?.visibility = View.GONE
                }
        RxView.clicks(tikaSubmitText!!).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe { mViewModel.submitBefore() }
        // The pager states follow ViewPager's constants: 0 idle, 1 dragging, 2 settling.
        titlePager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    // isDragging is set only by a real drag (state 1), so landing on the last page
                    // through setCurrentItem does not start a load. Example: with 20 pages, a drag
                    // that comes to rest on index 19 raises mPageNum by one and calls getPaper,
                    // but only for the two paper sources listed and only when no load is running.
                    0 -> {
                        // reached the last page by dragging: load the next page of titles
                        if (titlePager?.currentItem == titlePager?.adapter?.count?.minus(1) && mViewModel.isDragging) {
                            if (mViewModel.mPaperSource == -101 || mViewModel.mPaperSource == -100) {
                                if (!mViewModel.isDataLoading) {
                                    mViewModel.mPageNum += 1
                                    mViewModel.getPaper()
                                }
                            }
                        }
                    }
                    // Returns early so the reset at the end of the method does not clear the flag
                    // that was just set.
                    1 -> {
                        mViewModel.isDragging = true
                        return
                    }
                    // Settling falls through to the reset below. A drag that settles before idle
                    // is then not counted when the pager reaches idle.
                    2 -> {
                    }
                    else -> return
                }
                // Reached only for states 0 and 2. Any other state returns before it.
                mViewModel.isDragging = false
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Hides the soft keyboard as soon as the pages move, so a text field on the old
                // page does not keep it open. Failures are printed and ignored so a scroll never
                // crashes.
                try {
                    val view = currentFocus
                    if (view != null) {
                        val manager = getSystemService(Context.INPUT_METHOD_SERVICE)
                        if (manager is InputMethodManager) {
                            manager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Loads the newly shown title and its guide, then stores the index. mDataLiveData
            // reuses that index when it rebuilds the pager for mCurrentTitleId -9.
            override fun onPageSelected(position: Int) {
                mViewModel.loadTitle(mViewModel.mTitles[position])
                mViewModel.loadGuide(mViewModel.mTitles[position])
                mViewModel.currentPosition = position
            }

        })
        // Runs on every timer tick with the time in seconds. In paper mode 3 it shows a toast
        // once, when the value is exactly 300. Below 300 it switches the time text to the red
        // color and red icon.
        PaperTimer.getInstance().setOnTimeChangeListener { time ->
            if (mViewModel.mPaperMode == 3) {
                if (time == 300L) {
                    showToast("距离交卷剩余5分钟")
                } else if (time < 300L) {
                    timeText!!.setTextColor(resources.getColor(R.color.nqbank_daynight_group19))
                    val rightDrawable = resources.getDrawable(R.drawable.nqbank_answer_red_time_icon_daynight)
                    // setCompoundDrawables draws nothing without bounds, so the drawable gets its
                    // own minimum size.
                    rightDrawable.setBounds(0, 0, rightDrawable.minimumWidth, rightDrawable.minimumHeight)
                    timeText!!.setCompoundDrawables(null, rightDrawable, null, null)
                }
            }
            // The text is refreshed on every tick, in every mode, after any color change.
            timeText!!.text = QbankTimeUtils.secToTime(time, false)
        }
        PaperTimer.getInstance().setOnCountDownListener {
            // When the countdown runs out, dialog code 6 is posted, and that dialog can only
            // submit.
            mViewModel.mDialogLiveData.postValue(6)
        }
        // Turns keyboard height changes into a KeyBoardStateEvent: true for any positive height,
        // false for zero or below.
        KeyboardUtils.registerSoftInputChangedListener(this) { keyBoardHeight ->
            if (keyBoardHeight > 0) {
                EventBus.getDefault().post(KeyBoardStateEvent(true))
            } else {
                EventBus.getDefault().post(KeyBoardStateEvent(false))
            }
        }
    }

    override fun getStatusBarColor(): Int {
        return R.color.nqbank_daynight_group27
    }

    override fun initBeforeView(savedInstanceState: Bundle?) {
        // Reads the launch intent into the view model before any view exists, so later steps can
        // rely on its ids, mode and source.
        mViewModel.initParameters(intent)
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_activity_answer
    }

    /**
     * Binds every view field, including the answer-card views declared further down. initListener
     * dereferences these with !!, so it needs them set first.
     */
    override fun initView(view: View?) {
        finishIcon = findViewById(R.id.qbank_title_iv_finish)
        cardText = findViewById(R.id.qbank_title_tv_card)
        titleLayout = findViewById(R.id.qbank_title_rl_title)
        collectIcon = findViewById(R.id.qbank_title_iv_collect)
        tikaIcon = findViewById(R.id.qbank_title_iv_tika)
        timeText = findViewById(R.id.qbank_title_tv_time)
        submitText = findViewById(R.id.qbank_title_tv_submit)
        removeIcon = findViewById(R.id.qbank_title_iv_remove)
        moreIcon = findViewById(R.id.qbank_title_iv_more)
        titlePager = findViewById(R.id.qbank_answer_vp_title)
        liaoIcon = findViewById(R.id.qbank_answer_iv_liao)
        guideView = findViewById(R.id.qbank_answer_agv_guide)
        tikaView = findViewById(R.id.qbank_answer_include_tika)
        tikaFinishIcon = findViewById(R.id.qbank_tika_iv_finish)
        answerCard = findViewById(R.id.qbank_tika_acv_card)
        tikaSubmitText = findViewById(R.id.qbank_tika_tv_submit)
    }

    /**
     * ViewModelProviders ties the view model to this activity, so it survives recreation.
     * initAfterView checks isReCreate on it to decide whether to fetch again.
     */
    override fun initViewModel(): QbankBaseViewModel = ViewModelProviders.of(this).get(QbankAnswerViewModel::class.java).apply {
        mViewModel = this
    }

    override fun getEmptyDataLayoutId(): Int {
        return R.layout.nqbank_fragment_not_title
    }

    /**
     * Registers every observer. Observers that open dialogs or overlays reset their LiveData to -1
     * afterwards, because LiveData hands its last value to an observer when it becomes active
     * again. Without the reset, the same dialog or guide would reappear.
     */
    private fun initLiveData() {
        ListLiveDataManager.getInstance().mListLiveData.observe(this@QbankAnswerActivity, Observer {
            // Handles a shared list only when mReceiver is 2, then sets it to 1 so the same list
            // is not parsed twice. The titles are wrapped in a PaperEntity with a single
            // TitleTypeEntity, and the shared mPageNum is copied so later page loads continue from
            // it.
            if (ListLiveDataManager.getInstance().mReceiver == 2) {
                ListLiveDataManager.getInstance().mReceiver = 1
                ListLiveDataManager.getInstance().isChange = false
                mViewModel.mPageNum = ListLiveDataManager.getInstance().mPageNum
                mViewModel.analysisData(PaperEntity().apply {
                    totalCount = it!!.titleCount
                    titleTypes = mutableListOf(TitleTypeEntity().apply {
                        titles = it.titles
                    })
                })
            }
        })
        // Each visibility LiveData carries a View visibility constant, which is applied as-is to
        // its top-bar view.
        mViewModel.mSubmitVisibilityLiveData.observe(this@QbankAnswerActivity, Observer {
            submitText!!.visibility = it!!
        })
        mViewModel.mCardVisibilityLiveData.observe(this@QbankAnswerActivity, Observer {
            cardText!!.visibility = it!!
        })
        mViewModel.mTitleVisibilityLiveData.observe(this@QbankAnswerActivity, Observer {
            titleLayout!!.visibility = it!!
        })
        mViewModel.mTikaVisibilityLiveData.observe(this@QbankAnswerActivity, Observer {
            tikaIcon!!.visibility = it!!
        })
        mViewModel.mTimeVisibilityLiveData.observe(this@QbankAnswerActivity, Observer {
            timeText!!.visibility = it!!
        })
        mViewModel.mRemoveVisibilityLiveData.observe(this@QbankAnswerActivity, Observer {
            removeIcon!!.visibility = it!!
        })
        mViewModel.mLiaoVisibilityLiveData.observe(this@QbankAnswerActivity, Observer {
            liaoIcon!!.visibility = it!!
        })
        mViewModel.mCollectStateLiveData.observe(this@QbankAnswerActivity, Observer {
            // A collect state of 0 shows the not-collected icon. Any other value, including null,
            // shows the collected one.
            collectIcon!!.setImageResource(if (it == 0) R.drawable.nqbank_answer_not_collect_daynight else R.drawable.nqbank_answer_collect_daynight)
        })
        mViewModel.mRemoveStateLiveData.observe(this@QbankAnswerActivity, Observer {
            removeIcon!!.setImageResource(if (it!!) R.drawable.nqbank_answer_remove_daynight else R.drawable.nqbank_answer_not_remove_daynight)
        })
        // The first list builds the adapter and can jump to a start page. A positive
        // mCurrentTitleId jumps by title id. The value -9 jumps to the saved currentPosition. Any
        // other value stays on page 0.
        mViewModel.mDataLiveData.observe(this@QbankAnswerActivity, Observer {
            if (adapter == null) {
                adapter = QbankAnswerAdapter(it!!, supportFragmentManager)
                titlePager!!.adapter = adapter
                if (mViewModel.mCurrentTitleId > 0) {
                    jumpPage(mViewModel.mCurrentTitleId)
                } else if (mViewModel.mCurrentTitleId == -9L) {
                    jumpPage(mViewModel.currentPosition)
                }
            } else {
                // Because getItemPosition returns POSITION_NONE, this rebuilds every page fragment
                // rather than only the changed ones.
                adapter!!.notifyDataSetChanged()
            }
        })
        // Fires when the paper is ready to start. The time text is set from useTime before the
        // timer begins ticking. The current title and guide are then loaded, because
        // onPageSelected does not fire for the page the pager opens on.
        mViewModel.mStartLiveData.observe(this@QbankAnswerActivity, Observer {
            timeText!!.text = QbankTimeUtils.secToTime(it?.useTime, false)
            PaperTimer.getInstance().startTimer(mViewModel.mPaper, mViewModel.mPaperMode, mViewModel.mPaperState)
            mViewModel.loadTitle(mViewModel.mTitles[titlePager?.currentItem!!])
            mViewModel.loadGuide(mViewModel.mTitles[titlePager?.currentItem!!])
            // Offers to resume at lastDoTitleId only when it is non-zero, its index from
            // getTitleIndex is not 1, and the paper state is not 100. The offer is dialog 13.
            if (!(mViewModel.mPaper?.lastDoTitleId == 0L)) {
                if (mViewModel.getTitleIndex(mViewModel.mPaper?.lastDoTitleId!!) != 1 && mViewModel.mPaperState != 100) {
                    mViewModel.mDialogLiveData.postValue(13)
                }
            }
        })
        // Clears isNeedSave first so onPause does not send a second save while the activity
        // finishes.
        mViewModel.mSubmitLiveData.observe(this@QbankAnswerActivity, Observer {
            mViewModel.isNeedSave = false
            if (it?.status != 2) {
                // A follow-up screen opens only when the status is not 2, the source is not 4, and
                // either the source is not 9 or the corrected clock is past mExamGameEndTime. In
                // every case the activity then finishes.
                if ((mViewModel.mPaperSource != 9 || QbankTimeUtils.getCorrectionTimeToLong() > mViewModel.mExamGameEndTime) && mViewModel.mPaperSource != 4) {
                    QbankAnswerJumper(context, mViewModel.mPaperSource, it!!.status)
                            .setUserPaperId(it.userPaperId)
                            .setExamId(mViewModel.mExamId)
                            .setMockType(mViewModel.mMockType)
                            .setClassId(mViewModel.mClassId)
                            .setClassInfo(mViewModel.mClassInfo)
                            .setClassifyId(mViewModel.mClassifyId)
                            .setExamGameEndTime(mViewModel.mExamGameEndTime)
                            .setTxjxMap(mViewModel.mTxjxMap)
                            .setPaperName(it.name)
                            .setWorkClass(mViewModel.mWorkClass)
                            .setTopicId(mViewModel.mTopicId)
                            .set3in1(mViewModel.is3in1())
                            .goToAnswer()
                }

            }
            thisFinish()
        })

        mViewModel.mGuideLiveData.observe(this@QbankAnswerActivity, Observer {
            // Only positive guide values open the overlay. The value is passed to the guide view,
            // then replaced by -1 so it does not show again.
            if (it!! > 0) {
                mViewModel.isShowGuide = true
                guideView!!.setViewModel(it)
                guideView!!.visibility = View.VISIBLE
                mViewModel.mGuideLiveData.postValue(-1)
            }
        })
        mViewModel.mStateErrorLiveData.observe(this@QbankAnswerActivity, Observer {
            // Reopens the paper through the jumper with state 100, the returned user paper id and
            // the current title id, then closes this instance.
            QbankAnswerJumper(this@QbankAnswerActivity, mViewModel.mPaperSource, 100)
                    .setId(mViewModel.mId)
                    .setUserPaperId(it)
                    .setCurrentTitleId(mViewModel.mCurrentTitleId)
                    .setExamId(mViewModel.mExamId)
                    .setMockType(mViewModel.mMockType)
                    .setClassId(mViewModel.mClassId)
                    .setClassInfo(mViewModel.mClassInfo)
                    .setTxjxMap(mViewModel.mTxjxMap)
                    .setClassifyId(mViewModel.mClassifyId)
                    .setExamGameEndTime(mViewModel.mExamGameEndTime)
                    .setWorkClass(mViewModel.mWorkClass)
                    .goToAnswer()
            thisFinish()
        })
        mViewModel.mDialogLiveData.observe(this@QbankAnswerActivity, Observer {
            // Values of 0 or below mean there is no pending dialog. Codes with no branch (such as
            // 12) show nothing but are still reset to -1 below.
            if (it!! > 0) {
                when (it) {
                    1 -> {
                        // Codes 1 and 2 use the same buttons: the left one calls submit(3) and the
                        // right one only closes the dialog.
                        CommonDialog(this@QbankAnswerActivity).setContent("您尚未作答，是否交卷？")
                                .setBottomType(2)
                                .setLeftText("交卷")
                                .onCancelable(false)
                                .setRightText("继续做题")
                                .onClickListener(object : CommonDialog.SideClickListener {
                                    override fun onClickRight() {

                                    }

                                    override fun onClickLeft() {
                                        mViewModel.submit(3)
                                    }
                                }).show()
                    }

                    2 -> {
                        CommonDialog(this@QbankAnswerActivity).setContent("您还有试题尚未完成，是否交卷？")
                                .setBottomType(2)
                                .setLeftText("交卷")
                                .onCancelable(false)
                                .setRightText("继续做题")
                                .onClickListener(object : CommonDialog.SideClickListener {
                                    override fun onClickRight() {
                                    }

                                    override fun onClickLeft() {
                                        mViewModel.submit(3)
                                    }
                                }).show()
                    }
                    3 -> {
                        // The buttons are the other way round here: left does nothing and right
                        // calls submit(3).
                        CommonDialog(this@QbankAnswerActivity).setContent("是否继续交卷？")
                                .setBottomType(2)
                                .setLeftText("检查")
                                .onCancelable(false)
                                .setRightText("交卷")
                                .onClickListener(object : CommonDialog.SideClickListener {
                                    override fun onClickLeft() {

                                    }

                                    override fun onClickRight() {
                                        mViewModel.submit(3)
                                    }
                                }).show()
                    }
                    4 -> {
                        // Codes 4 and 5 let the user leave without saving or submit again. Code 4
                        // resubmits with 2 and code 5 with 3.
                        CommonDialog(this@QbankAnswerActivity).setContent("当前无网络,如您退出,做题记录将不被保存,请谅解!")
                                .setBottomType(2)
                                .setLeftText("放弃练习")
                                .onCancelable(false)
                                .setRightText("再次提交")
                                .onClickListener(object : CommonDialog.SideClickListener {
                                    override fun onClickRight() {
                                        mViewModel.submit(2)
                                    }

                                    override fun onClickLeft() {
                                        thisFinish()
                                    }
                                }).show()
                    }
                    5 -> {
                        CommonDialog(this@QbankAnswerActivity).setContent("世界上最闹心的事情就是准备提交报告了，网络却断了。")
                                .setBottomType(2)
                                .setLeftText("放弃练习")
                                .onCancelable(false)
                                .setRightText("再次提交")
                                .onClickListener(object : CommonDialog.SideClickListener {
                                    override fun onClickRight() {
                                        mViewModel.submit(3)

                                    }

                                    override fun onClickLeft() {
                                        thisFinish()
                                    }
                                }).show()
                    }
                    6 -> {
                        // Bottom type 0 gives a single button, and the dialog cannot be cancelled,
                        // so the only way out is submit(3).
                        CommonDialog(this@QbankAnswerActivity).setContent("考试时间已到,请交卷!")
                                .setBottomType(0)
                                .setBottomText("交卷")
                                .onCancelable(false)
                                .onClickListener(object : CommonDialog.ClickListener {
                                    override fun onClick() {
                                        mViewModel.submit(3)
                                    }

                                }).show()
                    }
                    7 -> {
                        // The only dialog here that can be cancelled. Confirming removes the title
                        // on the page shown at the moment of the tap.
                        CommonDialog(this@QbankAnswerActivity).setContent("学会了?是否移除出错题集")
                                .setBottomType(2)
                                .setLeftText("取消")
                                .onCancelable(true)
                                .setRightText("确认")
                                .onClickListener(object : CommonDialog.SideClickListener {
                                    override fun onClickLeft() {
                                    }

                                    override fun onClickRight() {
                                        mViewModel.remove(titlePager!!.currentItem)
                                    }
                                }).show()
                    }
                    8 -> {
                        CommonDialog(this@QbankAnswerActivity).setContent("试卷重复提交!")
                                .setBottomType(0)
                                .setBottomText("确定")
                                .onCancelable(false)
                                .onClickListener(object : CommonDialog.ClickListener {
                                    override fun onClick() {
                                        thisFinish()
                                    }

                                }).show()
                    }
                    9 -> {
                        // Codes 9 to 11 reuse RefreshDialog and differ only in the retry action:
                        // fetch the paper again, submit(2) or submit(3).
                        RefreshDialog(this)
                                .setRefreshListener(object : RefreshDialog.ConfirmListener {
                                    override fun onClick(dialog: DialogInterface) {
                                        mViewModel.getPaper()
                                    }
                                })
                                .show()
                    }
                    10 -> {
                        RefreshDialog(this).setRefreshListener(object : RefreshDialog.ConfirmListener {
                            override fun onClick(dialog: DialogInterface) {
                                mViewModel.submit(2)
                            }
                        }).show()
                    }
                    11 -> {
                        RefreshDialog(this).setRefreshListener(object : RefreshDialog.ConfirmListener {
                            override fun onClick(dialog: DialogInterface) {
                                mViewModel.submit(3)
                            }
                        }).show()
                    }
                    13 -> {
                        CommonDialog(this@QbankAnswerActivity)
                                .setContent("是否跳转到上次做题进度第${mViewModel.getTitleIndex(mViewModel.mPaper!!.lastDoTitleId)}题")
                                .setBottomType(2)
                                .setLeftText("取消")
                                .onCancelable(false)
                                .setRightText("确认")
                                .onClickListener(object : CommonDialog.SideClickListener {
                                    override fun onClickLeft() {
                                        // Both buttons reset lastDoTitleId to 0, so the resume
                                        // offer is not made again while this paper object is kept.
                                        mViewModel.mPaper?.lastDoTitleId = 0
                                    }

                                    override fun onClickRight() {
                                        jumpPage(mViewModel.mPaper!!.lastDoTitleId)
                                        mViewModel.mPaper?.lastDoTitleId = 0
                                    }
                                }).show()
                    }
                }
                // Posted asynchronously, so the reset reaches observers after the dialog has been
                // shown.
                mViewModel.mDialogLiveData.postValue(-1)
            }
        })
    }

    /**
     * Lazy, so the popup is built on the first tap of the more icon.
     */
    private val mMorePopupWindow by lazy {
        AnswerMorePopupWindow(this@QbankAnswerActivity)
    }
    private var tikaView: View? = null
    private var tikaFinishIcon: ImageView? = null
    private var answerCard: QbankAnswerCardView? = null
    private var tikaSubmitText: TextView? = null
    /**
     * After recreation the view model still holds the paper, so stateChange reapplies it and
     * nothing is fetched. Otherwise the paper is requested unless a shared list is waiting
     * (mReceiver == 2).
     */
    override fun initAfterView() {
        if (mViewModel.isReCreate) {
            mViewModel.isReCreate = false
            mViewModel.stateChange(mViewModel.mPaper!!)
            initLiveData()

        } else {
            // Read before initLiveData because that observer sets mReceiver to 1 once it takes the
            // shared list.
            val receiver = ListLiveDataManager.getInstance().mReceiver
            initLiveData()
            //有数据来了不需要请求
            if (receiver != 2) {
                mViewModel.getPaper()
            }
        }
    }


    /**
     * Writes nothing and does not call super, so no activity or fragment state goes into the
     * bundle. A recreated screen relies on the retained view model instead.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Moves the pager forward one page from the one it currently shows.
     */
    fun nextPage() {
        val item = titlePager?.currentItem
        if (item != null) {
            if (item > mViewModel.mTitles.size - 1) {

            } else {
                titlePager?.currentItem = item + 1
            }
        }
    }

    /**
     * Sticky, so a timer event posted while this activity was not registered is delivered when
     * onResume registers it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun receiptTime(vo: QbankVideoTimerEvent) {
        if (mViewModel.mPaper != null) {
            if (mViewModel.mPaper!!.useTime > vo.senconds) {

            } else {

            }
        }

        // Removing the sticky event stops it being delivered again each time onResume registers.
        EventBus.getDefault().removeStickyEvent(vo)
    }

    /**
     * Opens the answer-card overlay. In paper state 100 the submit button is hidden and the card
     * uses title type 1. Otherwise it uses type 0.
     */
    private fun showTika() {
        mViewModel.isShowTika = true
        val isShowSubmit = mViewModel.mPaperState == 100
        if (isShowSubmit) {
            tikaSubmitText!!.visibility = View.GONE
        }
        answerCard!!.setAnswerCardTitleType(if (isShowSubmit) 1 else 0)
        answerCard!!.setCardDataTitle(mViewModel.mPaper?.titleTypes)
        answerCard!!.setPaperStatus(mViewModel.mPaperState)
        // A new listener is set on each opening. Tapping a card item with a title jumps to that
        // title and closes the sheet. A null title is ignored.
        answerCard!!.setOnItemClickListener(object : QbankAnswerCardView.OnItemClickListener2 {
            override fun onItemClick(view: View, position: Int, titleEntity: TitleEntity?) {
                if (titleEntity != null) {
                    jumpPage(titleEntity.titleId)
                    mViewModel.isShowTika = false
                    if (tikaView != null) {
                        tikaView?.visibility = View.GONE
                    }
                }
            }
        })
        // The keyboard is hidden first so it does not sit over the sheet.
        KeyboardUtils.hideSoftInput(this)
        if (tikaView != null) {
            tikaView?.visibility = View.VISIBLE
        }
    }

    /**
     * Turns a title id into a page index through the view model, then 300 ms later posts a sticky
     * CurrentTitleIdVo. Being sticky, it still reaches a subscriber that registers after the post.
     */
    fun jumpPage(titleId: Long) {
        titlePager!!.currentItem = mViewModel.getTitlePageIndex(titleId)
        var handler = Handler()
        handler.postDelayed({
            EventBus.getDefault().postSticky(CurrentTitleIdVo(titleId))
        }, 300)
    }

    /**
     * Jumps by pager index directly, with no event.
     */
    fun jumpPage(position: Int) {
        titlePager!!.currentItem = position
    }

    private fun thisFinish() {
        finish()
    }

    /**
     * Back closes the answer card first, then the guide. Only with neither open does it leave. It
     * finishes directly when there are no titles, when the state is 100, or in modes 4 and 5. In
     * every other case it calls submit(2), and the submit observers finish the activity later.
     */
    override fun onBackPressed() {
        if (mViewModel.isShowTika) {
            mViewModel.isShowTika = false
            tikaView?.visibility = View.GONE
        } else if (mViewModel.isShowGuide) {
            mViewModel.isShowGuide = false
            guideView!!.visibility = View.GONE
        } else {
            if (mViewModel.mTitles.isNullOrEmpty() || (mViewModel.mPaperState == 100) || mViewModel.mPaperMode == 4 || mViewModel.mPaperMode == 5) {
                thisFinish()
            } else {
                mViewModel.submit(2)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        PlayerManager.getInstance().destroy()
    }

    /**
     * The timer stops and the EventBus listener is removed on every pause. Progress is saved with
     * submit(2, false) only under the same conditions that make back submit, and only while
     * isNeedSave is still set.
     */
    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
        PaperTimer.getInstance().stopTimer()
        if (!mViewModel.mTitles.isNullOrEmpty() && mViewModel.mPaperState != 100 && mViewModel.mPaperMode != 4 && mViewModel.mPaperMode != 5 && mViewModel.isNeedSave) {
            mViewModel.submit(2, false)
        }

    }

    /**
     * The check avoids registering twice, which EventBus rejects. The timer restarts with the
     * current paper, mode and state.
     */
    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        PaperTimer.getInstance().startTimer(mViewModel.mPaper, mViewModel.mPaperMode, mViewModel.mPaperState)
    }

    override fun onRetry() {
        mViewModel.getPaper()
    }

    /**
     * Builds one page per entry of the view model's title list. Because FragmentStatePagerAdapter
     * can destroy off-screen fragments, each page gets only its position or fixed arguments.
     */
    inner class QbankAnswerAdapter(val titles: ArrayList<TitleEntity>, fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int {
            return titles.size
        }

        override fun getItem(position: Int): Fragment {
            return getFragment(position)
        }

        fun getFragment(position: Int): Fragment {
            val titleEntity = titles[position]
            // The branches are checked in order: titleId -9, then -8, then typeModel 4 or 9, and
            // any other title gets the default answer fragment. Example: a title with id -8 gets
            // the card fragment whatever its typeModel is.
            return when {
                titleEntity.titleId == -9L -> QbankTitleTypeFragment.factory.newInstance(mViewModel.mPaper?.name, titleEntity.typeName, titleEntity.tiJudge)
                titleEntity.titleId == -8L -> QbankTitleCardFragment.factory.newInstance()
                titleEntity.typeModel == 4 || titleEntity.typeModel == 9 -> QbankAnswerCaiLiaoVPFragment.newInstance(position)
                else -> QbankAnswerFragment.factory.newInstance(position)
            }
        }

        /**
         * Reporting every page as changed makes notifyDataSetChanged recreate all fragments, so
         * they pick up new titles at their positions.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }
    }


}
