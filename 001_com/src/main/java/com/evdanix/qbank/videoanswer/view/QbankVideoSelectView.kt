/*
 * Hosts a RecyclerView of answer options for one question and keeps the user's picks and the
 * question's status in step with taps. setTieleEntity must run first: it takes the question
 * entity, its answers and its picked list, then pushes these and the mode flags into the adapter.
 * Each tap goes through the listener set in initView, which edits mUserAnswer according to the
 * question type, recomputes the status with updateUserAnswer and tells the adapter to redraw. For
 * types 1 and 3, onAnswerClick is also called.
 */
package com.evdanix.qbank.videoanswer.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.answer.TitleEntity
import skin.support.widget.SkinCompatLinearLayout
import unnamed.SingleChoiceJudge

class QbankVideoSelectView : SkinCompatLinearLayout {
    lateinit var qbank_vanswer_select_rlv_select: RecyclerView
    lateinit var qbankVideoSelectOptionAdapter: QbankVideoSelectOptionAdapter
    lateinit var mTitleEntity: TitleEntity
     /**
      * After initAdapter this is the same list object the adapter holds as userAnswer, so edits
      * made here appear on the adapter's next rebind.
      */
     var mUserAnswer: MutableList<String>  = mutableListOf()
    /**
     * Only replaced when the entity has answers; otherwise it keeps the value from an earlier
     * setTieleEntity call or the initial empty list.
     */
    var mAnswers: List<String> = mutableListOf()
    var onAnswerClick: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initView(context)
    }
    /**
     * setNewData hands over the options last, so the rows are drawn with the flags already in
     * place.
     */
    private fun initAdapter(anlyzeState: Boolean,clickAble:Boolean) {
        qbankVideoSelectOptionAdapter.answers=mAnswers
        qbankVideoSelectOptionAdapter.userAnswer=mUserAnswer
        qbankVideoSelectOptionAdapter.answerType=mTitleEntity.typeModel
        qbankVideoSelectOptionAdapter.ananlyzeState=anlyzeState
        qbankVideoSelectOptionAdapter.clickAble=clickAble
        qbankVideoSelectOptionAdapter.setNewData(mTitleEntity.options)
    }

    private fun initListener() {
        qbankVideoSelectOptionAdapter.setonOptionItemClickLis { position, vo ->
            if (2==mTitleEntity.typeModel){
                if(mUserAnswer.contains(vo.sortStr)){
                    mUserAnswer.remove(vo.sortStr)
                }else{
                    mUserAnswer.add(vo.sortStr)
                }
                mUserAnswer.sort()
                updateUserAnswer()
            }else if (1==mTitleEntity.typeModel||3==mTitleEntity.typeModel){
                // Types 1 and 3 hold at most one label: tapping the picked one clears it, and
                // tapping another replaces index 0, so [B] followed by a tap on C gives [C].
                if (mUserAnswer.size>0){
                    if (mUserAnswer.contains(vo.sortStr)){
                        mUserAnswer.remove(vo.sortStr)
                    }else{
                        mUserAnswer[0] = vo.sortStr
                    }
                }else{
                    mUserAnswer.add(vo.sortStr)
                }
                updateUserAnswer()
                //在单选和判断时触发
                onAnswerClick?.invoke()
            }
            // Runs for every type, so the adapter rebinds all rows against the shared list after
            // each tap.
            qbankVideoSelectOptionAdapter.refreshData(mUserAnswer)
        }
    }


    private fun initView(context: Context) {
        // The layout is inflated without attaching and then added with addView, so its root
        // becomes a child of this layout.
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.nqbank_video_select_layout, this,
            false
        )
        qbank_vanswer_select_rlv_select =
            view.findViewById(R.id.qbank_vanswer_select_rlv_select)
        qbank_vanswer_select_rlv_select.layoutManager =
            LinearLayoutManager(context)
        qbankVideoSelectOptionAdapter =
            QbankVideoSelectOptionAdapter()
        qbank_vanswer_select_rlv_select.adapter =
            qbankVideoSelectOptionAdapter
        qbank_vanswer_select_rlv_select.isFocusable=false
        qbank_vanswer_select_rlv_select.isNestedScrollingEnabled=false
        addView(view)
        // The adapter's click callback is set here in every constructor, before any tap can reach
        // the lateinit listener.
        initListener()
    }

    fun setTieleEntity(vo: TitleEntity,anlyzeState: Boolean, clickAble:Boolean =true){
        this.mTitleEntity=vo
        if (mTitleEntity.userAnswers!=null){
            // The entity's own list object is kept, not a copy, so later taps change
            // vo.userAnswers in place. A null list starts a new empty mUserAnswer.
            mUserAnswer=mTitleEntity.userAnswers
        }else{
            mUserAnswer= mutableListOf()
        }
        if (mTitleEntity.answers!=null){
            mAnswers=mTitleEntity.answers
        }
        initAdapter(anlyzeState,clickAble)
    }


    fun setOnAnswerClickLis(lis: () -> Unit) {
        this.onAnswerClick = lis
    }
    /**
     * Writes these status values: -1 when nothing is picked, 1 or 0 from
     * SingleChoiceJudge.JudgeToDanXuan for types 1 and 3, and 5 for a non-empty type 2 answer.
     */
    fun updateUserAnswer(){
        if (1==mTitleEntity.typeModel||3==mTitleEntity.typeModel){
            //单选和判断每次都更新状态
            if (mUserAnswer.isNullOrEmpty()){
                mTitleEntity.status= -1
            }else{
                if (SingleChoiceJudge.JudgeToDanXuan(mTitleEntity.answers,mUserAnswer)){
                    mTitleEntity.status=1
                }else{
                    mTitleEntity.status=0
                }
            }
        }
        if (2==mTitleEntity.typeModel){
            //只有当状态不为对或错且用户没有选择答案时状态才变为未答
            if (mTitleEntity.status != 0 && mTitleEntity.status != 1) {
                mTitleEntity.status = if ((mUserAnswer.isNullOrEmpty())) -1 else 5
            }
        }
        // Writes the list back so the entity holds the picks even when it started with null
        // userAnswers.
        mTitleEntity.userAnswers = mUserAnswer
    }
}
