/*
 * Lists downloaded courses with a cover image, name, video count and combined storage size, and
 * has a multi-select edit mode. All binding happens in onBindViewHolder, which reads each item by
 * position from getData(). setEdit shows or hides the check buttons and rebinds every row. In edit
 * mode, taps go through checkItem, which flips the item's flag, keeps checkCount and reports it to
 * the VideoCacheItemListener. Outside edit mode, a row tap reports the course id and name instead.
 */
package com.evdanix.duiavideomodule.adapter

import android.util.Log
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.duiavideomiddle.base.getAppContext
import com.evdanix.duiavideomiddle.bean.DownCourse
import com.evdanix.duiavideomiddle.net.UrlManager
import com.evdanix.duiavideomodule.R
import unnamed.AppContextHolder5
import unnamed.CommonUtils2
import unnamed.VideoCacheUtils
import unnamed.PicUrlHelper2
import com.evdanix.library.duia_utils.SharePreUtil
import unnamed.ViewClickUtils

class VideoCacheManagerAdapter() :
    BaseQuickAdapter<DownCourse, BaseViewHolder>(R.layout.video_cachemanager_item) {
    private var editMode: Boolean = false
    private var checkState: Boolean = false
    /**
     * This count is not recomputed from the data, so setCheckCount is the way to bring it back in
     * line when check flags change outside checkItem.
     */
    private var checkCount = 0
    private var itemCheckListener: VideoCacheItemListener? = null

    /**
     * Left empty because onBindViewHolder is overridden and does all the binding itself.
     */
    override fun convert(helper: BaseViewHolder, item: DownCourse?) {
        // binding is done in onBindViewHolder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        //编辑模式状态
        val checkBtn = holder.getView<ImageView>(R.id.video_iv_mcit_check)
        checkBtn.visibility = if (editMode) View.VISIBLE else View.GONE
        // isCheck() is force-unwrapped, so every DownCourse needs a non-null check flag before it
        // is bound.
        checkBtn.setImageResource(if (getData()[position].isCheck()!!) R.drawable.video_mc_edit_check else R.drawable.video_mc_edit_nomarl)
        //课程图片
        holder.getView<ImageView>(R.id.video_iv_mcit_courseimg)!!.let {
            val imgUrl = getData()[position].getCourseImage()
            Log.e("VideoPlayerTimeTask","imgUrl:"+imgUrl+"  url:"+
                    PicUrlHelper2.getPicUrl(getData()[position].getCourseImage(), UrlManager.tuUrl))
            Glide.with(getAppContext())
                .load(PicUrlHelper2.getPicUrl(getData()[position].getCourseImage(), UrlManager.tuUrl))
                .placeholder(R.drawable.video_down_mc_default).error(R.drawable.video_down_mc_default)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(CommonUtils2.dip2px(8f))))
                .into(it)
        }
        //查询下载单元名称
        holder.setText(R.id.video_tv_mcit_coursename, getData()[position].getCourseName())
        //下载单元视频数
        holder.setText(R.id.video_tv_mcit_coursenum, getData()[position].getVideoNum().toString() + "个视频")
        //下载单元占用内存大小
        val courseSize =
            SharePreUtil.getLongData(
                AppContextHolder5.context(), "videodownsize"
                        + getData()[position].getCourseId(), 0L
            )
        //具体视频占用
        val videoSize = getData()[position].getVideosSize()
        // The shown size is the value stored under "videodownsize" plus the course id (0 when
        // absent) plus getVideosSize. For example, a stored 1000 plus a videos size of 500 formats
        // 1500.0.
        holder.setText(R.id.video_tv_mcit_coursesize, VideoCacheUtils.formatSizeNum(videoSize.toDouble() + courseSize))
        // The handler keeps the position from bind time, and checkItem gets this row's checkBtn so
        // it can redraw the icon without a rebind.
        ViewClickUtils.clicks(checkBtn) {
            checkItem(position, checkBtn)
        }
        // A tap on the whole row toggles selection in edit mode; otherwise it reports the course
        // to the listener, and getCourseName is force-unwrapped on that path.
        ViewClickUtils.clicks(holder.getView<View>(R.id.video_cl_mc_cacheitem)) {
            if (!editMode) {
                itemCheckListener?.onItemClick(getData()[position].getCourseId(), getData()[position].getCourseName()!!)
            } else {
                checkItem(position, checkBtn)
            }
        }

    }

    /**
     * item勾选状态
     */
    private fun checkItem(position: Int, checkBtn: ImageView) {
        // The new state inverts the stored flag rather than checkState's previous value, so
        // checkState only holds the latest toggle.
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

    fun setCheckCount(count: Int) {
        checkCount = count
    }

    fun setOnItemCheckListener(listener: VideoCacheItemListener) {
        itemCheckListener = listener
    }

    interface VideoCacheItemListener {
        /**
         * @param count item勾选的数量
         */
        fun onItemCheckClick(count: Int)
        /**
         * @param courseId  下载课程id
         * @param courseName 课程名称
         */
        fun onItemClick(courseId: Long, courseName: String)
    }
}
