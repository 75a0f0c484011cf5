/*
 * Renders one answer option row of a question, in one of two modes chosen by analyzeState:
 * analysis, which marks correct options and the user's wrong picks, or answering, which highlights
 * the user's picks and forwards taps. Every row reads the same shared settings (answerType,
 * answers, userAnswer, analyzeState, clickAble) on each bind. Setters only store values, so a
 * change shows up after a rebind such as notifyDataSetChanged or refreshData. Answer types 1, 3
 * and 10, plus type 2 in analysis, use the circle badge styling; every other type goes through
 * showDuoXuanUserAnswer. Taps reach the caller through the lambda given to
 * setonOptionItemClickLis.
 */
package com.evdanix.qbank.adpater

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.view.PressLinerLayout
import com.evdanix.qbank.view.richtext.QbankRichTextView

class QbankSelectOptionAdapter : BaseQuickAdapter<TitleEntity.OptionEntity, BaseViewHolder>(R.layout.nqbank_item_select_option) {

    /**
     * Starts at -1, which matches none of the type codes checked in convert, so until it is set
     * every row takes the showDuoXuanUserAnswer path.
     */
    private var answerType = -1
    /**
     * Option labels that are correct, compared against each option's sortStr; convert only reads
     * it in analysis mode.
     */
    private var answers: List<String>? = null
    /**
     * Option labels the user picked, compared against sortStr in both modes; null and empty both
     * leave every row unselected.
     */
    private var userAnswer: List<String>? = null
    private var analyzeState = false
    private var clickAble = true

    /**
     * It is invoked from a row's click listener, so it must be assigned before a clickable row is
     * tapped; an unassigned lateinit property throws on access.
     */
    lateinit var onOptionItemClickListener: ((Int, TitleEntity.OptionEntity) -> Unit)

    override fun convert(helper: BaseViewHolder, item: TitleEntity.OptionEntity?) {
        val rl_select_bg = helper.getView<PressLinerLayout>(R.id.rl_select_bg)
        val tv_select_option_content = helper.getView<QbankRichTextView>(R.id.tv_select_option_content)
        val tv_select = helper.getView<TextView>(R.id.tv_select)
        // The row's own layout background, kept on first bind so analysis styling can be undone.
        val origin_bg = rl_select_bg?.getTag(R.id.rl_select_bg) as? Array<*>
                ?: arrayOf(rl_select_bg?.background).also { rl_select_bg?.setTag(R.id.rl_select_bg, it) }
        tv_select_option_content?.banClick()
        tv_select?.text = item?.sortStr // A、B、C、D
        tv_select_option_content?.setTitleDes(item?.optionContent!!)

        // In analysis mode rows ignore taps, whatever clickAble says.
        if (analyzeState) {
            // 解析状态
            rl_select_bg?.isClickable = false
            // These types show correctness marks; other types only show which options the user
            // picked.
            if (answerType == 1 ||
                    answerType == 2 ||
                    answerType == 3 ||
                    answerType == 10) {
                // Rows are recycled, so a previous bind may have left a right or error background
                // here; restoring the layout's own background stored in the tag keeps a plain
                // option plain.
                rl_select_bg?.background = origin_bg[0] as? Drawable
                // Resets colors and the badge first, so the two checks below only need to override
                // options that are correct or wrongly picked.
                changeItemToUnselect(
                        tv_select_option_content,
                        tv_select,
                        R.drawable.nqbank_shape_select_option_circle_unselect_bg
                )
                // 正确答案
                if (answers?.contains(item!!.sortStr) == true) {
                    // 设置背景 正确答案背景
                    rl_select_bg?.setBackgroundResource(R.drawable.nqbank_selector_option_right_bg)
                    // The letter is cleared so the badge drawable set next stands alone. For
                    // example, with answers [A, C] and userAnswer [A, B]: A and C get the right
                    // style, B gets the error style, and D stays plain.
                    tv_select?.text = ""
                    // 设置选项叹号背景
                    tv_select?.setBackgroundResource(R.drawable.nqbank_right_day_daynighht)
                    // 设置字体颜色
                    tv_select_option_content?.setTextColor(mContext.resources.getColor(R.color.nqbank_daynight_group13))
                }
                // An option counts as wrong only when the user picked it and it is not in answers,
                // so a correct pick keeps the right style set above.
                if (userAnswer?.contains(item!!.sortStr) == true && !answers!!.contains(item!!.sortStr)) {
                    // 错误答案 ，用户选择的
                    // 设置背景 错误答案背景
                    tv_select?.text = ""
                    rl_select_bg?.setBackgroundResource(R.drawable.nqbank_selector_option_error_bg)
                    // 设置选项叹号背景
                    tv_select?.setBackgroundResource(R.drawable.nqbank_wrong_day_daynighht)
                    // 设置字体颜色
                    tv_select_option_content?.setTextColor(mContext.resources.getColor(R.color.nqbank_daynight_group19))
                }
            } else {
                // For other types, analysis shows only the user's picks, with no right or wrong
                // marks.
                showDuoXuanUserAnswer(item, tv_select_option_content, tv_select)
            }
        } else {
            // 非解析状态
            if (clickAble) {
                rl_select_bg?.isClickable = true
                rl_select_bg?.setOnClickListener {
                    // adapterPosition is read when the tap happens rather than at bind time, so
                    // the index reflects the row's current place in the list.
                    onOptionItemClickListener(helper.adapterPosition, item!!)
                }
            } else {
                rl_select_bg?.isClickable = false
            }
            // 设置字体颜色
            if (answerType == 1 ||
                    answerType == 3 ||
                    answerType == 10) {
                // Null or empty userAnswer leaves every option unselected, as does an option
                // missing from a non-empty list.
                if (userAnswer?.isNotEmpty() == true) {
                    if (userAnswer?.contains(item!!.sortStr) == true) {
                        // 设置字体颜色
                        changeItemToSelect(
                                tv_select_option_content,
                                tv_select,
                                R.drawable.nqbank_shape_select_option_circle_selected_bg
                        )
                    } else {
                        changeItemToUnselect(
                                tv_select_option_content,
                                tv_select,
                                R.drawable.nqbank_shape_select_option_circle_unselect_bg
                        )
                    }
                } else {
                    changeItemToUnselect(
                            tv_select_option_content,
                            tv_select,
                            R.drawable.nqbank_shape_select_option_circle_unselect_bg
                    )
                }
            } else {
                // Any other answer type, including the default -1, shows picks through the same
                // helper used in analysis.
                showDuoXuanUserAnswer(item, tv_select_option_content, tv_select)
            }
        }
        rl_select_bg?.setPressListener {
            // 触摸事件
        }
    }

    /**
     * 选中效果
     */
    private fun changeItemToSelect(tv_select_option_content: TextView?, tv_select: TextView?, itemBgResid: Int) {
        // 设置字体颜色
        tv_select_option_content?.setTextColor(mContext.resources.getColor(R.color.nqbank_daynight_group9))
        // The selected look changes both text colors and swaps the badge background to the
        // drawable passed in by the caller.
        tv_select?.setTextColor(mContext.resources.getColor(R.color.nqbank_daynight_group10))
        tv_select?.setBackgroundResource(itemBgResid)
    }

    /**
     * 非选中效果
     */
    private fun changeItemToUnselect(tv_select_option_content: TextView?, tv_select: TextView?, itemBgResid: Int) {
        // 设置字体颜色
        tv_select_option_content?.setTextColor(mContext.resources.getColor(R.color.qbank_c_687078))
        // The unselected look uses one grey color for both the content and the letter.
        tv_select?.setTextColor(mContext.resources.getColor(R.color.qbank_c_687078))
        tv_select?.setBackgroundResource(itemBgResid)
    }

    /**
     * 多选展示
     */
    private fun showDuoXuanUserAnswer(item: TitleEntity.OptionEntity?, tv_select_option_content: TextView?, tv_select: TextView?) {
        // On this path a picked option gets the rectangle badge, while the single-answer paths use
        // the circle badge.
        if (userAnswer?.isEmpty() == false && userAnswer?.contains(item!!.sortStr) == true) {
            changeItemToSelect(
                    tv_select_option_content,
                    tv_select,
                    R.drawable.nqbank_shape_select_option_rectangle_bg
            )
        } else {
            changeItemToUnselect(
                    tv_select_option_content,
                    tv_select,
                    R.drawable.nqbank_shape_select_option_circle_unselect_bg
            )
        }
    }

    /**
     * Stores the tap callback, which receives the row position and its option.
     */
    fun setonOptionItemClickLis(lis: (Int, TitleEntity.OptionEntity) -> Unit) {
        onOptionItemClickListener = lis
    }

    /*********************** SETTER **************************/

    fun setAnswerType(answerType: Int) {
        this.answerType = answerType
    }

    fun setAnswers(answers: List<String>?) {
        this.answers = answers
    }

    fun setUserAnswer(userAnswer: List<String>?) {
        this.userAnswer = userAnswer
    }


    /**
     * Only stored; rows change mode on their next bind.
     */
    fun setAnanlyzeState(ananlyzeState: Boolean) {
        this.analyzeState = ananlyzeState
    }

    fun setClickAble(clickAble: Boolean) {
        this.clickAble = clickAble
    }

    /************************ GETTER *******************************/
    fun getAnswerType(): Int {
        return answerType
    }

    fun getAnswers(): List<String>? {
        return answers
    }

    fun getUserAnswer(): List<String>? {
        return userAnswer
    }

    fun getAnanlyzeState(): Boolean {
        return analyzeState
    }

    fun getClickAble(): Boolean {
        return clickAble
    }

    /**
     * Replaces only the user's picks and rebinds every row, leaving answerType, answers and the
     * mode unchanged.
     */
    fun refreshData(userAnswer: List<String>) {
        this.userAnswer = userAnswer
        notifyDataSetChanged()
    }
}
