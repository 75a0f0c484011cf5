/*
 * Feeds a pinned-header expandable list with chapters as groups and their lectures as children. It
 * marks the lecture whose id matches currentLectureId and the chapter matching currentChapterId.
 * Tapping a lecture moves both ids to it, redraws the list, then calls the child click listener
 * with the group and child positions. The pinned header reuses the group binding for the first
 * visible group.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.bean.Chapters
import com.evdanix.duiavideomiddle.view.HeaderPinnedExpandableListView

/**
 * The full-screen catalogue's chapter list without downloads (the plain form of
 * [TableDownVideoAdapter]): chapters with their lectures, the playing lecture and its chapter in the
 * style colour, a lock on locked lectures; a tapped lecture goes to the child click listener.
 */
class SimpleLectureAdapter(
    private val context: Context,
    var lecture: List<Chapters>,
    var currentLectureId: Long,
    var currentChapterId: Long,
    var listView: HeaderPinnedExpandableListView
) : HeaderExpandableListAdapter() {

    /**
     * Stays null until setOnChildClickListener is called; taps still move the current marks
     * without it.
     */
    private var childClickListener: ((Int, Int) -> Unit)? = null

    fun setOnChildClickListener(listener: (parentPosition: Int, childPosition: Int) -> Unit) {
        childClickListener = listener
    }

    override fun hasStableIds(): Boolean = true

    override fun getGroup(groupPosition: Int): Any = lecture[groupPosition]

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getChildrenCount(groupPosition: Int): Int = lecture[groupPosition].lectures.size

    override fun getChild(groupPosition: Int, childPosition: Int): Any = lecture[groupPosition].lectures[childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getGroupCount(): Int = lecture.size

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        // A recycled row still holds the previous lecture's colours and visibilities, so every
        // field is set again below.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.video_item_tabledown_child, parent, false)
        val item = lecture[groupPosition].lectures[childPosition]
        val text = view.findViewById<TextView>(R.id.table_content_content_text)
        text.text = item.lectureName
        // Only lecture ids are compared, so the playing mark does not depend on which chapter is
        // current.
        val playing = item.id == currentLectureId
        text.setTextColor(ContextCompat.getColor(context, if (playing) R.color.style_color else R.color.white))
        view.findViewById<View>(R.id.video_iv_tabpop_playing)?.visibility = if (playing) View.VISIBLE else View.GONE
        // The lock shows for a lecture whose lock is 1, but never on the playing one, where the
        // playing icon takes its place.
        view.findViewById<View>(R.id.video_iv_tabpop_lock)?.visibility = if (!playing && item.lock == 1) View.VISIBLE else View.GONE
        // The shared row layout's download button and progress views stay hidden in this list.
        view.findViewById<View>(R.id.table_title_down)?.visibility = View.GONE
        view.findViewById<View>(R.id.video_table_down_c_ipb)?.visibility = View.GONE
        view.setOnClickListener {
            // The marks move before notifyDataSetChanged so the redraw shows the new lecture and
            // chapter, and before the listener runs so it sees them too.
            currentLectureId = item.id
            currentChapterId = lecture[groupPosition].id
            notifyDataSetChanged()
            childClickListener?.invoke(groupPosition, childPosition)
        }
        return view
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.video_item_tabledown_group, parent, false)
        bindGroup(groupPosition, isExpanded, view)
        return view
    }

    private fun bindGroup(groupPosition: Int, isExpanded: Boolean, view: View) {
        val chapter = lecture[groupPosition]
        view.findViewById<TextView>(R.id.table_content_title)?.apply {
            text = chapter.chapterName.toString()
            setTextColor(ContextCompat.getColor(context, if (chapter.id == currentChapterId) R.color.style_color else R.color.video_pp_chaptername_txt))
        }
        view.findViewById<ImageView>(R.id.table_content_arrow)?.setImageDrawable(
            ContextCompat.getDrawable(context, if (isExpanded) R.drawable.video_down_zhankai else R.drawable.video_down_shouhui)
        )
        view.findViewById<View>(R.id.table_content_down)?.visibility = View.GONE
    }

    override fun getHeaderView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.video_item_tabledown_group, parent, false)

    override fun onUpdateHeaderView(firstVisibleGroupPosition: Int, headerView: View) {
        // For a position of -1 or less the header is left as it was.
        if (firstVisibleGroupPosition > -1) {
            // The header is always bound as expanded, showing the open arrow.
            bindGroup(firstVisibleGroupPosition, true, headerView)
        }
    }
}
