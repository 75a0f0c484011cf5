/*
 * Renders a collapsible two-level list: chapter rows, where only the chapter whose id matches
 * currentChapterId expands to show its courses in a nested list. The nested list is built each
 * time that chapter row is bound. Export mode, toggled by setExport, shows check icons on chapters
 * and courses and makes them child-click targets. Clicks on course rows and on their check icons
 * are passed to the two listener interfaces. The setters only store values, so callers must
 * refresh the adapter for changes to appear.
 */
package com.evdanix.ai_class.ui_new.list.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.ai_class.R
import com.evdanix.ai_class.entity.ClassChapterBeam

class ClassChapterAdapter : BaseQuickAdapter<ClassChapterBeam, BaseViewHolder>(R.layout.ai_class_chapter_item) {

    private var rvClickListener: OnRvClickListener? = null
    private var courseExportClickListener: OnCourseExportClickListener? = null
    private var export = false

    /**
     * Position of the current chapter row, with -1 meaning none; it only decides whether the last
     * row keeps its connector lines.
     */
    private var currentIndex = -1
    fun getCurrentIndex() = currentIndex
    fun setCurrentIndex(index: Int) { currentIndex = index }
    /**
     * With the default -1, no chapter is expanded unless some chapter has id -1.
     */
    private var currentChapterId = -1
    fun getCurrentChapterId() = currentChapterId
    fun setCurrentChapterId(id: Int) { currentChapterId = id }

    override fun convert(helper: BaseViewHolder, item: ClassChapterBeam?) {

        // Chapters and courses share one layout, so the count, middle text and right arrow are
        // hidden at chapter level.
        helper.setText(R.id.class_qbank_list_chapter_name, item?.chapterName)
                .setVisible(R.id.class_qbank_list_chapter_num, false)
                .setGone(R.id.textview1, false)
                .setGone(R.id.class_qbank_list_right_img, false)


        // In export mode the check icon is shown, clickable and drawn from isCheck; a null item
        // would throw at the !! here.
        if (export) {
            helper.addOnClickListener(R.id.class_qbank_list_exported_select_iv)
            helper.setGone(R.id.class_qbank_list_exported_select_iv, true)
            helper.setImageResource(R.id.class_qbank_list_exported_select_iv,
                    if (item!!.isCheck) {
                        R.drawable.class_qbank_list_check
                    } else {
                        R.drawable.class_qbank_list_nocheck
                    })
        } else {
            helper.setGone(R.id.class_qbank_list_exported_select_iv, false)
        }

        // The selected chapter is expanded and shows its course list
        if (item != null && currentChapterId == item.chapterId) {
            helper.setVisible(R.id.class_qbank_list_chapter_course, true)
                    .setVisible(R.id.class_qbank_list_chapter_vertical2, true)
                    .setImageResource(R.id.class_qbank_list_chapter_icon, R.drawable.class_qbank_list_minus)
                    .setVisible(R.id.class_qbank_list_chapter_line, true)
                    .setVisible(R.id.class_qbank_list_chapter_vertical2, true)

            // A new layout manager and course adapter are made on every bind of the expanded row,
            // so no course adapter state survives a rebind.
            val recyclerView = helper.getView<RecyclerView>(R.id.class_qbank_list_chapter_course)
            recyclerView.layoutManager = LinearLayoutManager(mContext)
            val classCourseAdapter = ClassCourseAdapter()
            recyclerView.adapter = classCourseAdapter

            // Position is the course's index within this chapter's course list, not the chapter's
            // index.
            classCourseAdapter.setOnItemClickListener { adapter, view, position ->
                @Suppress("UNCHECKED_CAST")
                rvClickListener?.onRvClick(adapter as BaseQuickAdapter<ClassChapterBeam.CourseListBean, *>, view, position)
            }
            // Only the check icon is forwarded, and the nested convert registers it as a child
            // click only while export is on.
            classCourseAdapter.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.class_qbank_list_exported_select_iv -> {
                        @Suppress("UNCHECKED_CAST")
                        courseExportClickListener?.onCourseExportClick(adapter as BaseQuickAdapter<ClassChapterBeam.CourseListBean, *>, view, position)
                    }
                }
            }
            classCourseAdapter.setNewData(item.courseList)
        } else {
            // Collapsed rows use gone rather than invisible, so the nested list takes no space,
            // and they show the plus icon.
            helper.setGone(R.id.class_qbank_list_chapter_course, false)
                    .setVisible(R.id.class_qbank_list_chapter_vertical2, false)
                    .setImageResource(R.id.class_qbank_list_chapter_icon, R.drawable.class_qbank_list_add)
                    .setVisible(R.id.class_qbank_list_chapter_line, true)
        }

        // On the last chapter the connector lines are hidden unless it is currentIndex. For
        // example, with 5 chapters, position 4 hides its lines, except when currentIndex is 4.
        if (data.size == helper.layoutPosition + 1 && currentIndex != helper.layoutPosition) {
            helper.setVisible(R.id.class_qbank_list_chapter_line, false)
                    .setVisible(R.id.class_qbank_list_chapter_vertical2, false)
        }
    }

    /**
     * Takes effect on the next bind; it does not redraw by itself.
     */
    fun setExport(isExport: Boolean) {
        export = isExport
    }

    fun setOnCourseExportClickListener(listener: OnCourseExportClickListener?) {
        courseExportClickListener = listener
    }

    fun setOnRvClickListener(listener: OnRvClickListener?) {
        rvClickListener = listener
    }

    /**
     * Inner so it reads the outer export flag. Flipping export redraws the nested rows only when
     * the outer row is rebound.
     */
    inner class ClassCourseAdapter : BaseQuickAdapter<ClassChapterBeam.CourseListBean, BaseViewHolder>(R.layout.ai_class_chapter_item) {


        override fun convert(helper: BaseViewHolder, item: ClassChapterBeam.CourseListBean?) {
            // Course rows show a dot icon and the work number, which the chapter rows hide.
            helper.setImageResource(R.id.class_qbank_list_chapter_icon, R.drawable.ai_shape_course_dot)
                    .setText(R.id.class_qbank_list_chapter_name, item?.courseName)
                    .setText(R.id.class_qbank_list_chapter_num, item?.workNumber.toString())
                    .setVisible(R.id.class_qbank_list_chapter_vertical1, true)

            if (export) {
                helper.addOnClickListener(R.id.class_qbank_list_exported_select_iv)
                helper.setGone(R.id.class_qbank_list_exported_select_iv, true)
                helper.setImageResource(R.id.class_qbank_list_exported_select_iv,
                        if (item!!.isCheck) {
                            R.drawable.class_qbank_list_check
                        } else {
                            R.drawable.class_qbank_list_nocheck
                        })
            } else {
                helper.setGone(R.id.class_qbank_list_exported_select_iv, false)
            }

            helper.setImageResource(R.id.class_qbank_list_right_img, R.drawable.class_qbank_list_more)
            // The last course hides its lines so the vertical connector ends at that row.
            if (data.size == helper.layoutPosition + 1) {
                helper.setVisible(R.id.class_qbank_list_chapter_line, false)
                        .setVisible(R.id.class_qbank_list_chapter_vertical2, false)
            }
        }

    }

    /**
     * Receives plain clicks on course rows of the expanded chapter.
     */
    interface OnRvClickListener {
        fun onRvClick(adapter: BaseQuickAdapter<ClassChapterBeam.CourseListBean, *>?, view: View?, position: Int)
    }

    /**
     * Receives clicks on a course's check icon in export mode.
     */
    interface OnCourseExportClickListener {
        fun onCourseExportClick(adapter: BaseQuickAdapter<ClassChapterBeam.CourseListBean, *>?, view: View?, position: Int)
    }

}
