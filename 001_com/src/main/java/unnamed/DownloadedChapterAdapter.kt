/*
 * Feeds an expandable list of downloaded chapters (groups) and their lectures (children), with a
 * pinned header that mirrors the first visible chapter. Data enters through setUpdateData, and
 * isEdit switches between two modes. In browse mode, tapping a lecture reports its id and download
 * path through onItemClick; in edit mode, taps toggle check flags. Check state lives on the
 * DownChapters and Lecture objects themselves, while checkCount keeps a running tally of checked
 * lectures that is passed to onItemCheck after each toggle. Toggles end with notifyDataSetChanged
 * and, where a chapter flag can change, listView.updateHeaderView, so rows and the pinned header
 * redraw from that shared state.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.evdanix.duiavideomiddle.base.getAppContext
import com.evdanix.duiavideomiddle.bean.DownChapters
import com.evdanix.duiavideomiddle.bean.Lecture
import com.evdanix.duiavideomiddle.view.HeaderPinnedExpandableListView
import com.evdanix.duiavideomodule.R

class DownloadedChapterAdapter(var listView: HeaderPinnedExpandableListView) : HeaderExpandableListAdapter() {
    /**
     * Read by position throughout. setUpdateData swaps its contents rather than the reference, so
     * positions captured in click lambdas index into this same list.
     */
    var mGroupList: MutableList<DownChapters> = ArrayList()
    var isEdit = false
    private var itemCheckListener: OnItemCheckListener? = null
    /**
     * Tally of checked lectures, adjusted step by step by each toggle rather than recounted from
     * the lists; setUpdateData leaves it unchanged.
     */
    var checkCount = 0
    /**
     * Copies the references into mGroupList, so later changes to the caller's list are not seen
     * here, but check flags set on the shared chapter and lecture objects are.
     */
    fun setUpdateData(mGroupList: List<DownChapters>) {
        this.mGroupList.clear()
        this.mGroupList.addAll(mGroupList)
        notifyDataSetChanged()
    }

    /**
     * Redraws the rows and then the pinned header. The header is a separate view bound by
     * setGroupViewData and would otherwise keep the old check-icon visibility.
     */
    fun isEdit(isEdit: Boolean) {
        this.isEdit = isEdit
        notifyDataSetChanged()
        //重新刷新头部
        listView.updateHeaderView()
    }

    fun setOnItemCheckListener(listener: OnItemCheckListener) {
        itemCheckListener = listener
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        mGroupList?.let { return it[groupPosition].lectures[childPosition] }
        return 0
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    /**
     * Reuses convertView through the ChildViewHolder stored in its tag, then rebinds every field
     * for the current lecture, because a recycled row still carries the previous lecture's
     * visibility, icon and text.
     */
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val childViewHolder: ChildViewHolder
        if (null == convertView) {
            childViewHolder = ChildViewHolder()
            convertView = LayoutInflater.from(getAppContext()).inflate(R.layout.video_mdd_itemc, parent, false)
            with(childViewHolder)
            {
                checkButton = convertView.findViewById(R.id.iv_mdd_c_state)
                lectureName = convertView.findViewById(R.id.tv_mdd_c_lecturename)
                tv_downpop_c_time = convertView.findViewById(R.id.tv_mdd_c_time)
                tv_mdd_c_studystate = convertView.findViewById(R.id.tv_mdd_c_studystate)
                video_mdd_cl_item = convertView.findViewById(R.id.video_mdd_cl_item)
            }
            convertView!!.tag = childViewHolder
        } else {
            childViewHolder = convertView.tag as ChildViewHolder
        }
        //编辑模式显示选中按钮并隐藏学习状态
        if (isEdit) {
            childViewHolder.checkButton?.visibility=View.VISIBLE
            childViewHolder.tv_mdd_c_studystate?.visibility=View.GONE
        } else {
            childViewHolder.checkButton?.visibility=View.INVISIBLE
            childViewHolder.tv_mdd_c_studystate?.visibility=View.VISIBLE
        }
        // A lecture shows as checked when either its own flag or its chapter's flag is set.
        // Checking a chapter also flags all its lectures, so in that path both agree.
        if (!mGroupList.get(groupPosition).isCheck && !mGroupList.get(groupPosition).lectures.get(childPosition).isCheck)
            childViewHolder.checkButton?.setImageResource(R.drawable.video_mc_edit_nomarl)
        else
            childViewHolder.checkButton?.setImageResource(R.drawable.video_mc_edit_check)
        childViewHolder.lectureName?.setText(mGroupList.get(groupPosition).lectures.get(childPosition).lectureName)
        childViewHolder.tv_downpop_c_time?.setText(mGroupList.get(groupPosition).lectures.get(childPosition).videoLength)
        // Only a progress of exactly 100 shows the finished label and icon; any other value, such
        // as 99, shows the waiting state.
        if (mGroupList.get(groupPosition).lectures.get(childPosition).progress == 100) {
            childViewHolder.tv_mdd_c_studystate?.text = "已学"
            childViewHolder.tv_mdd_c_studystate?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_pp_studytate_finish, 0, 0, 0)
        } else {
            childViewHolder.tv_mdd_c_studystate?.text = "待学"
            childViewHolder.tv_mdd_c_studystate?.setCompoundDrawablesWithIntrinsicBounds(getAppContext().resources.getDrawable(R.drawable.video_pp_studystate_wait)
                    , null, null, null)
        }
        //点击选择按钮与整个区域,维护按钮状态
        childViewHolder.checkButton.clicks {
            clickChildItem(mGroupList, groupPosition, childPosition, childViewHolder.checkButton)
            if (itemCheckListener != null) itemCheckListener?.onItemCheck(checkCount, isEdit)
        }
        // In edit mode, tapping the whole row toggles the lecture just like the check button.
        // Outside edit mode it reports the lecture's id and downPath through onItemClick instead.
        childViewHolder.video_mdd_cl_item.clicks {
            if (isEdit) {
                clickChildItem(mGroupList, groupPosition, childPosition, childViewHolder.checkButton)
                if (itemCheckListener != null)
                    itemCheckListener?.onItemCheck(checkCount, isEdit)
            } else {

                if (itemCheckListener != null) {
                    itemCheckListener?.onItemClick(groupPosition,
                            childPosition
                            , mGroupList[groupPosition].lectures[childPosition].id
                            , mGroupList[groupPosition].lectures[childPosition].downPath)
                }
            }
        }

        return convertView!!
    }

    /**
     * Flips one lecture's flag and moves checkCount by one to match. Unchecking any lecture also
     * clears its chapter's flag, and checking the last unchecked one sets it. Example: a chapter
     * with 3 lectures, 2 of them checked, and checkCount 2. Checking the third makes checkCount 3,
     * find returns null, and the chapter becomes checked and the header is refreshed.
     */
    private fun clickChildItem(chapters: List<DownChapters>, groupPosition: Int, childPosition: Int, checkButton: ImageView?) {
        val lecture = chapters[groupPosition].lectures.get(childPosition)
        lecture.isCheck = !lecture.isCheck
        if (lecture.isCheck) {
            checkCount++
            checkButton?.setImageResource(R.drawable.video_mc_edit_check)
        } else {
            checkCount--
            chapters[groupPosition].isCheck = false
            checkButton?.setImageResource(R.drawable.video_mc_edit_nomarl)
        }
        //判断子类是否都选中,如果是就选中父类
        if (null == chapters[groupPosition].lectures.find { !it.isCheck }) {//子类都选中
            chapters[groupPosition].isCheck = true
            listView.updateHeaderView()
        }
        // Redraws all rows so sibling lectures pick up a changed chapter flag through the
        // either-flag rule in getChildView.
        notifyDataSetChanged()
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return mGroupList.get(groupPosition).lectures.size
    }

    override fun getGroup(groupPosition: Int): Any {
        mGroupList?.let { return it[groupPosition] }
        return 0
    }

    override fun getGroupCount(): Int {
        return mGroupList.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Binds a chapter row through GroupViewHolder the same way getChildView does. The state icon
     * is visible only in edit mode and reflects the chapter's own flag, not a recount of its
     * lectures.
     */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val groupViewHolder: GroupViewHolder
        if (null == convertView) {
            groupViewHolder = GroupViewHolder()
            convertView = LayoutInflater.from(getAppContext()).inflate(R.layout.video_mdd_itemg, parent, false)
            with(groupViewHolder)
            {
                iv_downpop_group_icon = convertView.findViewById(R.id.iv_mdd_group_icon)
                tv_downpop_group_title = convertView.findViewById(R.id.tv_mdd_group_title)
                iv_downpop_group_state = convertView.findViewById(R.id.iv_mdd_group_state)
            }
            convertView!!.tag = groupViewHolder
        } else {
            groupViewHolder = convertView.tag as GroupViewHolder
        }
        if (isExpanded)
            groupViewHolder.iv_downpop_group_icon?.setImageResource(R.drawable.video_down_zhankai)
        else
            groupViewHolder.iv_downpop_group_icon?.setImageResource(R.drawable.video_down_shouhui)
        val chapter = mGroupList.get(groupPosition)
        groupViewHolder.tv_downpop_group_title?.setText(mGroupList.get(groupPosition).chapterName.toString())
        if (isEdit)
            groupViewHolder.iv_downpop_group_state?.visibility=View.VISIBLE
        else
            groupViewHolder.iv_downpop_group_state?.visibility=View.GONE
        if (chapter.isCheck)
            groupViewHolder.iv_downpop_group_state?.setImageResource(R.drawable.video_mc_edit_check)
        else
            groupViewHolder.iv_downpop_group_state?.setImageResource(R.drawable.video_mc_edit_nomarl)
        // Toggling a chapter changes checkCount only by the lectures whose flag actually flips,
        // then sets them all. Example: 5 lectures with 2 checked. Checking adds 3, bringing this
        // chapter's share to 5, and unchecking later subtracts 5.
        groupViewHolder.iv_downpop_group_state.clicks {

            chapter.isCheck = !chapter.isCheck;
            if (chapter.isCheck) {
                checkCount += chapter.lectures.count { !it.isCheck }
                chapter.lectures.forEach { it.isCheck = true }
                groupViewHolder.iv_downpop_group_state?.setImageResource(R.drawable.video_mc_edit_check)
            } else {
                checkCount -= chapter.lectures.count { it.isCheck }
                chapter.lectures.forEach { it.isCheck = false }
                groupViewHolder.iv_downpop_group_state?.setImageResource(R.drawable.video_mc_edit_nomarl)
            }

            if (itemCheckListener != null) {
                itemCheckListener?.onItemCheck(checkCount, isEdit)
            }
            notifyDataSetChanged();
            //重新刷新头部
            listView.updateHeaderView()
        }
        // Refreshes the pinned header on every group bind so it keeps up with expansion and check
        // changes in the rows beneath it.
        listView.updateHeaderView()
        return convertView!!
    }

    /**
     * A position below zero means no group is visible, so the header is left as it is.
     */
    override fun onUpdateHeaderView(firstVisibleGroupPosition: Int, headerView: View?) {
        if (firstVisibleGroupPosition > -1)
            setGroupViewData(headerView, listView.isGroupExpanded(firstVisibleGroupPosition), firstVisibleGroupPosition)
    }

    /**
     * Inflates the same layout used for group rows, so setGroupViewData can look up the same view
     * ids in the header.
     */
    override fun getHeaderView(parent: ViewGroup?): View {
        val view = LayoutInflater.from(getAppContext()).inflate(R.layout.video_mdd_itemg, parent, false)
        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }


    /**
     * Binds the pinned header like getGroupView but without a holder, looking views up by id on
     * each call. Its chapter toggle mirrors the row toggle, so the header and the row under it
     * change the same chapter and the same checkCount.
     */
    private fun setGroupViewData(headerView: View?, listViewIsExpand: Boolean, firstVisibleGroupPosition: Int) {
        val groupIconView: ImageView? = headerView?.findViewById(R.id.iv_mdd_group_icon)
        val groupTitleView: TextView? = headerView?.findViewById(R.id.tv_mdd_group_title)
        val iv_downpop_group_state: ImageView? = headerView?.findViewById(R.id.iv_mdd_group_state)
        val groupLayout: LinearLayout? = headerView?.findViewById(R.id.ll_mdd_group_item)
        if (listViewIsExpand)
            groupIconView?.setImageResource(R.drawable.video_down_zhankai)
        else
            groupIconView?.setImageResource(R.drawable.video_down_shouhui)
        val chapter = mGroupList.get(firstVisibleGroupPosition)
        groupTitleView?.setText(mGroupList.get(firstVisibleGroupPosition).chapterName.toString())
        if (isEdit)
            iv_downpop_group_state?.visibility=View.VISIBLE
        else
            iv_downpop_group_state?.visibility=View.GONE
        if (chapter.isCheck)
            iv_downpop_group_state?.setImageResource(R.drawable.video_mc_edit_check)
        else
            iv_downpop_group_state?.setImageResource(R.drawable.video_mc_edit_nomarl)
        iv_downpop_group_state.clicks {

            chapter.isCheck = !chapter.isCheck;
            if (chapter.isCheck) {
                checkCount += mGroupList!![firstVisibleGroupPosition].lectures.count { !it.isCheck }
                mGroupList!![firstVisibleGroupPosition].lectures.forEach { it.isCheck = true }
                iv_downpop_group_state?.setImageResource(R.drawable.video_mc_edit_check)
            } else {
                checkCount -= mGroupList!![firstVisibleGroupPosition].lectures.count { it.isCheck }
                mGroupList!![firstVisibleGroupPosition].lectures.forEach { it.isCheck = false }
                iv_downpop_group_state?.setImageResource(R.drawable.video_mc_edit_nomarl)
            }

            if (itemCheckListener != null) {
                itemCheckListener?.onItemCheck(checkCount, isEdit)
            }
            notifyDataSetChanged();
            //重新刷新头部
            listView.updateHeaderView()
        }
        //点击头部区域不做处理
        groupLayout.clicks {
        }

    }

    /**
     * Caches a child row's views, found once when the row is inflated; the fields stay null until
     * getChildView fills them.
     */
    class ChildViewHolder {
        var checkButton: ImageView? = null
        var lectureName: TextView? = null
        var tv_downpop_c_time: TextView? = null
        var tv_mdd_c_studystate: TextView? = null
        var video_mdd_cl_item:ConstraintLayout?=null
    }

    /**
     * Caches a group row's icon, title and state views so a recycled group row is rebound without
     * new lookups.
     */
    class GroupViewHolder {
        var iv_downpop_group_icon: ImageView? = null
        var tv_downpop_group_title: TextView? = null
        var iv_downpop_group_state: ImageView? = null
    }

    /**
     * onItemCheck receives the running checkCount and the current mode after each toggle.
     * onItemClick fires only outside edit mode, with the lecture's id and downPath.
     */
    interface OnItemCheckListener {
        fun onItemCheck(count: Int, isEdit: Boolean)
        fun onItemClick(groupPosition: Int, childPosition: Int, lectureId: Long, cachePath: String)
    }
}
