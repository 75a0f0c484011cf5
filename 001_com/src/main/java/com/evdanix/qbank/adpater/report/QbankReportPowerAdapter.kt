/*
 * Binds report rows that show a knowledge point's name, a trend arrow and two star ratings, one
 * for accuracy before and one for after. convert maps fluctuate values -1, 0 and 1 to the down,
 * right and up icons, then calls starNum once for each rating layout. starNum first resets every
 * star in the layout, then lights a number of stars chosen by fixed percentage bands. The holder
 * looks up its four views once, so convert does not search the row on every bind.
 */
package com.evdanix.qbank.adpater.report

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.report.ReportEntity

class QbankReportPowerAdapter : BaseQuickAdapter<ReportEntity.PointInfos, QbankReportPowerAdapter.ReportPowerViewHodler>(R.layout.nqbank_item_report_power_view) {
    override fun convert(helper: ReportPowerViewHodler, item: ReportEntity.PointInfos) {
        helper.qbank_tv_r_pointname?.let {
            it.text = item.pointName
        }
        // Any other value sets no icon, so the ImageView keeps whatever it showed before.
        when (item.fluctuate) {
            -1 -> {
                helper.qbank_iv_t_diline?.let {
                    it.setImageResource(R.drawable.nqbank_report_down_daynight)
                }
            }
            0 -> {
                helper.qbank_iv_t_diline?.let {
                    it.setImageResource(R.drawable.nqbank_report_right_daynight)
                }
            }
            1 -> {
                helper.qbank_iv_t_diline?.let {
                    it.setImageResource(R.drawable.nqbank_report_up_daynight)
                }
            }
        }

        // Each call first clears all five stars, so a recycled row keeps no lit stars from a
        // previous item.
        starNum(item.beforeAccuracRate,helper.qbank_ll_r_leftstart)
        starNum(item.afterAccuracRate,helper.qbank_ll_r_rightstart)
    }

    /**
     * BaseQuickAdapter builds this holder from the inflated row layout through its View
     * constructor.
     */
    class ReportPowerViewHodler : BaseViewHolder {
        var qbank_tv_r_pointname: TextView
        var qbank_iv_t_diline: ImageView
        var qbank_ll_r_leftstart: LinearLayout
        var qbank_ll_r_rightstart: LinearLayout

        constructor(view: View) : super(view) {
            qbank_tv_r_pointname = view.findViewById(R.id.qbank_tv_r_pointname)
            qbank_ll_r_leftstart = view.findViewById(R.id.qbank_ll_r_leftstart)
            qbank_iv_t_diline = view.findViewById(R.id.qbank_iv_t_diline)
            qbank_ll_r_rightstart = view.findViewById(R.id.qbank_ll_r_rightstart)
        }
    }

    /**
     * 设置star
     */
    fun starNum(accuracRate: Float, starLayout:LinearLayout?) {
        // The reset runs over every child. A null layout gives a count of 0, so the loop is
        // skipped.
        for (i in 0 until (starLayout?.childCount ?: 0)) {
            (starLayout?.getChildAt(i) as ImageView).setImageResource(R.drawable.nqbank_report_star_nor_daynight)
        }
        when {
            // Stars are lit in order from index 0. A rate above 0 and under 40 lights one, each
            // further 20 points adds one, and 100 or more lights five. Example: 72.5 falls in the
            // 60 to 80 band and lights children 0, 1 and 2. A rate of 0 or below, or NaN, matches
            // no band and leaves every star unlit.
            accuracRate>0&&accuracRate<40 -> {
                (starLayout?.getChildAt(0) as ImageView).setImageResource(R.drawable.nqbank_report_star_sel_daynight)
            }
            accuracRate>=40&&accuracRate<60 -> {
                (starLayout?.getChildAt(0) as ImageView).setImageResource(R.drawable.nqbank_report_star_sel_daynight)
                (starLayout?.getChildAt(1) as ImageView).setImageResource(R.drawable.nqbank_report_star_sel_daynight)
            }
            accuracRate>=60&&accuracRate<80 -> {
                (starLayout?.getChildAt(0) as ImageView).setImageResource(R.drawable.nqbank_report_star_sel_daynight)
                (starLayout?.getChildAt(1) as ImageView).setImageResource(R.drawable.nqbank_report_star_sel_daynight)
                (starLayout?.getChildAt(2) as ImageView).setImageResource(R.drawable.nqbank_report_star_sel_daynight)
            }
            accuracRate>=80&&accuracRate<100 -> {
                (starLayout?.getChildAt(0) as ImageView).setImageResource(R.drawable.nqbank_report_star_sel_daynight)
                (starLayout?.getChildAt(1) as ImageView).setImageResource(R.drawable.nqbank_report_star_sel_daynight)
                (starLayout?.getChildAt(2) as ImageView).setImageResource(R.drawable.nqbank_report_star_sel_daynight)
                (starLayout?.getChildAt(3) as ImageView).setImageResource(R.drawable.nqbank_report_star_sel_daynight)
            }
            // Rates above 100 are treated like 100 and light all five stars.
            accuracRate>=100 -> {
                (starLayout?.getChildAt(0) as ImageView).setImageResource(R.drawable.nqbank_report_star_sel_daynight)
                (starLayout?.getChildAt(1) as ImageView).setImageResource(R.drawable.nqbank_report_star_sel_daynight)
                (starLayout?.getChildAt(2) as ImageView).setImageResource(R.drawable.nqbank_report_star_sel_daynight)
                (starLayout?.getChildAt(3) as ImageView).setImageResource(R.drawable.nqbank_report_star_sel_daynight)
                (starLayout?.getChildAt(4) as ImageView).setImageResource(R.drawable.nqbank_report_star_sel_daynight)
            }
        }
    }
}
