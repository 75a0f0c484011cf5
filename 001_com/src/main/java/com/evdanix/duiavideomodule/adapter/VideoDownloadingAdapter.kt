/*
 * Shows in-progress download tasks with a name, a status icon, a circular progress bar and a
 * status or size label, and has a multi-select edit mode. onBindViewHolder styles each row by the
 * task's numeric status. Statuses 100, 200, 300 and 500 each get their own progress and label
 * treatment, and any other status leaves those views as last set. Outside edit mode, a row tap
 * passes the course id and download URL to VideoDownUtils.clickDownItem, redraws the row in the
 * paused style and notifies the listener. In edit mode, taps go through checkItem, which keeps
 * checkCount and reports it.
 */
package com.evdanix.duiavideomodule.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.duiavideomiddle.base.getAppContext
import com.evdanix.duiavideomiddle.bean.DownloadTask
import com.evdanix.duiavideomiddle.utils.VideoDownUtils
import com.evdanix.duiavideomiddle.view.CircleProgressBar
import com.evdanix.duiavideomodule.R
import unnamed.VideoCacheUtils
import unnamed.ViewClickUtils

class VideoDownloadingAdapter : BaseQuickAdapter<DownloadTask, BaseViewHolder>(R.layout.video_downloading_item) {
    private var editMode: Boolean = false
    private var checkState: Boolean = false
    private var checkCount = 0
    private var itemCheckListener: VideoDownloadingItemListener? = null

    override fun convert(helper: BaseViewHolder, item: DownloadTask?) {
        // binding is done in onBindViewHolder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        //编辑模式状态
        val checkBtn = holder.getView<ImageView>(R.id.video_iv_mcit_check)
        if (editMode) {
            checkBtn.visibility=View.VISIBLE
            // The check icon is refreshed only while edit mode is on, and isCheck() is
            // force-unwrapped here.
            checkBtn.setImageResource(if (getData()[position].isCheck()!!) R.drawable.video_mc_edit_check else R.drawable.video_mc_edit_nomarl)
        }else{
            checkBtn.visibility=View.GONE
        }
        //下载单元名称
        holder.setText(R.id.video_tv_mcit_name, getData()[position].getSkuName())
        //下载图标
        val downStateView = holder.getView<ImageView>(R.id.vide_mdd_iv_icon)
        // Status 200 gets the loading icon; every other status gets the load icon.
        downStateView.setImageResource(if (getData()[position].getStatus() == 200 ) R.drawable.video_down_mdd_loading
        else R.drawable.video_down_mdd_load)
        //下载进度条
        val progressView = holder.getView<CircleProgressBar>(R.id.video_mdd_ipb)
        //下载状态或进度数
        val infoView = holder.getView<TextView>(R.id.video_tv_mcit_size)
        // The default colour is set on every bind, but the progress colour is set only in the 200
        // and paused branches, so other statuses keep whatever progress colour the recycled view
        // last had.
        progressView.setDefaultColor(getAppContext().resources.getColor(R.color.video_mc_prgress_default))
        when (getData()[position].getStatus()) {
            100 -> {
                progressView.setProgress(0)
                infoView.setTextColor(getAppContext().resources.getColor(R.color.video_mdd_d_downing))
                infoView.text = "待缓存"
            }
            200 -> {
                progressView.setProgressColor(getAppContext().resources.getColor(R.color.style_color))
                // The percentage is start * 100 / end. For example, start 512 and end 2048 give
                // 25, and a start of 0 or less shows 0 without dividing.
                val curPos = if (getData()[position].getStart()!! > 0) getData()[position].getStart()!! * 100 / getData()[position].getEnd() else 0
                progressView.setProgress(curPos!!.toInt())
                infoView.setTextColor(getAppContext().resources.getColor(R.color.video_mdd_d_downing))
                // The label shows the formatted downloaded size over the formatted total size.
                infoView.text = VideoCacheUtils.formatSizeNum(getData()[position].getStart()) + "/" + VideoCacheUtils.formatSizeNum(
                    getData()[position].getEnd())
            }
            300 -> {
                //暂停样式
                videoPauseState(position, progressView, infoView)
            }
            500 -> {
                progressView.setProgress(0)
                infoView.setTextColor(getAppContext().resources.getColor(R.color.video_mdd_d_fail))
                infoView.text = "缓存失败"
            }
        }
        ViewClickUtils.clicks(checkBtn) {
            checkItem(position, checkBtn)
        }
        ViewClickUtils.clicks(holder.getView<View>(R.id.video_cl_mc_cacheitem)) {
            //item整体点击
            if (editMode) {
                checkItem(position, checkBtn)
            } else {
                val courseId = getData()[position].getCourseId()
                //视频下载操作
                VideoDownUtils.clickDownItem(courseId,getData()[position].getDownUrl().toLong(),ActivityUtils.getTopActivity())
                // The row switches to the paused style right after the download call, before any
                // rebind shows the task's real status.
                videoPauseState(position, holder.getView<CircleProgressBar>(R.id.video_mdd_ipb),
                    holder.getView<TextView>(R.id.video_tv_mcit_size))
                itemCheckListener?.onItemClick()
            }
        }
    }

    /**
     * item勾选状态
     */
    private fun checkItem(position: Int, checkBtn: ImageView) {
        // Inverts the stored flag, moves checkCount by one, redraws the icon, stores the flag,
        // then reports the count.
        checkState = !getData()[position].isCheck()!!
        if (checkState)
            checkCount++
        else
            checkCount--
        checkBtn.setImageResource(if (checkState) R.drawable.video_mc_edit_check else R.drawable.video_mc_edit_nomarl)
        getData()[position].setCheck(checkState)
        itemCheckListener?.onItemCheckClick(checkCount)
    }

    /**
     * @param isEdit 是否编辑状态
     */
    fun setEdit(isEdit: Boolean) {
        this.editMode = isEdit
        notifyDataSetChanged()
    }

    /**
     * Overwrites the running count, which otherwise only checkItem changes.
     */
    fun setCheckCount(count: Int) {
        checkCount = count
    }

    fun setOnItemCheckListener(listener: VideoDownloadingItemListener) {
        itemCheckListener = listener
    }

    interface VideoDownloadingItemListener {
        fun onItemCheckClick(count: Int)
        fun onItemClick()
    }

    /**
     * 暂停时候状态样式
     */
    private fun videoPauseState(position: Int, view: CircleProgressBar, infoView: TextView) {
        // Uses the same start * 100 / end percentage as the 200 branch, then applies the pause
        // progress colour and the 已暂停 label.
        val curPos = if (getData()[position].getStart()!! > 0)  getData()[position].getStart()!! * 100 / getData()[position].getEnd() else 0
        view.setProgress(curPos!!.toInt())
        view.setProgressColor(getAppContext().resources.getColor(R.color.video_mc_progress_pause))

        infoView.setTextColor(getAppContext().resources.getColor(R.color.style_color))
        infoView.text = "已暂停"
    }
}
