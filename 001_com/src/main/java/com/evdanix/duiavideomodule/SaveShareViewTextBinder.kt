/*
 * Fills in the text parts of a share view. It uses the SKU name, the view model's subject name,
 * the user name, today's date and the study duration and beat percentage from EveryDay. It builds
 * two multi-colour labels with SpanUtils. It also passes the beat percentage to the arc layout
 * when the inflated view contains one.
 */
package com.evdanix.duiavideomodule

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.evdanix.duiavideomiddle.bean.EveryDay
import com.evdanix.duiavideomiddle.view.ArcBackGroundLayout

import kotlin.jvm.functions.Function1

import unnamed.ResourceColorUtils
import unnamed.CourseSkuInfo
import unnamed.VideoTimeUtils
import unnamed.UserInfoHelper

/**
 * 保存分享的view
 * 文字相关
 * */
class SaveShareViewTextBinder(private val activity: DuiaVideoPlayerActivity,
                              private val everyDay: EveryDay) :
    Function1<View, Unit> {
    override fun invoke(rootView: View) {
        rootView.findViewById<TextView>(R.id.tv_share_view_title).text = CourseSkuInfo.getSkuName()
        rootView.findViewById<TextView>(R.id.tv_share_subtitle).text = activity.mDuiaVideoPlayerViewModel.subjectName
        // Falls back to an empty string when the user name is null.
        rootView.findViewById<TextView>(R.id.tv_content_user_name).text = UserInfoHelper.getUserName() ?: ""
        // The pattern gives a two-digit year, month and day, each followed by its Chinese unit
        // character.
        rootView.findViewById<TextView>(R.id.tv_content_date).text =
            TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yy年MM月dd日"))
        rootView.findViewById<TextView>(R.id.tv_share_study_time).text =
            VideoTimeUtils.toStudyTime(everyDay.videoStudyDuration)
        // The label has three spans: the lead-in and the tail are 12sp in the resource colour, and
        // the percentage is 16sp in a fixed hex colour. A percentage of 87 reads 击败了, a line
        // break, then 87% 的同学.
        SpanUtils.with(rootView.findViewById<TextView>(R.id.tv_share_beat_label))
            .append("击败了\n").setForegroundColor(ResourceColorUtils.getColor(R.color.cl_333333)).setFontSize(12, true)
            .append(everyDay.videoBeatPercentage.toString() + "% ")
            .setForegroundColor(Color.parseColor("#EC7033")).setFontSize(16, true)
            .append("的同学").setForegroundColor(ResourceColorUtils.getColor(R.color.cl_333333)).setFontSize(12, true)
            .create()
        // Only the middle span gets the fixed hex colour; the other two use the resource colour,
        // and none of the spans changes the font size.
        SpanUtils.with(rootView.findViewById<TextView>(R.id.tv_qcode_label2))
            .append("在小程序")
            .setForegroundColor(ResourceColorUtils.getColor(R.color.cl_333333))
            .append("免费学习\n")
            .setForegroundColor(Color.parseColor("#FB6B47"))
            .append("本节课程全部内容").setForegroundColor(ResourceColorUtils.getColor(R.color.cl_333333))
            .create()
        // The nullable lookup means layouts without arc_study_percent skip setting the percent.
        rootView.findViewById<ArcBackGroundLayout?>(R.id.arc_study_percent)?.apply {
            setPercent(everyDay.videoBeatPercentage)
        }
    }
}
