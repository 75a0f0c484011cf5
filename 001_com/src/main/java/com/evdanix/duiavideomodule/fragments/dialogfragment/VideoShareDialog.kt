/*
 * Shows study statistics for one lecture, with save and share buttons wired to callbacks. The data
 * comes from the arguments Bundle that showDialog builds before calling show. onActivityCreated
 * reads the Bundle back to fill the titles, the study time, the spanned beat-percentage label and
 * the ArcBackGroundLayout. Save and share taps pass through a 500 ms throttle. Share also closes
 * the dialog; save does not.
 */
package com.evdanix.duiavideomodule.fragments.dialogfragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.SpanUtils
import com.evdanix.duiavideomiddle.bean.EveryDay
import com.evdanix.duiavideomiddle.view.ArcBackGroundLayout
import com.evdanix.duiavideomodule.R
import com.evdanix.tool_core.helper.BaseDialogHelper
import com.jakewharton.rxbinding2.view.RxView
import unnamed.CourseSkuInfo
import unnamed.ResourceColorUtils
import unnamed.VideoTimeUtils
import java.util.concurrent.TimeUnit

/**
 * 学习战报分享
 */
class VideoShareDialog: BaseDialogHelper() {


    /**
     * Kept in a field rather than in arguments, so only showDialog sets it.
     */
    private var saveListener: (() -> Unit)? = null
    private var shareListener: (() -> Unit)? = null

    companion object Factory {
        fun getInstance(): VideoShareDialog {
            return VideoShareDialog().apply {
                this.setCanceledBack(true)
                this.setCanceledOnTouchOutside(false)
                this.setWidth(1f)
                this.setHeight(1f)
            }
        }
    }

    override fun createView(context: Context?, inflater: LayoutInflater?, viewGroup: ViewGroup?): View?
            = inflater?.inflate(R.layout.video_dialog_share,viewGroup,false)


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With no arguments, the safe call yields null and the TextViews get null text. A missing
        // key gives the empty-string default.
        val lectureName = arguments?.getString("lectureName","")
        val subjectName = arguments?.getString("subjectName","")
        // The as? cast yields null when the key is absent or holds another type, and the whole
        // statistics block below is then skipped.
        val everyDay = arguments?.getSerializable("everyDay")  as? EveryDay

        getView()?.findViewById<TextView>(R.id.tv_share_title)?.text = CourseSkuInfo.getSkuName()
        getView()?.findViewById<TextView>(R.id.tv_share_subtitle)?.text = subjectName
        getView()?.findViewById<TextView>(R.id.tv_chapter_title)?.text = lectureName

        everyDay?.let {
            getView()?.findViewById<TextView>(R.id.tv_share_study_time)?.text = VideoTimeUtils.toStudyTime(everyDay.videoStudyDuration)
            getView()?.findViewById<TextView>(R.id.tv_share_beat_label)?.apply {
                // Builds a three-span label in which only the percentage span is enlarged to 16
                // and given its own colour. For videoBeatPercentage 85, the middle span reads "85%
                // ".
                SpanUtils.with(this)
                    .append("击败了\n")
                    .setForegroundColor(ResourceColorUtils.getColor(R.color.cl_333333))
                    .setFontSize(12,true)
                    .append("${everyDay.videoBeatPercentage}% ")
                    .setForegroundColor(Color.parseColor("#EC7033"))
                    .setFontSize(16,true)
                    .append("的同学")
                    .setForegroundColor(ResourceColorUtils.getColor(R.color.cl_333333))
                    .setFontSize(12,true)
                    .create()
                getView()?.findViewById<ArcBackGroundLayout>(R.id.arc_study_percent)?.setPercent(it.videoBeatPercentage)
            }
        }

        getView()?.findViewById<ImageView>(R.id.iv_share_close)?.setOnClickListener {
            dismiss()
        }

        //保存
        getView()?.findViewById<TextView>(R.id.btn_save)?.let {
            // throttleFirst lets the first tap through and drops taps in the next 500 ms. For taps
            // at 0, 200 and 600 ms, saveListener runs at 0 and 600 only.
            RxView.clicks(it)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    saveListener?.invoke()
                }
        }

        //分享
        getView()?.findViewById<TextView>(R.id.btn_share)?.let {
            RxView.clicks(it)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    shareListener?.invoke()
                    dismiss()
                }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun showDialog(fragmentManager: FragmentManager, everyDay: EveryDay, subjectName: String, lectureName: String, saveListener: (() -> Unit)? = null, shareListener: (() -> Unit)? = null){
        // Arguments are set before show so that onActivityCreated can read them. A Bundle assigned
        // as arguments is also kept by the FragmentManager when the fragment is recreated.
        val bundle = Bundle()
        bundle.putString("lectureName",lectureName)
        bundle.putString("subjectName",subjectName)
        bundle.putSerializable("everyDay",everyDay)
        arguments = bundle
        show(fragmentManager,"VideoShareDialog")
        this.saveListener = saveListener
        this.shareListener = shareListener
    }
}
