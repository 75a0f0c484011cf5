/*
 * Shows one question of a paper: the paper header, the question stem, the option area and the
 * analysis area, each recoloured or shown from the question's status and analysis flag. The
 * question is looked up by the index in the fragment arguments, through the QbankAnswerViewModel
 * of the parent fragment. initAnswerData redraws every region from that entity. An option click or
 * the check-analysis button sets the analysis flag and redraws. In landscape the header is hidden
 * and the check-analysis button is moved. From onResume the fragment registers with PaperTimer,
 * and each onSecond call adds one to the question's useTime.
 */
package com.evdanix.qbank.videoanswer

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders

import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.ui.answer.viewmodel.QbankAnswerViewModel
import com.evdanix.qbank.videoanswer.view.QbankVideoAnalyzeView
import com.evdanix.qbank.videoanswer.view.QbankVideoSelectView
import com.evdanix.qbank.videoanswer.viewmodel.QbankVideoTitleViewModel
import com.evdanix.qbank.view.richtext.QbankRichTextView
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

import unnamed.PaperTimer
import com.blankj.utilcode.util.ScreenUtils
import unnamed.SingleChoiceJudge
import unnamed.DensityUtils
import unnamed.SettingsStore

class QbankVideoTitleFragment : QbankBaseFragment(), PaperTimer.SecondListener {

    companion object Factory {
        /**
         * The index is stored under "title_index", the same key initBeforeView reads back.
         */
        fun newInstance(index: Int): QbankVideoTitleFragment {
            val fragment = QbankVideoTitleFragment()
            val bundle = Bundle()
            bundle.putInt("title_index", index)
            fragment.arguments = bundle
            return fragment
        }
    }

    var mTitleIndex=0//当前题目索引
    /**
     * Changed in place by this fragment (status, isAnalysisState, useTime), and read with !! by
     * most refresh methods, so those throw if it is still null.
     */
    var mTitleEntity:TitleEntity?=null//当前题目数据
    lateinit var qbank_vanswer_nsv_title:NestedScrollView
    lateinit var qbank_vanswer_cl_title:ConstraintLayout
    lateinit var qbank_vanswer_tv_paper_name:TextView//试卷标题
    lateinit var qbank_vanswer_tv_index:TextView//题目当前索引
    lateinit var qbank_vanswer_tv_sum:TextView//一共多少题
    lateinit var qbank_vanswer_tv_title_type:TextView//题目类型
    lateinit var qbank_vanswer_tv_title_type_landscape:TextView//横屏题目类型
    lateinit var qbank_vanswer_rtv_title_stem:QbankRichTextView;//题干
    lateinit var qbank_vanswer_sl_title_option:QbankVideoSelectView;//选择区
    lateinit var qbank_vanswer_tv_title_check_analyze:TextView//查看解析 横屏
    lateinit var qbank_vanswer_av_title_analyze:QbankVideoAnalyzeView;//解析区

    lateinit var mTitleViewModle:QbankVideoTitleViewModel
    var mAnswerViewModle: QbankAnswerViewModel? = null

    override fun getLayoutId(): Int = R.layout.fragment_qbank_video_title

    override fun initView(view: View?) {
        qbank_vanswer_nsv_title=view!!.findViewById(R.id.qbank_vanswer_nsv_title) as NestedScrollView
        qbank_vanswer_cl_title=view!!.findViewById(R.id.qbank_vanswer_cl_title) as ConstraintLayout
        qbank_vanswer_tv_paper_name=view!!.findViewById(R.id.qbank_vanswer_tv_paper_name) as TextView
        qbank_vanswer_tv_index=view!!.findViewById(R.id.qbank_vanswer_tv_index) as TextView
        qbank_vanswer_tv_sum=view!!.findViewById(R.id.qbank_vanswer_tv_sum) as TextView
        qbank_vanswer_tv_title_type=view!!.findViewById(R.id.qbank_vanswer_tv_title_type) as TextView
        qbank_vanswer_tv_title_type_landscape=view!!.findViewById(R.id.qbank_vanswer_tv_title_type_landscape) as TextView
        qbank_vanswer_rtv_title_stem=view!!.findViewById(R.id.qbank_vanswer_rtv_title_stem) as QbankRichTextView
        qbank_vanswer_sl_title_option=view!!.findViewById(R.id.qbank_vanswer_sl_title_option) as QbankVideoSelectView
        qbank_vanswer_tv_title_check_analyze=view!!.findViewById(R.id.qbank_vanswer_tv_title_check_analyze) as TextView
        qbank_vanswer_av_title_analyze=view!!.findViewById(R.id.qbank_vanswer_av_title_analyze) as QbankVideoAnalyzeView
    }

    override fun initBeforeView(savedInstanceState: Bundle?) {
        // arguments!! throws if the fragment was not built through newInstance or otherwise given
        // a bundle.
        val bundle = arguments!!
        mTitleIndex = bundle.getInt("title_index")
        // If mAnswerViewModle has not been set by this point, the safe call leaves mTitleEntity
        // null and the later !! reads throw.
        mTitleEntity=mAnswerViewModle?.getTitle(mTitleIndex)
    }

    override fun initAfterView() {
        if (ScreenUtils.isLandscape()){
            qbank_vanswer_cl_title.visibility=View.GONE
            qbank_vanswer_tv_title_type_landscape.visibility=View.VISIBLE
            qbank_vanswer_tv_title_type.visibility=View.INVISIBLE
            // In landscape the check-analysis button is re-anchored to the right edge, vertically
            // centred on the landscape type label with a 20dp right margin, and gets the icon
            // drawable on its left side.
            val layoutParams=ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,ConstraintLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.rightToRight=ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.topToTop=R.id.qbank_vanswer_tv_title_type_landscape
            layoutParams.bottomToBottom=R.id.qbank_vanswer_tv_title_type_landscape
            layoutParams.rightMargin=DensityUtils.dp2px(20f)
            qbank_vanswer_tv_title_check_analyze.layoutParams=layoutParams
            val drawable_top  = context?.getDrawable(com.evdanix.qbank.R.drawable.nqbank_ckjx_icon)
            // setCompoundDrawables uses the bounds as given, so they are set to the drawable's
            // minimum size first.
            drawable_top?.setBounds(
                0,
                0,
                drawable_top.minimumWidth,
                drawable_top.minimumHeight
            )
            qbank_vanswer_tv_title_check_analyze.setCompoundDrawables(drawable_top, null, null, null)
        }
        initLiveData()
        // Only for typeModel 1 or 3, status 5 is resolved into 1 or 0 before drawing. With answers
        // present and JudgeToDanXuan true, status becomes 1 and the header later turns green. With
        // userAnswers null, status becomes 0 and the header turns red. In both cases the analysis
        // flag is set.
        if (mTitleEntity!!.typeModel==1||
            mTitleEntity!!.typeModel==3) {
            if (mTitleEntity!!.status == 5) {
                if (mTitleEntity!!.userAnswers != null) {
                    mTitleEntity!!.status = if (SingleChoiceJudge.JudgeToDanXuan(
                            mTitleEntity!!.answers, mTitleEntity!!.userAnswers
                        )
                    ) 1 else 0
                } else {
                    mTitleEntity!!.status = 0
                }
                mTitleEntity!!.isAnalysisState = true
            }
        }
        initAnswerData()
    }

    override fun initListener() {
        //查看解析
        RxView.clicks(qbank_vanswer_tv_title_check_analyze).throttleFirst(2,TimeUnit.SECONDS)
            .subscribe {
                changeTitleToAnalyze()
            }
        qbank_vanswer_sl_title_option.setOnAnswerClickLis{
            // The parent fragment must be a QbankVideoAnswerFragment or the cast throws. The page
            // advances unless the entity exists with status 0. The analysis is then shown in
            // either case.
            if (mTitleEntity==null||mTitleEntity?.status!=0)(this.parentFragment!! as QbankVideoAnswerFragment).nextPage()
            changeTitleToAnalyze()
        }
    }

    override fun initViewModel(): QbankBaseViewModel {
        mTitleViewModle=ViewModelProviders.of(this).get(QbankVideoTitleViewModel::class.java)
        // The answer view model is scoped to the parent fragment, so every question page under the
        // same parent shares one instance. It is null when there is no parent.
        mAnswerViewModle = this.parentFragment?.let { ViewModelProviders.of(it).get(QbankAnswerViewModel::class.java) }
        return mTitleViewModle
    }

    private fun initLiveData() {
    }

    /**
     * 题干界面数据填充
     */
    private fun initQuestionStem(){
        qbank_vanswer_tv_title_type.text= mTitleEntity?.typeName
        qbank_vanswer_tv_title_type_landscape.text= mTitleEntity?.typeName
        qbank_vanswer_rtv_title_stem.setTitleDes(mTitleEntity!!.des)
    }

    /**
     * 试卷界面标题初始化
     */
    private fun initPaperTitle(){
        qbank_vanswer_tv_paper_name.text=mAnswerViewModle?.mPaper?.name
        // With a null view model, the safe call yields null and the text becomes "null". Likewise,
        // titleSum 20 gives "/20".
        qbank_vanswer_tv_index.text=mAnswerViewModle?.getTitleIndex(mTitleEntity!!.titleId).toString()
        qbank_vanswer_tv_sum.text="/${mAnswerViewModle?.titleSum}"
        // Answer colours are used when paper state is 100, or when the analysis flag is set and
        // status is not -1. Otherwise, status -1 (for types 1 and 3) and all other types get the
        // white and grey header.
        if (mAnswerViewModle?.mPaperState== 100||(mTitleEntity!!.isAnalysisState&&!(mTitleEntity?.status==-1)))
            ShowPaperTitleAnalysis()
        else {
            if (mTitleEntity!!.typeModel==1||mTitleEntity!!.typeModel==3){
                if (mTitleEntity!!.status==-1){
                    qbank_vanswer_cl_title.setBackgroundColor(resources.getColor(R.color.qbank_c_ffffff))
                    qbank_vanswer_tv_paper_name.setTextColor(resources.getColor(R.color.qbank_c_909399))
                }else
                    ShowPaperTitleAnalysis()
            }else{
                qbank_vanswer_cl_title.setBackgroundColor(resources.getColor(R.color.qbank_c_ffffff))
                qbank_vanswer_tv_paper_name.setTextColor(resources.getColor(R.color.qbank_c_909399))
            }
        }
    }

    /**
     * 题目正确还是解析时标题设置
     */
    private fun ShowPaperTitleAnalysis(){
        // Only statuses 1 and 0 change colours; any other status leaves the header colours as they
        // were.
        if (mTitleEntity!=null&&1==mTitleEntity?.status){
            qbank_vanswer_cl_title.setBackgroundColor(resources.getColor(R.color.qbank_c_e5f9f4))
            qbank_vanswer_tv_paper_name.setTextColor(resources.getColor(R.color.qbank_c_00c693))
            qbank_vanswer_tv_index.setTextColor(resources.getColor(R.color.qbank_c_00c693))
        }else if (mTitleEntity!=null&&0==mTitleEntity?.status){
            qbank_vanswer_cl_title.setBackgroundColor(resources.getColor(R.color.qbank_c_fee3e4))
            qbank_vanswer_tv_paper_name.setTextColor(resources.getColor(R.color.qbank_c_f5444b))
            qbank_vanswer_tv_index.setTextColor(resources.getColor(R.color.qbank_c_f5444b))
        }
    }

    /**
     * 答题区选择
     */
    private fun initSelectLayout(){
        // Paper state 100 takes precedence over the question's own status. For status 1 or 0, the
        // second flag is true for every type except typeModel 2.
        if (mAnswerViewModle?.mPaperState == 100) {
            qbank_vanswer_sl_title_option.setTieleEntity(mTitleEntity!!, true, false)
        }else if (mTitleEntity!!.status == 1 || mTitleEntity!!.status == 0) {
            qbank_vanswer_sl_title_option.setTieleEntity(mTitleEntity!!, mTitleEntity!!.typeModel != 2)
        } else {
            //没被选择过的
            qbank_vanswer_sl_title_option.setTieleEntity(mTitleEntity!!, false)
        }
    }

    /**
     * 查看解析区初始化
     */
    private fun initAnalyzeView(){
        // mAnswerViewModle!! here throws if the parent view model is missing whenever the analysis
        // view is shown.
        if (mAnswerViewModle?.mPaperState == 100 || mTitleEntity!!.isAnalysisState) {
            qbank_vanswer_tv_title_check_analyze.visibility = View.GONE
            qbank_vanswer_av_title_analyze.visibility = View.VISIBLE
            qbank_vanswer_av_title_analyze.setAnalyzeData(mTitleEntity!!, mAnswerViewModle!!.mPaperState)
        } else {
            qbank_vanswer_av_title_analyze.visibility = View.GONE
            qbank_vanswer_tv_title_check_analyze.visibility = View.VISIBLE
        }
    }


    /**
     * 转解析
     */
    private fun changeTitleToAnalyze() {
        mTitleEntity?.isAnalysisState=true
        initAnswerData()
        if (ScreenUtils.isLandscape()){
            // The scroll is delayed 300ms so the analysis view, just made visible by
            // initAnswerData, has been laid out and its top is current.
            qbank_vanswer_nsv_title.postDelayed({ qbank_vanswer_nsv_title.smoothScrollTo(0,qbank_vanswer_av_title_analyze.top) },300)
        }
    }

    /**
     * 更新答题区
     */
    private fun initAnswerData(){
        // All five steps run on every call, so any change to mTitleEntity followed by this call
        // refreshes every region at once.
        initPaperTitle()
        initQuestionStem()
        initVideoState()
        initSelectLayout()
        initAnalyzeView()
    }


    private fun initGuide(){
        if (ScreenUtils.isLandscape()){
            val screenWidth=ScreenUtils.getScreenWidth()
            val screenHeight=ScreenUtils.getScreenHeight()
            val rect= Rect(0,0,screenWidth,screenHeight)
            val local=IntArray(2)
            qbank_vanswer_sl_title_option.getLocationInWindow( local)
            // getLocalVisibleRect returns false when no part of the option area is on screen. Only
            // then is the guide shown and the view scrolled to 500px above the options, after
            // 150ms.
            val localVisibleRect=qbank_vanswer_sl_title_option.getLocalVisibleRect(rect)
            if (!localVisibleRect)
                qbank_vanswer_nsv_title.postDelayed({ mAnswerViewModle?.showVideoGuide(); qbank_vanswer_nsv_title.smoothScrollTo(0,qbank_vanswer_sl_title_option.top-500) },150)
        }
    }

    fun hideGuide(){
        // Scrolls back to the top after the same 150ms delay the guide uses.
        qbank_vanswer_nsv_title.postDelayed({ qbank_vanswer_nsv_title.smoothScrollTo(0,0)},150)
    }

    private fun initVideoState(){

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        PaperTimer.getInstance().setOnSecondListener(this)
        // The guide check defaults to true when the setting is absent.
        if (SettingsStore.getInstance("qbank-setting").getBoolean("QBANK_VIDEO_IS_NEED_GUIDE",true))
            // The listener removes itself after its first layout pass, so initGuide runs once per
            // resume rather than on every relayout.
            qbank_vanswer_sl_title_option.viewTreeObserver.addOnGlobalLayoutListener(object :ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    initGuide()
                    qbank_vanswer_sl_title_option.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
    }

    override fun onPause() {
        super.onPause()
        stopAnswerVoice()
    }

    override fun onSecond() {
        // One second is added per tick, so a question left open for 90 ticks gains 90 in useTime.
        if (mTitleEntity!=null)
            mTitleEntity!!.useTime=mTitleEntity!!.useTime+1
    }


    private fun stopAnswerVoice(){

    }

}
