/*
 * Renders question text in which every five-underscore blank becomes an underlined clickable span
 * showing the user's answer for that blank, or a placeholder when it is empty. setTianKongDes must
 * be called first: it stores the text, options and answers, makes mUserAnswers hold one entry per
 * blank, and builds the spans. Tapping a span calls clickKong, which opens an option dialog or a
 * text-input dialog, depending on mTypeModel. The chosen text is written into mUserAnswers at that
 * blank's index, the spans are rebuilt and the listener is notified. When isJieXi is true, spans
 * are coloured by comparing each answer with mAnswers, and taps are ignored.
 */
package com.evdanix.qbank.view.richtext

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.answer.TitleEntity
import skin.support.widget.SkinCompatTextView
import com.blankj.utilcode.util.RegexUtils
import unnamed.UnderlineClickableSpan

open class QbankTianKongTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SkinCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Marker searched for in mDes; each occurrence is one blank, matched in left-to-right order.
     */
    val TIAN_KONG_KONG_TAG = "_____"//_5个
    /**
     * Padding added on both sides of every rendered blank, so "x" is shown as "   x   " (seven
     * characters).
     */
    val KONG_START_END_INTERVAL = "   "//宏观的 "空"—— 前后各空几格

    lateinit var mDes: CharSequence
    var mAnswers: List<String>? = null
    var mUserAnswers: MutableList<String>? = null
    var mTiamKongCount: Int = 0
    internal var mOnUserAnswerChangeListener: OnUserAnswerChangeListener? = null
    var mOptions: List<TitleEntity.OptionEntity>? = null
    var tianKongXuanZeDialog: TianKongXuanZeDialog? = null
    var mTypeModel: Int = 0
    var isJieXi: Boolean = false

    init {
        initView()
    }

    private fun initView() {

    }

    fun setTianKongDes(des: CharSequence, options: List<TitleEntity.OptionEntity>?, answers: List<String>?, userAnswers: MutableList<String>?, typeModel: Int, isJieXi: Boolean) {
        mDes = des
        mOptions = options
        mAnswers = answers
        mUserAnswers = userAnswers
        mTypeModel = typeModel
        this.isJieXi = isJieXi
        val desAllTiankongs = RegexUtils.getMatches(TIAN_KONG_KONG_TAG, mDes.toString())
        mTiamKongCount = desAllTiankongs.size
        val answerCount = mAnswers?.size ?: 0
        // The user answers are replaced by a list of empty strings whenever their count differs
        // from the blank count, so later code can index them by blank position. For example, three
        // blanks with two stored answers give ["", "", ""].
        if (mUserAnswers == null || mUserAnswers!!.isEmpty() || mUserAnswers!!.size != mTiamKongCount) {
            //创建一个空答案集合
            mUserAnswers = ArrayList()
            for (i in 0 until mTiamKongCount) {
                mUserAnswers!!.add("")
            }
        }

        // Dropped so the next option-type click builds a new dialog with the new options and
        // answers.
        tianKongXuanZeDialog = null
        setClickUnderLineSpannable()
    }

    private fun setClickUnderLineSpannable() {
        // des is a plain copy kept in step with dessb. Each replacement changes the length (a
        // 5-character blank becomes 7 characters for answer "x"), so the next blank's offset must
        // be searched in the already-updated string.
        var des = mDes.toString()
        val dessb = SpannableStringBuilder(mDes)
        for (i in 0 until mTiamKongCount) {
            val usersAnswers = mUserAnswers?.get(i)

            val kongColor = getKongColor(usersAnswers, i)
            val tiankong = createTianKongSpannableString(usersAnswers, isJieXi)
            // The span keeps index i, so a tap on it edits mUserAnswers[i].
            tiankong.setSpan(KongClickSpan(kongColor, this, i), 0, tiankong.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val indexOfKong = des.indexOf(TIAN_KONG_KONG_TAG)
            dessb.replace(indexOfKong, indexOfKong + TIAN_KONG_KONG_TAG.length, tiankong);
            val strTianKong = tiankong.toString()
            des = des.replaceFirst(TIAN_KONG_KONG_TAG, strTianKong)
        }
        text = dessb
    }

    private fun getKongColor(usersAnswers: String?, i: Int): Int {
        var kongColor: Int
        if (isJieXi) {

            //构造函数传入指定context 影响此处获取颜色
            var rightAnswer = ""
            // If mAnswers has no entry at i, the right answer counts as "". An empty user answer
            // then takes the group13 colour and any other answer takes group35.
            if (mAnswers != null && !mAnswers!!.isEmpty() && mAnswers!!.size > i) {
                rightAnswer = mAnswers!![i]
            }
            if (rightAnswer != usersAnswers) {
                kongColor = context.resources.getColor(R.color.nqbank_daynight_group35)
            } else {
                kongColor = context.resources.getColor(R.color.nqbank_daynight_group13)
            }
        } else {

            // Both branches give group34, so a blank's colour here does not depend on whether it
            // has been answered.
            val text = usersAnswers
            kongColor = if (TextUtils.isEmpty(text)) {
                context.resources.getColor(R.color.nqbank_daynight_group34)
            } else {
                context.resources.getColor(R.color.nqbank_daynight_group34)
            }
        }
        return kongColor
    }

    private fun createTianKongSpannableString(userAnswer: String?, isJieXi: Boolean): SpannableString {
        var text: String? = userAnswer

        val builder = StringBuilder(KONG_START_END_INTERVAL)
        // Placeholder for an empty answer: mTypeModel -100 gives five spaces, isJieXi gives a
        // fixed string, and otherwise the qbank_click_do_exercise resource is used.
        if (TextUtils.isEmpty(text)) {
            if (mTypeModel == -100) {
                text = "" +
                        "     "
            } else if(isJieXi) {
             text = "未作答"
            }else{
                text = context.getString(R.string.qbank_click_do_exercise)
            }
        }
        text = builder.append(text).append(KONG_START_END_INTERVAL).toString()
        return SpannableString(text)
    }

    fun clickKong(kongIndex: Int) {
        //选项型填空用选项弹窗，输入型填空用输入框
        if (mTypeModel == 8) {
            // The dialog is reused across clicks, but its item listener is replaced on each click
            // so it captures the current kongIndex.
            if (tianKongXuanZeDialog == null) {
                tianKongXuanZeDialog = TianKongXuanZeDialog(context, mOptions, mUserAnswers)
            }
            // The tapped option's content becomes this blank's answer, the option list and spans
            // are refreshed, and the dialog closes.
            tianKongXuanZeDialog!!.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                val theInputOfAnswer = mOptions!![position].optionContent
                mUserAnswers!![kongIndex] = theInputOfAnswer
                adapter.notifyDataSetChanged()
                setClickUnderLineSpannable()
                // onUserAnswerChange fires once for each non-empty answer in the list, and not at
                // all if every answer is empty.
                if (mUserAnswers != null) {
                    for (s in mUserAnswers!!) {
                        if (s.length > 0) {
                            if (mOnUserAnswerChangeListener != null) {
                                mOnUserAnswerChangeListener!!.onUserAnswerChange(mUserAnswers!!)
                            }
                        }
                    }
                }
                tianKongXuanZeDialog!!.dismiss()
            })
            tianKongXuanZeDialog!!.show()
        } else if (mTypeModel == 7) {
            //填空用输入框
            //当前点击位置 已经生成了的答案
            val alreadyInputAnswer = mUserAnswers!![kongIndex]

            val tianKongDialogFragment = TianKongDialogFragment()
            val bundle = Bundle()
            // The current answer is passed under the key that TianKongDialogFragment.onCreateView
            // reads to prefill its input field.
            bundle.putString("QBANK_TIANKONG_DIALOG_ALREADY_INPUT_ANSWER", alreadyInputAnswer)
            tianKongDialogFragment.arguments = bundle
            val activity = context
            if (activity is FragmentActivity) {
                // onDissmi runs from the fragment's onDismiss with the field's text, which then
                // overwrites this blank's answer.
                tianKongDialogFragment.setmOnTianKongDialogFragmentDismissListenner(object : TianKongDialogFragment.OnInputDismissListener {
                    override fun onDissmi(theInputOfAnswer: String) {
                        mUserAnswers!![kongIndex] = theInputOfAnswer
                        setClickUnderLineSpannable()
                        if (mUserAnswers != null) {
                            for (s in mUserAnswers!!) {
                                if (s.length > 0) {
                                    if (mOnUserAnswerChangeListener != null) {
                                        mOnUserAnswerChangeListener!!.onUserAnswerChange(mUserAnswers!!)
                                    }
                                }
                            }
                        }
                    }
                })
                // Only a FragmentActivity context can show the fragment; with any other context
                // the tap does nothing.
                tianKongDialogFragment.show(activity.getSupportFragmentManager(), TianKongDialogFragment::class.java.name)
            } else {
                return
            }

        }
    }


    fun setOnUserAnswerChangeListener(onUserAnswerChangeListener: OnUserAnswerChangeListener) {
        mOnUserAnswerChangeListener = onUserAnswerChangeListener
    }

    /**
     * Holds the host view and the blank index, and forwards taps to clickKong unless isJieXi is
     * set.
     */
    private class KongClickSpan(color: Int, private val view: QbankTianKongTextView, private val position: Int) : UnderlineClickableSpan(color) {

        override fun onClick(widget: View) {
            if (view.isJieXi)
                return
            view.clickKong(position)
        }
    }

    interface OnUserAnswerChangeListener {
        fun onUserAnswerChange(answers: List<String>)
    }
}
