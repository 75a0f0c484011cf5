/*
 * Renders each ClassMockExam as a title line, an exam-start line and a live-class line in the
 * share list layout. The two typefaces are loaded from assets once, in init, and reused for every
 * row. onCreateViewHolder inflates the row, and the holder caches its three TextViews. getView
 * then fills them from getItem(position).
 */
package com.evdanix.mock.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evdanix.mock.entity.ClassMockExam
import com.evdanix.tool_core.utils.BaseRecyclerAdapter
import com.evdanix_mock.R

import unnamed.DateTimeUtils

class ClassMockExamShareAdapter constructor(context: Context) : BaseRecyclerAdapter<ClassMockExam, ClassMockExamShareAdapter.ClassMockExamHolder>(context) {
    private var regularTypeface: Typeface
    private var mediumTypeface: Typeface

    init {
        // Typeface.createFromAsset throws when the font asset is missing, so a missing file makes
        // construction fail.
        regularTypeface = Typeface.createFromAsset(context.assets, "fonts/DINPro-Regular.otf")
        mediumTypeface = Typeface.createFromAsset(context.assets, "fonts/dinpro_midium.otf")
    }

    override fun getView(holder: ClassMockExamHolder, position: Int) {
        val classMockExam = getItem(position)
        holder.tv_mock_title.typeface = mediumTypeface
        holder.tv_mock_time.typeface = regularTypeface
        holder.tv_living_time.typeface = regularTypeface
        holder.tv_mock_title.text = classMockExam.name
        // The date and the clock time both come from examStartTime, with two patterns; a start at
        // nine past eight shows its time as "08:09".
        val date = DateTimeUtils.getFormatDate(classMockExam.examStartTime, "MM/dd")
        val beginTime = DateTimeUtils.getFormatDate(classMockExam.examStartTime, "HH:mm")
        holder.tv_mock_time.text = "开考时间 :  $date $beginTime"
        val livingDate = DateTimeUtils.getFormatDate(classMockExam.classDate, "MM/dd")
        // classStartTime and classEndTime are joined as they are, with a hyphen, and are not
        // formatted; only classDate goes through the formatter.
        val livingTime = classMockExam.classStartTime + "-" + classMockExam.classEndTime
        holder.tv_living_time.text = "直播时间 :  $livingDate $livingTime"

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassMockExamHolder {
        // With a null parent, the layout_* attributes on the XML root are ignored, and
        // RecyclerView supplies default layout params.
        val convertView = inflater.inflate(R.layout.mock_share_item_layout, null)
        return ClassMockExamHolder(convertView)
    }

    class ClassMockExamHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_mock_title: TextView = itemView.findViewById(R.id.tv_mock_title)
        val tv_mock_time: TextView
        val tv_living_time: TextView

        init {
            tv_mock_time = itemView.findViewById(R.id.tv_mock_time)
            tv_living_time = itemView.findViewById(R.id.tv_living_time)
        }
    }
}
