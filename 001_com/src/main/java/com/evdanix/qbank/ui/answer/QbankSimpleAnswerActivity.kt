/*
 * Simple answer-sheet screen that loads a paper through an activity-scoped QbankAnswerViewModel
 * and shows its titles in a list. Nearly all work is driven by the model's LiveData streams: new
 * data refills the adapter, a start signal restarts PaperTimer, a submit result or state error
 * relaunches QbankAnswerJumper and finishes, and dialog codes open confirmation dialogs. Most
 * dialog buttons either call submit(3) or close the activity. initViewModel must assign mViewModel
 * before initBeforeView, initAfterView or any lifecycle callback reads it.
 */
package com.evdanix.qbank.ui.answer

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.QbankSimpleAnswerAdapter
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.ui.answer.viewmodel.QbankAnswerViewModel
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import unnamed.CommonDialog
import unnamed.PaperTimer
import unnamed.QbankAnswerJumper
import unnamed.RefreshDialog
import unnamed.QbankTimeUtils

/**
 * 说明：简易答题卡
 */
class QbankSimpleAnswerActivity : QbankBaseActivity() {

    private var adapter: QbankSimpleAnswerAdapter? = null
    private var finishView: ImageView? = null
    private var titleList: RecyclerView? = null
    private var submitView: TextView? = null
    /**
     * lateinit: reading it before initViewModel assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: QbankAnswerViewModel


    override fun getLayoutId(): Int {
        return R.layout.activity_qbank_simple_answer
    }

    /**
     * The view model takes its paper parameters (source, mode, ids and so on) from the launching
     * intent.
     */
    override fun initBeforeView(savedInstanceState: Bundle?) {
        mViewModel.initParameters(intent)
    }

    override fun initAfterView() {
        titleList!!.layoutManager = LinearLayoutManager(this)
        adapter = QbankSimpleAnswerAdapter()
        titleList!!.adapter = adapter
        // The observers are attached first; getPaper() then requests the paper, whose results come
        // back through these LiveData streams.
        initLiveData()
        mViewModel.getPaper()
    }

    override fun initListener() {
        // throttleFirst passes the first click and drops any further clicks for the next two
        // seconds, so repeated taps cannot trigger back or submit more than once.
        RxView.clicks(finishView!!).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            onBackPressed()
        }
        // Submit clicks are dropped entirely while the view model reports isUsefulData as false.
        RxView.clicks(submitView!!).throttleFirst(2, TimeUnit.SECONDS).filter {
            mViewModel.isUsefulData
        }.subscribe {
            mViewModel.submitBefore()
        }
    }

    override fun initView(view: View?) {
        finishView = findViewById(R.id.qbank_title_iv_finish)
        titleList = findViewById(R.id.qbank_answer_rv_title)
        submitView = findViewById(R.id.qbank_answer_tv_submit)
    }

    override fun initViewModel(): QbankBaseViewModel? {
        mViewModel = ViewModelProviders.of(this)[QbankAnswerViewModel::class.java]
        return mViewModel
    }


    /**
     * Every observer below is tied to this activity's lifecycle, so callbacks only arrive while it
     * is started.
     */
    private fun initLiveData() {
        //初始化数据
        mViewModel.mDataLiveData.observe(this, Observer {
            adapter?.setNewData(it)
        })

        //刷新数据后重新开始计时
        mViewModel.mStartLiveData.observe(this, Observer {
            PaperTimer.getInstance().startTimer(mViewModel.mPaper, mViewModel.mPaperMode, mViewModel.mPaperState)
        })

        //提交成功后跳转到解析
        mViewModel.mSubmitLiveData.observe(this, Observer {
            mViewModel.isNeedSave = false
            // status is true only for a non-null result whose status is 2.
            val status = it != null && (it.status == 2)
            //直播考试异常退出并提交卷子或成功提交试卷跳转
            if (!status && (mViewModel.mPaperSource != 9 || QbankTimeUtils.getCorrectionTimeToLong() > mViewModel.mExamGameEndTime) && mViewModel.mPaperSource != 4) {
                QbankAnswerJumper(context, mViewModel.mPaperSource, it!!.status).setUserPaperId(it.userPaperId)
                        .setExamId(mViewModel.mExamId).setMockType(mViewModel.mMockType)
                        .setClassId(mViewModel.mClassId).setClassInfo(mViewModel.mClassInfo)
                        .setClassifyId(mViewModel.mClassifyId).setExamGameEndTime(mViewModel.mExamGameEndTime)
                        .setTxjxMap(mViewModel.mTxjxMap).setPaperName(it.name)
                        .setWorkClass(mViewModel.mWorkClass).setTopicId(mViewModel.mTopicId).goToAnswer()
            }
            // The activity finishes after every submit result, whether or not it jumped.
            thisFinish()
        })

        //重置开始答题
        mViewModel.mStateErrorLiveData.observe(this, Observer {
            // The emitted value is a user paper id. The screen is relaunched with code 100,
            // carrying the current title id and class context, and then this activity closes.
            QbankAnswerJumper(this, mViewModel.mPaperSource, 100).setId(mViewModel.mId)
                    .setUserPaperId(it)
                    .setCurrentTitleId(mViewModel.mCurrentTitleId)
                    .setExamId(mViewModel.mExamId)
                    .setMockType(mViewModel.mMockType)
                    .setClassId(mViewModel.mClassId)
                    .setClassInfo(mViewModel.mClassInfo)
                    .setTxjxMap(mViewModel.mTxjxMap)
                    .setClassifyId(mViewModel.mClassifyId)
                    .setExamGameEndTime(mViewModel.mExamGameEndTime)
                    .setWorkClass(mViewModel.mWorkClass).goToAnswer()
            thisFinish()
        })


        //弹窗提示
        mViewModel.mDialogLiveData.observe(this, Observer {
            // Values of zero or less are ignored. After any positive code is handled, including
            // one with no branch, -1 is posted so the same dialog is not shown again when LiveData
            // redelivers its latest value.
            if (it!! > 0) {
                when (it) {
                    1 -> {
                        // Codes 1 and 2 differ only in message: the left button submits with
                        // submit(3) and the right one just dismisses.
                        CommonDialog(this).setContent("\u60a8\u5c1a\u672a\u4f5c\u7b54\uff0c\u662f\u5426\u4ea4\u5377\uff1f")
                                .setBottomType(2).setLeftText("\u4ea4\u5377")
                                .onCancelable(false)
                                .setRightText("\u7ee7\u7eed\u505a\u9898").onClickListener(object : CommonDialog.SideClickListener {
                                    override fun onClickRight() {
                                    }

                                    override fun onClickLeft() {
                                        mViewModel.submit(3)
                                    }
                                }).show()
                    }
                    2 -> {
                        CommonDialog(this).setContent("\u60a8\u8fd8\u6709\u8bd5\u9898\u5c1a\u672a\u5b8c\u6210\uff0c\u662f\u5426\u4ea4\u5377\uff1f")
                                .setBottomType(2).setLeftText("\u4ea4\u5377")
                                .onCancelable(false)
                                .setRightText("\u7ee7\u7eed\u505a\u9898").onClickListener(object : CommonDialog.SideClickListener {
                                    override fun onClickRight() {
                                    }

                                    override fun onClickLeft() {
                                        mViewModel.submit(3)
                                    }
                                }).show()
                    }
                    // Code 3 swaps the roles: the right button submits and the left only
                    // dismisses.
                    3 -> {
                        CommonDialog(this).setContent("\u662f\u5426\u7ee7\u7eed\u4ea4\u5377\uff1f")
                                .setBottomType(2).setLeftText("\u68c0\u67e5")
                                .onCancelable(false)
                                .setRightText("\u4ea4\u5377").onClickListener(object : CommonDialog.SideClickListener {
                                    override fun onClickRight() {
                                        mViewModel.submit(3)
                                    }

                                    override fun onClickLeft() {
                                    }
                                }).show()
                    }
                    // Code 8 offers a single button that closes the activity.
                    8 -> {
                        CommonDialog(this).setContent("\u8bd5\u5377\u91cd\u590d\u63d0\u4ea4!")
                                .setBottomType(0).setBottomText("\u786e\u5b9a")
                                .onCancelable(false)
                                .onClickListener(object : CommonDialog.ClickListener {
                                    override fun onClick() {
                                        thisFinish()
                                    }
                                }).show()
                    }
                    // Code 12 comes from onBackPressed when answers exist: the right button
                    // discards them by finishing, and the left cancels.
                    12 -> {
                        CommonDialog(this).setContent("\u4e0d\u4fdd\u5b58\u5df2\u5f55\u5165\u7684\u7b54\u6848?")
                                .setBottomType(2).setLeftText("\u53d6\u6d88")
                                .onCancelable(false)
                                .setRightText("\u4e0d\u4fdd\u5b58").onClickListener(object : CommonDialog.SideClickListener {
                                    override fun onClickRight() {
                                        thisFinish()
                                    }

                                    override fun onClickLeft() {
                                    }
                                }).show()
                    }
                    11 -> {
                        // Code 11: confirming the refresh dialog retries the submission with
                        // submit(3).
                        RefreshDialog(this).setRefreshListener(object : RefreshDialog.ConfirmListener {
                            override fun onClick(dialog: DialogInterface) {
                                mViewModel.submit(3)
                            }
                        }).show()
                    }
                    5 -> {
                        // Code 5: the right button retries submit(3) and the left finishes without
                        // submitting.
                        CommonDialog(this).setContent("\u4e16\u754c\u4e0a\u6700\u95f9\u5fc3\u7684\u4e8b\u60c5\u5c31\u662f\u51c6\u5907\u63d0\u4ea4\u62a5\u544a\u4e86\uff0c\u7f51\u7edc\u5374\u65ad\u4e86\u3002")
                                .setBottomType(2).setLeftText("\u653e\u5f03\u7ec3\u4e60")
                                .onCancelable(false)
                                .setRightText("\u518d\u6b21\u63d0\u4ea4").onClickListener(object : CommonDialog.SideClickListener {
                                    override fun onClickRight() {
                                        mViewModel.submit(3)
                                    }

                                    override fun onClickLeft() {
                                        thisFinish()
                                    }
                                }).show()
                    }
                }
                mViewModel.mDialogLiveData.postValue(-1)
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // The paper timer only runs while this screen is in the foreground.
        PaperTimer.getInstance().stopTimer()
    }

    override fun onResume() {
        super.onResume()
        // This also starts the timer on the first resume, using whatever paper, mode and state the
        // view model holds at that moment.
        PaperTimer.getInstance().startTimer(mViewModel.mPaper, mViewModel.mPaperMode, mViewModel.mPaperState)
    }

    private fun thisFinish() {
        finish()
    }

    override fun onBackPressed() {
        // when(true) runs the first branch whose condition holds. With one or more answered titles
        // (didTitleSum > 0), back posts dialog code 12 instead of leaving; with 0 it finishes at
        // once.
        when (true) {
            mViewModel.didTitleSum > 0 -> {
                mViewModel.mDialogLiveData.postValue(12)
            }
            else -> {
                thisFinish()
            }
        }
    }
}
