/*
 * Shows three counters from a single setDataInfo call and caps each displayed value: a use time
 * above 999 appears as "999+", and error or answer counts above 99 appear as "99+". initView runs
 * from every constructor; it inflates the layout into this FrameLayout and binds the three text
 * fields that setDataInfo writes to.
 */
package com.evdanix.qbank.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.evdanix.qbank.R

class QbankAnswerInfoView : FrameLayout {
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }


    lateinit var tv_titlt_use_time: TextView
    lateinit var tv_error_count: TextView
    lateinit var tv_answer_count: TextView

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.nqbank_answer_info_view, this, true);
        tv_titlt_use_time = findViewById(R.id.tv_titlt_use_time)
        tv_error_count = findViewById(R.id.tv_error_count)
        tv_answer_count = findViewById(R.id.tv_answer_count)
    }

    /**
     * Values at or below the cap are shown as plain decimal text. For example, useTime 999 shows
     * "999" but 1000 shows "999+", and errCount 100 shows "99+". Negative values pass the checks
     * and are shown unchanged.
     */
    fun setDataInfo(useTime: Long, errCount: Long, answerCount: Long) {
        if (useTime > 999) {
            tv_titlt_use_time.setText("999+")
        } else {
            tv_titlt_use_time.setText("${useTime}")
        }
        if (errCount > 99) {
            tv_error_count.setText("99+")
        } else {
            tv_error_count.setText("$errCount")
        }
        if (answerCount > 99) {
            tv_answer_count.setText("99+")
        } else {
            tv_answer_count.setText("${answerCount}")
        }
    }
}
