/*
 * Shows one list of learning-record rows, and every row in it is the same kind: course progress,
 * homework, uploaded video or question-bank paper. The index field picks that kind.
 * getItemViewType returns it for every row, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts each item to the bean type of the holder it gets. setUpdateData swaps the
 * list and the kind together, so the caller must pass beans that match the index. remainInteger,
 * getPaperType and getPaperStatus turn raw values into the title and status text shown in the
 * rows.
 */
package com.evdanix.ai_class.ui_new.report.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evdanix.ai_class.R
import com.evdanix.ai_class.entity.ClassLearnHWorkBean
import com.evdanix.ai_class.entity.ClassLearnTkuBean
import com.evdanix.ai_class.entity.VideoRecordingBean
import com.evdanix.videotransfer.VideoTransferHelper
import com.evdanix.duiavideomiddle.bean.UploadBean

import unnamed.AppContextHolder
import unnamed.DateTimeUtils
import unnamed.QBankConstants

class LearnReportRecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds beans of the type that index selects. setUpdateData stores the caller's list itself,
     * so addData later appends to that same caller-owned list.
     */
    lateinit var mList: MutableList<Any>

    //0 课程 1 作业 2 视频 3 题库
    var index = 0

    /**
     * Read inside every row's click handler, so setOnItemClickListener must be called before any
     * row is clicked, or the lateinit read throws.
     */
    lateinit var listener: OnItemClickListener2
    /**
     * Overwritten on each onCreateViewHolder call, so it only ever refers to the most recently
     * inflated row view.
     */
    lateinit var view: View

    init {
        mList = ArrayList()
    }

    override fun getItemCount() = mList.size

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returns the same type for all positions, so holders of different kinds never mix within one
     * list.
     */
    override fun getItemViewType(position: Int): Int {
        return index
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class, not the item, picks the branch, and the item is cast to that
        // holder's bean type, so a list that does not match index throws ClassCastException here.
        when (holder) {
            is CourseViewHolder -> {
                val data = mList[position] as VideoRecordingBean
                holder.title.text = "${data.chapterName} - ${data.courseName}"
                holder.state.text = "观看至" + DateTimeUtils.convertTimeToString(data.progress)
            }
            is WorkViewHolder -> {
                val data = mList[position] as ClassLearnHWorkBean
                holder.workTitle.text = data.courseName
                // Only status 100 shows the rounded accuracy percentage. Every other status value
                // shows the prompt to continue.
                if (data.status == 100) {
                    holder.workState.text = "正确率${remainInteger(data.accuracy)}%"
                } else {
                    holder.workState.text = "继续做题"
                }
            }
            is QbankViewHolder -> {
                val data = mList[position] as ClassLearnTkuBean
                holder.qbankTitle.text = getPaperType(data.paperType)
                // Only the MKDS paper type with a non-null, non-empty mockName shows mockName.
                // Every other case, including MKDS with no mockName, falls back to paperName.
                if (data.paperType == QBankConstants.QBANK_SOURCE_MKDS && !TextUtils.isEmpty(
                        data.mockName
                    )
                ) {
                    holder.qbankContent.text = data.mockName
                } else {
                    holder.qbankContent.text = data.paperName
                }
                holder.qbankState.text = getPaperStatus(data)
            }
            is VideoViewHolder -> {
                val data = mList[position] as UploadBean
                holder.videoTitle.text = data.title
                holder.videoContent.text = "${data.chapterName}-${data.lectureName}"
                // The value from VideoTransferHelper is divided by 1000 and then converted to Int
                // before being formatted as the watched-to time.
                val longData =
                    (VideoTransferHelper.getInstance()
                        .getVideposition(data.progress, data.videoLength) / 1000)
                holder.videoState.text = "观看至" + DateTimeUtils.convertTimeToString(longData.toInt())
            }
        }
        // A new listener is set on each bind, so a recycled row reports the position it was most
        // recently bound to.
        holder.itemView.setOnClickListener {
            listener.onItemClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        // Branches on the index field rather than viewType, which holds the same value. An index
        // outside 0..3 leaves holder null, and the !! below throws.
        when (index) {
            0 -> {
                view = LayoutInflater.from(AppContextHolder.context())
                    .inflate(R.layout.ai_view_course_list, parent, false)
                holder = CourseViewHolder(view)
            }
            1 -> {
                view = LayoutInflater.from(AppContextHolder.context())
                    .inflate(R.layout.ai_view_work_list, parent, false)
                holder = WorkViewHolder(view)
            }
            2 -> {
                view = LayoutInflater.from(AppContextHolder.context())
                    .inflate(R.layout.ai_view_video_list, parent, false)
                holder = VideoViewHolder(view)
            }
            3 -> {
                view = LayoutInflater.from(AppContextHolder.context())
                    .inflate(R.layout.ai_view_qbank_list, parent, false)
                holder = QbankViewHolder(view)
            }
        }
        return holder!!
    }


    /**
     * Keeps the passed list by reference without copying it, changes the kind, and redraws every
     * row.
     */
    fun setUpdateData(list: MutableList<Any>, index: Int) {
        this.mList = list
        this.index = index
        this.notifyDataSetChanged()
    }

    /**
     * The size is read before addAll, so the new rows are numbered from there. With 5 existing
     * items and 3 new ones, positions 5, 6 and 7 are notified. The index argument does not change
     * the current kind.
     */
    fun addData(list: MutableList<Any>, index: Int) {
        val size: Int = itemCount
        mList.addAll(list)
        for (i in 0 until list.size) {
            notifyItemInserted(i + size)
        }
    }

    /**
     * Rounds a percentage to a whole-number string. Exactly 0 gives "0". Any value above 0 and
     * below 1.5 gives "1", so a small nonzero rate never shows as 0. A value from 98.5 to below
     * 100 gives "99", so only exactly 100 shows "100".
     */
    fun remainInteger(data: Double): String {
        var integerData = "0"

        if (data == 0.0) {
            return "0"
        }

        if (data > 0.0 && data < 1.5) {
            return "1"
        }

        if (data >= 98.5 && data < 100.0) {
            return "99"
        }

        if (data == 100.0) {
            return "100"
        }

        // Other values round on the first digit after the last "." of Double.toString. For 72.46
        // that digit is 4, which gives "72". For 72.5 it is 5, which gives "73".
        val doubleData = data.toString()
        val pointIndex = doubleData.lastIndexOf(".") + 1
        val point = doubleData.substring(pointIndex, pointIndex + 1).toInt()
        //第一位小数大于等于五则进一，小于五则舍掉
        integerData = if (point >= 5) {
            (data.toInt() + 1).toString()
        } else {
            data.toInt().toString()
        }
        return integerData
    }

    /**
     * 获取做题记录状态
     */
    fun getPaperStatus(data: ClassLearnTkuBean): String {
        // Paper types outside all three groups below keep this default text.
        var str = "继续做题"
        // These six types show the correct rate, but only when doStatus is 100.
        if (data.paperType == QBankConstants.QBANK_SOURCE_JTZY || data.paperType == QBankConstants.QBANK_SOURCE_ZJLX || data.paperType == QBankConstants.QBANK_SOURCE_KDLX_NEW
            || data.paperType == QBankConstants.QBANK_SOURCE_ZXLX || data.paperType == QBankConstants.QBANK_SOURCE_KSLX || data.paperType == QBankConstants.QBANK_SOURCE_AI) {
            str = if (data.doStatus == 100) {
                "正确率" + remainInteger(data.correct) + "%"
            } else {
                "继续做题"
            }
        } else if (data.paperType == QBankConstants.QBANK_SOURCE_LNZT || data.paperType == QBankConstants.QBANK_SOURCE_MNKS) {
            // Real and mock exam papers show userScore exactly as stored.
            str = if (data.doStatus == 100) {
                "得分 ${data.userScore}分"
            } else {
                "继续做题"
            }
        } else if (data.paperType == QBankConstants.QBANK_SOURCE_MKDS) {
            str = if (data.doStatus == 100) {
                // When the score ends in "0" and contains a ".", everything from the last "." on
                // is dropped, so "85.0" becomes "85". A score with no "." is shown as it is.
                if (data.userScore.endsWith("0") && data.userScore.contains(".")) {
                    "得分" + data.userScore.substring(0, data.userScore.lastIndexOf(".")) + "分"
                } else {
                    "得分" + data.userScore + "分"
                }
            } else {
                "继续做题"
            }
        }
        return str
    }


    /**
     * 获取试卷类型名称
     */
    fun getPaperType(type: Int): String {
        // A type that matches none of the branches returns an empty title.
        var name = ""
        if (type == QBankConstants.QBANK_SOURCE_JTZY) {
            name = "家庭作业"
        } else if (type == QBankConstants.QBANK_SOURCE_ZJLX) {
            name = "章节练习"
        } else if (type == QBankConstants.QBANK_SOURCE_LNZT) {
            name = "真题试卷"
        } else if (type == QBankConstants.QBANK_SOURCE_MNKS) {
            name = "模拟试卷"
        } else if (type == QBankConstants.QBANK_SOURCE_ZXLX) {
            name = "专项练习"
        } else if (type == QBankConstants.QBANK_SOURCE_MKDS) {
            name = "模考大赛"
        } else if (type == QBankConstants.QBANK_SOURCE_KDLX_NEW) {
            name = "考点练习"
        } else if (type == QBankConstants.QBANK_SOURCE_KSLX) {
            name = "刷一刷"
        } else if (type == QBankConstants.QBANK_SOURCE_AI || type == 10) {
            name = "AI家庭作业"
        }
        return name
    }

    /**
     * Looks up its two TextViews once in the constructor, so binding does not search the view tree
     * each time.
     */
    class CourseViewHolder : RecyclerView.ViewHolder {
        var title: TextView
        var state: TextView

        constructor(itemView: View) : super(itemView) {
            title = itemView.findViewById(R.id.ai_view_course_tv_title)
            state = itemView.findViewById(R.id.ai_view_course_state)
        }
    }

    class WorkViewHolder : RecyclerView.ViewHolder {
        var workTitle: TextView
        var workState: TextView

        constructor(itemView: View) : super(itemView) {
            workTitle = itemView.findViewById(R.id.ai_view_work_tv_title)
            workState = itemView.findViewById(R.id.ai_view_work_state)
        }
    }

    class VideoViewHolder : RecyclerView.ViewHolder {
        var videoTitle: TextView
        var videoContent: TextView
        var videoState: TextView

        constructor(itemView: View) : super(itemView) {
            videoTitle = itemView.findViewById(R.id.ai_view_video_tv_title)
            videoContent = itemView.findViewById(R.id.ai_view_video_tv_content)
            videoState = itemView.findViewById(R.id.ai_view_video_state)
        }
    }

    class QbankViewHolder : RecyclerView.ViewHolder {
        var qbankTitle: TextView
        var qbankContent: TextView
        var qbankState: TextView

        constructor(itemView: View) : super(itemView) {
            qbankTitle = itemView.findViewById(R.id.ai_view_qbank_tv_title)
            qbankContent = itemView.findViewById(R.id.ai_view_qbank_tv_content)
            qbankState = itemView.findViewById(R.id.ai_view_qbank_state)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener2) {
        this.listener = listener
    }

    /**
     * Passes back only the adapter position. The caller resolves it against the list it handed to
     * setUpdateData or addData.
     */
    interface OnItemClickListener2 {
        fun onItemClick(position: Int)
    }


}
