/*
 * Shows a score-entry dialog that accepts a number no larger than maxNum and hands it back as a
 * string. onCreateView reads the limit from the arguments, sets up a borderless window and
 * inflates the layout. onActivityCreated then calls initView, which binds the views, shows the
 * limit and wires the finish button, the cancel button and a text watcher. The text watcher keeps
 * at most one digit after the decimal point. Pressing finish turns empty input into "0". A value
 * above the limit shows a toast and leaves the dialog open. Any other value goes to onGradeBackLis
 * and closes the dialog.
 */
package com.evdanix.qbank.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.evdanix.qbank.R

/**
 *  description :考试评分对话框
 */
class QbankGradeDialog :DialogFragment(){
    lateinit var mView:View
    lateinit var tv_finish:TextView
    lateinit var tv_cancel:TextView
    lateinit var et_grade:EditText
    lateinit var tv_max_num:TextView

    /**
     * Stays 0.0 unless set, and then any score above 0 is rejected.
     */
    var maxNum = 0.0
    /**
     * Optional: when null, a valid score just closes the dialog with nothing reported.
     */
    var onGradeBackLis:OnGradeBackListener?  = null

    private fun initView() {
        tv_finish = mView.findViewById(R.id.tv_finish)
        tv_cancel = mView.findViewById(R.id.tv_cancel)
        et_grade = mView.findViewById(R.id.et_grade)
        tv_max_num = mView.findViewById(R.id.tv_max_num)
        tv_max_num.text = "(最大分为${maxNum}分)"
        tv_finish.setOnClickListener{

            //获取输入的改卷数据
            var string = et_grade.text.toString()
            //如果没有输入则默认给予改卷分为0
            if(string.isEmpty()) {
                string = "0"
            }
            //如果输入分值大于设置最大分值
            //则给予提示 "超过最大分值"
            if(string.toDouble()>maxNum) {
                Toast.makeText(activity,"超过最大分值",Toast.LENGTH_LONG).show()
            } else {
                //当改卷分数有效时进行回调进行赋值
                if(onGradeBackLis!=null) {
                    // Only the exact text "0." is rewritten here; something like "5." is passed
                    // back unchanged.
                    if(string=="0.") {
                        string = "0"
                    }
                    onGradeBackLis?.onGradeBack(string)
                }
                dismiss()
            }
        }

        tv_cancel.setOnClickListener {
            dismiss()
        }

        // Edits the Editable in place, so every change it makes triggers this watcher again.
        et_grade.addTextChangedListener(object : TextWatcher {
            //s表示此次改变后的整体字符串
            override fun afterTextChanged(s: Editable?) {
                if (s.toString() == ".") {
                    // Caret 2 puts the cursor after the point, so typing continues as decimals.
                    et_grade.setText("0.")
                    et_grade.setSelection(2)
                }
                //s表示此次改变后的整体字符串
                val currentString = s.toString()
                //找到字符串中的小数点
                val index = currentString.indexOf(".")
                //如果没有小数点，肯定不能选中小数部分来删除 返回
                if (index <= 0) {
                    return
                }
                // Keeps one decimal digit: "3.14" has index 1 and 4-1-1=2 > 1, so the character at
                // position 3 is deleted, leaving "3.1".
                if (currentString.length - index - 1 > 1) {
                    //如果有小数点，小数点后面少于两位，可以继续打字
                    //如果有小数点，小数点后面的长度为2，就删除
                    s!!.delete(index + 2, index + 3)
                }
            }
            //s表示原来字符串（改变之前的字符串） start 从哪里开始改变 count 被替换的字符个数 after 新字符个数
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int,
                after: Int
            ) {
            }
            // start 从哪里开始改变 before 被替换的字符个数 count 新字符个数
            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int,
                count: Int
            ) {
            }
        })

    }


    interface OnGradeBackListener {
        fun onGradeBack(num:String)
    }



    /**
     * Runs after onCreateView has assigned mView, which initView needs.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.let {
            // When arguments exist but lack "max_num", getDouble returns 0.0 and overwrites any
            // earlier limit.
            maxNum = it.getDouble("max_num")
        }
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog!!.window
        // Transparent background so only the inflated layout's own shape is visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCanceledOnTouchOutside(true) // 外部点击取消
        mView = inflater.inflate(R.layout.nqbank_dialog_grade,container)!!
        return mView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Writes to tv_max_num, so it may only be called after initView has run; an earlier call hits
     * an uninitialized lateinit property.
     */
    fun setMaxNumber(num:Double) {
        maxNum = num
        tv_max_num.text = "(最大分为${maxNum}分)"
    }

    fun setOnGradeBackListener(lis:OnGradeBackListener) {
        onGradeBackLis = lis
    }



}
