/*
 * Each row holds an OpenMockExamView, and binding hands that view its ClassMockExam plus the one
 * listener given at construction. Every row therefore reports to the same listener, and the view
 * does its own rendering.
 */
package com.evdanix.mock.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evdanix.mock.entity.ClassMockExam
import com.evdanix.mock.view.OpenMockExamView
import com.evdanix.tool_core.utils.BaseRecyclerAdapter
import com.evdanix_mock.R

class OpenMockExamAdapter constructor(context: Context, private val openMockExamViewListener: OpenMockExamView.OpenMockExamViewListener) : BaseRecyclerAdapter<ClassMockExam, OpenMockExamAdapter.OpenMockExamHolder>((context)) {



    override fun getView(holder: OpenMockExamHolder, position: Int) {
        val openMockExamView = holder.openMockExamView
        val classMockExam = getItem(position) as ClassMockExam
        openMockExamView.bindclassMockExamAndListener(classMockExam, openMockExamViewListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpenMockExamHolder {
        // Inflating with a null parent drops the layout_* attributes on the XML root.
        val convertView = inflater.inflate(R.layout.mock_item_open_mock_exam, null)
        return OpenMockExamHolder(convertView)
    }

    class OpenMockExamHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The lookup runs once for each created holder, and rebinding reuses the cached view.
         */
        var openMockExamView: OpenMockExamView = itemView.findViewById(R.id.open_mock_exam_view)
    }
}
