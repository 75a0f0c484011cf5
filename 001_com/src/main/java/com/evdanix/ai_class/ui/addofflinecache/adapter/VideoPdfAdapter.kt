/*
 * Feeds a RecyclerView of cache rows from either courseList or msList, depending on downType: 1
 * and 2 read courses, 3 and 4 read msList, and any other value gives zero rows. Types 2 and 4 set
 * isPdf in init, which selects the PDF icon. They also read the status through
 * CacheUtils.getStatusRetrofitMsg on the PDF state field, while 1 and 3 use getStatusMsg on the
 * download state. Course rows show a chapter header only where the chapter changes, so courseList
 * is expected to be grouped by chapter. Each click reports the bound position to itemClick.
 */
package com.evdanix.ai_class.ui.addofflinecache.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evdanix.ai_class.R
import com.evdanix.ai_class.entity.CourseBean
import com.evdanix.module_frame.ai_class.TeacherDialogueBean

import unnamed.CacheUtils
import unnamed.CommonUtils2
import unnamed.ViewClickUtils

class VideoPdfAdapter(private val mContext: Context,
                      var courseList: ArrayList<CourseBean>?,
                      var msList: ArrayList<TeacherDialogueBean>?,
                      var downType: Int, // 1、课程下载  2、pdf下载   3、多师下载  4、多师pdf下载
                      var itemClick: (Int) -> Unit) :
        androidx.recyclerview.widget.RecyclerView.Adapter<VideoPdfAdapter.ViewHolder>() {
    /**
     * Computed once in init, so assigning downType afterwards leaves this flag unchanged.
     */
    var isPdf = false

    init {
        if (downType == 2 || downType == 4){
            isPdf = true
        }
    }

    /**
     * The list matching downType must be non-null here, or the !! throws.
     */
    override fun getItemCount(): Int {
        return when {
            downType == 1 || downType == 2 -> courseList!!.size
            downType == 3 || downType == 4 -> msList!!.size
            else -> 0
        }
    }

    /**
     * The id is the position itself, so a row's id changes whenever earlier items are inserted or
     * removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // These defaults are what the else branch binds: an empty name, no status text and the
        // grey cl_666666 color.
        var chapterName = ""
        var courseName = ""
        var downloadState = ""
        var color = ContextCompat.getColor(mContext, R.color.cl_666666)

        when(downType) {
            1,2 -> {
                var isShowTitle = false
                val courseBean = courseList!![position]
                // A header is shown when the chapter differs from the previous row. For example,
                // chapters A, A, B give headers at positions 0 and 2 only, and row 0 always gets
                // one.
                if (position > 0) {
                    val courseBean1 = courseList!![position -1]
                    if (courseBean1.chapterName != courseBean.chapterName) {
                        isShowTitle = true
                        chapterName = courseBean.chapterName
                    }
                }else{
                    isShowTitle = true
                    chapterName = courseBean.chapterName
                }
                courseName = courseBean.courseName

                downloadState = if (downType == 2) {
                    CacheUtils.getStatusRetrofitMsg(courseBean.pdf_down_state)
                } else {
                    CacheUtils.getStatusMsg(courseBean.down_state)
                }

                // Exact label matches pick the cl_19ae66 or cl_ff8b1a color; any other label keeps
                // the default grey.
                if (downloadState == "缓存中") {
                    color = ContextCompat.getColor(mContext, R.color.cl_19ae66)
                }else if (downloadState == "已暂停") {
                    color = ContextCompat.getColor(mContext, R.color.cl_ff8b1a)
                }

                // Both branches set visibility because recycled holders may still show a header
                // from an earlier row.
                if (isShowTitle) {
                    holder.tv_chapter_name.visibility = View.VISIBLE
                    holder.tv_chapter_name.text = chapterName
                }else{
                    holder.tv_chapter_name.visibility = View.GONE
                }

                holder.tv_course_name.text = courseName

                // The text is cleared when the label fails checkString, so a reused row does not
                // show a stale status.
                if (CommonUtils2.checkString(downloadState)) {
                    holder.tv_download_state.text = downloadState
                    holder.tv_download_state.setTextColor(color)
                }else{
                    holder.tv_download_state.text = ""
                }
            }
            3,4 -> {
                val msBean = msList!![position]
                // Multi-teacher rows never group by chapter, so the header is always hidden.
                holder.tv_chapter_name.visibility = View.GONE
                courseName = msBean.name

                downloadState = if (downType == 4) {
                    CacheUtils.getStatusRetrofitMsg(msBean.statePdf)
                } else {
                    CacheUtils.getStatusMsg(msBean.downState)
                }

                if (downloadState == "缓存中") {
                    color = ContextCompat.getColor(mContext, R.color.cl_19ae66)
                }else if (downloadState == "已暂停") {
                    color = ContextCompat.getColor(mContext, R.color.cl_ff8b1a)
                }
                holder.tv_course_name.text = courseName
                if (!CommonUtils2.checkString(downloadState)) {
                    holder.tv_download_state.text = ""
                }else {
                    holder.tv_download_state.text = downloadState

                    holder.tv_download_state.setTextColor(color)
                }
            }
            else -> {
                holder.tv_chapter_name.visibility = View.GONE
                holder.tv_course_name.text = courseName
                if (CommonUtils2.checkString(downloadState)) {
                    holder.tv_download_state.text = downloadState
                    holder.tv_download_state.setTextColor(color)
                }else{
                    holder.tv_download_state.text = ""
                }
            }
        }
        // Depends only on isPdf, so every row in one adapter shows the same icon.
        if (isPdf) {
            holder.iv_state.setImageResource(R.drawable.ai_v558_ic_pdf_cache)
        }else{
            holder.iv_state.setImageResource(R.drawable.ai_v3_0_cache_course)
        }
        // The lambda captures the position at bind time, and that index is what itemClick
        // receives.
        ViewClickUtils.clicks(holder.cl_cache_root) {
            itemClick(position)
        }
        // itemCount re-runs getItemCount, so only the final row shows v_bottom_replace. Other rows
        // hide it explicitly in case the holder was recycled from the last position.
        val lastIndex = itemCount - 1
        val vBottomReplace = holder.v_bottom_replace
        if (position == lastIndex){
            vBottomReplace.visibility = View.VISIBLE
        }else{
            vBottomReplace.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.ai_item_video_pdf_cache, parent, false)
        // getItemViewType is not overridden, so viewType is RecyclerView's default of 0 for every
        // row.
        return ViewHolder(view, viewType)
    }

    /**
     * Looks up every child view once per holder, so the ai_item_video_pdf_cache layout must
     * contain all six ids.
     */
    class ViewHolder(var view: View, var viewType: Int) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        var tv_chapter_name:TextView = view.findViewById(R.id.tv_chapter_name)
        var iv_state:ImageView = view.findViewById(R.id.iv_state)
        var tv_course_name:TextView = view.findViewById(R.id.tv_course_name)
        var tv_download_state:TextView = view.findViewById(R.id.tv_download_state)
        var cl_cache_root:View = view.findViewById(R.id.cl_cache_root)
        var v_bottom_replace:View = view.findViewById(R.id.v_bottom_replace)
    }
}
