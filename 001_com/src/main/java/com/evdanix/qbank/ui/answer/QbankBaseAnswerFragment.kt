/*
 * Abstract base for answer-page fragments. It gets one view model scoped to the fragment and one
 * scoped to the host activity, so sibling fragments share the same QbankAnswerViewModel data.
 * Subclasses call initTitleEntity to pick their page's TitleEntity from that shared data.
 * initViewModel must run before initTitleEntity or the paper getters, because they dereference
 * answerViewModle with !! and throw while it is still null.
 */
package com.evdanix.qbank.ui.answer

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.answer.PaperEntity
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.ui.answer.viewmodel.QbankAnswerFragmentViewModel
import com.evdanix.qbank.ui.answer.viewmodel.QbankAnswerViewModel

/**
 * 说明：答题Fragment基类
 */
abstract class QbankBaseAnswerFragment : QbankBaseFragment() {
    lateinit var mViewModle: QbankAnswerFragmentViewModel//Fragment维护自己的数据的ViewModel

    var titleEntity: TitleEntity? = null//当前页的数据
    var answerViewModle: QbankAnswerViewModel? = null//所有数据的ViewModel
    var childTitleCount = 0//子标题的数量

    abstract override fun getLayoutId(): Int

    abstract override fun initBeforeView(savedInstanceState: Bundle?)

    abstract override fun initView(view: View?)

    abstract override fun initAfterView()

    abstract override fun initListener()

    override fun initViewModel(): QbankBaseViewModel? {
        mViewModle = ViewModelProviders.of(this)[QbankAnswerFragmentViewModel::class.java]
        answerViewModle = ViewModelProviders.of(requireActivity())[QbankAnswerViewModel::class.java]
        return mViewModle
    }

    /**
     * 获取当前页的数据
     * @param index 当前页的position
     * @param fatherIndex 当前页的父position
     * @param typePage 当前页的类型
     */
    fun initTitleEntity(index: Int, fatherIndex: Int = 0, typePage: Int = 0) {
        // typePage 1 marks a composite question, where index selects a child of the parent at
        // fatherIndex. For example, fatherIndex 3 and index 1 read getTitle(3).childTitles[1], and
        // childTitleCount becomes that list's size. Any other typePage treats index as a top-level
        // position and leaves childTitleCount unchanged.
        if (1 == typePage) {
            titleEntity = answerViewModle!!.getTitle(fatherIndex).childTitles[index]//复合题
            childTitleCount = answerViewModle!!.getTitle(fatherIndex).childTitles.size
        } else {
            titleEntity = answerViewModle!!.getTitle(index)
        }
    }

    /**
     * Throws if the shared model has not loaded a paper yet, because mPaper is read with !!.
     */
    val paper: PaperEntity
        get() = answerViewModle!!.mPaper!!

    val paperSource: Int
        get() = answerViewModle!!.mPaperSource

    val paperMode: Int
        get() = answerViewModle!!.mPaperMode

    val paperState: Int
        get() = answerViewModle!!.mPaperState


}
