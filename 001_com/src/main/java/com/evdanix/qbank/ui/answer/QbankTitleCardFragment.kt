/*
 * Shows the answer card for the paper held in the activity-scoped QbankAnswerViewModel, which it
 * shares with the host activity. The card is filled from mPaper's title types and mPaperState.
 * Tapping an item sends its titleId to the host QbankAnswerActivity so that page opens. The submit
 * button calls submitBefore on the shared view model, and the card is rebuilt each time the
 * fragment becomes visible.
 */
package com.evdanix.qbank.ui.answer

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.ui.answer.viewmodel.QbankAnswerViewModel
import com.evdanix.qbank.view.answercard.QbankAnswerCardView
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

/**
 * describe :题卡
 */
class QbankTitleCardFragment : QbankBaseFragment() {
    companion object factory {
        /**
         * Passes an empty argument bundle, because all the data comes from the shared view model.
         */
        fun newInstance(): QbankTitleCardFragment {
            val qbankTitleCardFragment = QbankTitleCardFragment()
            val bundle = Bundle()

            qbankTitleCardFragment.arguments = bundle
            return qbankTitleCardFragment
        }
    }

    private var titleLayout: RelativeLayout? = null
    private var answerCard: QbankAnswerCardView? = null
    private var submitView: TextView? = null
    lateinit var mViewModel: QbankAnswerViewModel
    override fun getLayoutId(): Int = R.layout.nqbank_fragment_title_card

    override fun initBeforeView(savedInstanceState: Bundle?) {
    }

    override fun initViewModel(): QbankBaseViewModel? {
        // Scoped to the activity, so this is the same instance the host activity holds, not a new
        // one per fragment.
        mViewModel = ViewModelProviders.of(requireActivity()).get(QbankAnswerViewModel::class.java)
        return mViewModel
    }

    override fun initAfterView() {
        titleLayout!!.visibility = View.GONE
        showTiKa()
    }

    override fun initListener() {
        // throttleFirst lets the first tap through and drops further taps for two seconds, so
        // rapid taps call submitBefore once.
        RxView.clicks(submitView!!)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    mViewModel.submitBefore()
                }
    }

    override fun initView(view: View) {
        titleLayout = view.findViewById(R.id.qbank_tika_rl_title)
        answerCard = view.findViewById(R.id.qbank_tika_acv_card)
        submitView = view.findViewById(R.id.qbank_tika_tv_submit)
    }

    private fun showTiKa() {
        var type = 0
        // Only a state of exactly 100 hides submit and passes card type 1; any other state keeps
        // submit visible and uses type 0.
        if (mViewModel.mPaperState == 100) {
            submitView!!.visibility = View.GONE
            type = 1
        }

        answerCard!!.setAnswerCardTitleType(type)
        answerCard!!.setCardDataTitle(mViewModel.mPaper?.titleTypes)
        answerCard!!.setPaperStatus(mViewModel.mPaperState)
        answerCard!!.setOnItemClickListener(object : QbankAnswerCardView.OnItemClickListener2 {

            override fun onItemClick(view: View, position: Int, entity: TitleEntity?) {
                // 得到当前点击题目的真实位置
                entity?.let {
                    // The cast assumes the host is QbankAnswerActivity. A null entity skips the
                    // jump, and the page is chosen by titleId, not by list position.
                    val activity = activity as QbankAnswerActivity
                    activity.jumpPage(entity.titleId)
                }
            }
        })

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint can arrive before initView or initViewModel has run, so both are checked before
        // the card is rebuilt.
        if (isVisibleToUser && answerCard != null && ::mViewModel.isInitialized) {
            showTiKa()
        }
    }
}
