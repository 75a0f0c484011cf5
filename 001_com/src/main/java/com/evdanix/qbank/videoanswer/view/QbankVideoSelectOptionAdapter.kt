/*
 * Binds one answer option per row of a video-quiz option list and styles it by whether the
 * question is being answered or reviewed. convert reads the shared fields answerType,
 * ananlyzeState, userAnswer and answers, which are set from outside before data arrives, then
 * picks a branch. In review, for types 1 and 3, it marks the correct option and any wrongly picked
 * one. While answering, it wires the click callback and shows picked options with a circle for
 * types 1 and 3 or a rectangle otherwise. The private helpers style the views cached in
 * itemLayout, optionTextView and contentTextView, so they only act on the row convert has just
 * looked up.
 */
package com.evdanix.qbank.videoanswer.view

import android.graphics.drawable.Drawable
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.view.richtext.QbankRichTextView
import com.blankj.utilcode.util.ScreenUtils

class QbankVideoSelectOptionAdapter : BaseQuickAdapter<TitleEntity.OptionEntity,BaseViewHolder>(R.layout.nqbank_item_video_select_option) {

    /**
     * Values 1 and 3 get single-pick styling; any other value falls through to the rectangle
     * styling in showDuoXuanUserAnswer.
     */
    var answerType = -1
    /**
     * When true, rows are shown for review: they take no clicks and get right or wrong marks
     * instead of selection shapes.
     */
    var ananlyzeState = false
    /**
     * Holds the sortStr labels of the options the user has picked; null or empty means nothing is
     * picked, and every row is then drawn unselected.
     */
    var userAnswer: List<String>?=null
    var answers: List<String>?=null
    /**
     * These three views belong to whichever row convert bound last and are overwritten on every
     * bind, so the helpers below must run inside convert after the views are set.
     */
    private var itemLayout: LinearLayout? = null
    private var optionTextView: TextView? = null
    private var contentTextView: QbankRichTextView? = null
    /**
     * Must be assigned through setonOptionItemClickLis before any row is tapped, because reading
     * an unset lateinit property throws.
     */
    lateinit var onOptionItemClickListener:(position:Int,optionVo:TitleEntity.OptionEntity)->Unit
    /**
     * Only read outside review; false leaves rows unclickable while still showing the current
     * picks.
     */
    var clickAble:Boolean=true

    override fun convert(helper: BaseViewHolder, item: TitleEntity.OptionEntity?) {
        itemLayout = helper.getView(R.id.qbank_vanswer_select_pll_item)
        optionTextView = helper.getView(R.id.qbank_vanswer_select_tv_option)
        contentTextView = helper.getView(R.id.qbank_vanswer_select_tv_content)
        contentTextView?.banClick()
        // The label is reset on every bind because the right and wrong branches below blank it,
        // and the holder may later be reused for another option.
        optionTextView?.setText(item?.sortStr)
        contentTextView?.setTitleDes(item?.optionContent!!)
        if (ananlyzeState){//答案解析状态，无需处理点击事件
            itemLayout?.isClickable=false
            // Clears any right or wrong background a reused holder kept from an earlier bind,
            // before the marks are decided again.
            restoreRowBackground()
            changeItemToUnselect()
            // With no pick the row keeps the plain look set just above, so the correct option is
            // not revealed either.
            if (userAnswer.isNullOrEmpty()){//未选择任何选项
               return
            }
            if (answerType == 1 || answerType == 3) {
                if (answers != null){
                    // Only the first entry of answers counts as correct here; for example, with
                    // answers [B], row B gets the right background and a right icon in place of
                    // its letter.
                    if (item?.sortStr.equals(answers!![0])){
                        if (ScreenUtils.isLandscape()){
                            itemLayout?.setBackgroundResource(R.drawable.nqbank_video_selector_option_right_bg_landscape)
                        }else{
                            itemLayout?.setBackgroundResource(R.drawable.nqbank_video_selector_option_right_bg)
                        }
                        optionTextView?.setText("")
                        optionTextView?.setBackgroundResource(R.drawable.nqbank_right_day_daynighht)
                        contentTextView?.setTextColor(mContext.resources.getColor(R.color.nqbank_daynight_group13))
                    }
                }
                // A picked row that is absent from answers is marked wrong; a picked row that is
                // correct was already styled above, so it gets no second mark.
                if (userAnswer != null&&userAnswer!!.contains(item!!.sortStr)){
                    if (!answers!!.contains(item.sortStr)){
                        if (ScreenUtils.isLandscape()){
                            itemLayout?.setBackgroundResource(R.drawable.nqbank_video_selector_option_error_bg_landscape)
                        }else{
                            itemLayout?.setBackgroundResource(R.drawable.nqbank_video_selector_option_error_bg)
                        }

                        optionTextView?.setText("")
                        optionTextView?.setBackgroundResource(R.drawable.nqbank_wrong_day_daynighht)
                        contentTextView?.setTextColor(mContext.resources.getColor(R.color.nqbank_daynight_group19))
                    }
                }
                // Returning here keeps types 1 and 3 away from the rectangle styling; in review,
                // any other type drops through to showDuoXuanUserAnswer.
                return
            }
        }else{
            if (clickAble){
                itemLayout?.isClickable=true
                itemLayout?.setOnClickListener {
                    // adapterPosition is read at tap time, not at bind time, so it reflects the
                    // row's current position.
                    onOptionItemClickListener(helper.adapterPosition,item!!)
                }
            }else{
                itemLayout?.isClickable=false
            }
            // With userAnswer [C], only row C gets the selected circle; every other row is reset
            // to unselected, which also clears a style left on a reused holder.
            if (answerType==1||answerType==3){

                if (userAnswer != null&&userAnswer!!.size>0){
                    if (userAnswer!!.contains(item!!.sortStr)){
                        if (ScreenUtils.isLandscape()){
                            changeItemToSelect(R.drawable.nqbank_shape_video_select_option_circle_selected_bg_landscape)
                        }else{
                            changeItemToSelect(R.drawable.nqbank_shape_video_select_option_circle_selected_bg)
                        }
                    }else{
                        changeItemToUnselect()
                    }
                }else{
                    changeItemToUnselect()
                }
                return
            }
        }
        showDuoXuanUserAnswer(item)
    }

    /**
     * Applies the selected text colors for the current orientation and puts the given shape behind
     * the option label; the caller chooses circle or rectangle.
     */
    private fun changeItemToSelect(itemBgResid:Int){
        if (ScreenUtils.isLandscape()){
            contentTextView?.setTextColor(mContext.resources.getColor(R.color.qbank_vanswer_c_selected_text_landscape))
            optionTextView?.setTextColor(mContext.resources.getColor(R.color.qbank_vanswer_c_selected_option_text_landscape))
        }else{
            contentTextView?.setTextColor(mContext.resources.getColor(R.color.qbank_vanswer_c_selected_text))
            optionTextView?.setTextColor(mContext.resources.getColor(R.color.qbank_vanswer_c_selected_option_text))
        }

        optionTextView?.setBackgroundResource(itemBgResid)
    }
    /**
     * Keeps the row's background, as first seen by this method, in a view tag keyed by the row id
     * and puts it back on each call. Unit is stored when that background was null, so the tag is
     * non-null after the first call and later calls never capture a right or wrong background. The
     * as? cast turns Unit back into a null background.
     */
    private fun restoreRowBackground() {
        val layout = itemLayout ?: return
        val key = R.id.qbank_vanswer_select_pll_item
        if (layout.getTag(key) == null) layout.setTag(key, layout.background ?: Unit)
        layout.background = layout.getTag(key) as? Drawable
    }

    /**
     * Resets the text colors and the label's shape to the unselected look for the current
     * orientation.
     */
    private fun changeItemToUnselect(){
        if (ScreenUtils.isLandscape()){
            contentTextView?.setTextColor(mContext.resources.getColor(R.color.qbank_vanswer_c_select_text_landscape))
            optionTextView?.setTextColor(mContext.resources.getColor(R.color.qbank_vanswer_c_select_text_landscape))
        }else{
            contentTextView?.setTextColor(mContext.resources.getColor(R.color.qbank_vanswer_c_select_text))
            optionTextView?.setTextColor(mContext.resources.getColor(R.color.qbank_vanswer_c_select_text))
        }
        optionTextView?.setBackgroundResource(R.drawable.nqbank_shape_select_option_circle_unselect_bg)
    }

    /**
     * 显示多选题选项的用户选择状态
     */
    private fun showDuoXuanUserAnswer(item: TitleEntity.OptionEntity?) {
            // Any type other than 1 and 3 lands here, so several picked labels can each get the
            // rectangle shape; for example, picks [A, C] mark rows A and C.
            if (userAnswer != null&&userAnswer!!.size>0){
                if (userAnswer!!.contains(item!!.sortStr)){
                    changeItemToSelect(if (ScreenUtils.isLandscape())R.drawable.nqbank_shape_video_select_option_rectangle_bg_landscape else R.drawable.nqbank_shape_video_select_option_rectangle_bg)
                }else{
                    changeItemToUnselect()
                }
            }else{
                changeItemToUnselect()
            }
    }

    /**
     * Keeps the passed list by reference and rebinds every row, since a tap on one row can change
     * how other rows look, such as a row that loses a single pick.
     */
    fun refreshData(userAnswer: List<String>){
        this.userAnswer=userAnswer
        notifyDataSetChanged()
    }

    fun setonOptionItemClickLis(lis :(position:Int,optionVo:TitleEntity.OptionEntity)->Unit) {
        onOptionItemClickListener=lis
    }

}
