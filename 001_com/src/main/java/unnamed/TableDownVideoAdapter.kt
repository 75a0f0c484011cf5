/*
 * Binds a list of chapters, each holding lectures, to a pinned-header expandable list and shows
 * each lecture's download state. getGroupView and getChildView read everything from `lecture`.
 * Their click handlers queue downloads through VideoDownUtils, or delete them, and change
 * `downState` and `isAllDown` in place before the list redraws. currentLectureId picks the
 * highlighted, animated lecture row, and currentChapterId picks the highlighted chapter; a click
 * on a finished lecture updates currentChapterId. onUpdateHeaderView copies the first visible
 * chapter's `isAllDown` onto the pinned header, so header and group row show the same download
 * icon.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.base.getAppContext
import com.evdanix.duiavideomiddle.bean.Chapters
import com.evdanix.duiavideomiddle.bean.Course
import com.evdanix.duiavideomiddle.utils.VideoDownUtils
import com.evdanix.duiavideomiddle.view.CircleProgressBar
import com.evdanix.duiavideomiddle.view.HeaderPinnedExpandableListView

/**
 * Groups are the chapters in `lecture`, and children are each chapter's `lectures`. `course`
 * supplies the title and image passed with every queued download.
 */
class TableDownVideoAdapter(
        private var context: Context,
        var lecture: List<Chapters>,
        var currentLectureId: Long,
        var currentChapterId: Long,
        var course: Course,
        var listView: HeaderPinnedExpandableListView
) : HeaderExpandableListAdapter() {

    /**
     * Stays null until setOnChildClickListener is called. Clicks on finished lectures unwrap it
     * with `!!`, so it must be set before such a click.
     */
    private var childClickListener: OnChildClickListener? = null

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getGroup(groupPosition: Int): Any {
        return lecture[groupPosition]
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return lecture[groupPosition].lectures.size
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return lecture[groupPosition].getLectures()[childPosition]
    }

    /**
     * Ids are list positions, so a child id is unique only within its own chapter.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupCount(): Int {
        return lecture.size
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    fun setOnChildClickListener(listener: OnChildClickListener?) {
        childClickListener = listener
    }

    /**
     * Views are recycled, so every visual state (lock, colour, animation, download icon and
     * progress) is set again on each bind, and click handlers are replaced each time with the
     * current positions.
     */
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {

        var view: View? = convertView
        val viewHolder: ChildViewHolder
        // A new view is inflated and its holder is cached in the tag, so later binds skip the
        // findViewById lookups.
        if (view == null) {
            view = LayoutInflater.from(getAppContext()).inflate(R.layout.video_item_tabledown_child, parent, false)
            viewHolder = ChildViewHolder().apply {
                chidren_text = view.findViewById(R.id.table_content_content_text)
                chidren_image = view.findViewById(R.id.video_iv_tabpop_playing)
                chidren_lock = view.findViewById(R.id.video_iv_tabpop_lock)
                item = view.findViewById(R.id.table_content_cl)
                downIcon = view.findViewById(R.id.table_title_down)
                downProgress = view.findViewById(R.id.video_table_down_c_ipb)

                // The animation listener is attached only when the view is inflated, not on every
                // bind, so a recycled view never collects duplicate listeners.
                chidren_image?.let { AnimationListenerBinder(it).addListener() }
            }
            view.tag = viewHolder
        } else {
            viewHolder = view.tag as ChildViewHolder
        }

        // The lock is hidden first so a recycled row does not keep the previous row's lock. It
        // comes back only for a non-current lecture whose `lock` is 1.
        viewHolder.chidren_lock?.run {
            visibility = View.GONE
        }
        // The lecture now playing gets the highlight colour and the visible animation, and shows
        // no lock even when `lock` is 1.
        if (currentLectureId == lecture[groupPosition].getLectures()[childPosition].id) {
            viewHolder.chidren_text!!.setTextColor(AppContextHolder5.context().resources.getColor(R.color.style_color))
            viewHolder.chidren_image?.run {
                visibility = View.VISIBLE
            }
        } else {
            viewHolder.chidren_text?.setTextColor(AppContextHolder5.context().resources.getColor(R.color.white))
            viewHolder.chidren_image?.run {
                visibility = View.GONE
            }
            if (1 == lecture[groupPosition].getLectures()[childPosition].lock) {
                viewHolder.chidren_lock?.run {
                    visibility = View.VISIBLE
                }
            }
        }

        // The animation is set and played on every bind, even when the view is hidden.
        viewHolder.chidren_image?.run {
            setAnimation("video_project_play.json")
        }
        viewHolder.chidren_image?.run {
            playAnimation()
        }

        viewHolder.chidren_text?.run {
            text = lecture[groupPosition].getLectures()[childPosition].lectureName
        }

        // download state: 100/200/300 show progress, 400 finished, 500 failed, otherwise not downloaded
        when (lecture[groupPosition].lectures[childPosition].downState.toInt()) {
            // In-progress states show the progress ring. The icon is made INVISIBLE rather than
            // GONE, so it keeps its place in the layout.
            100, 200, 300 -> {
                viewHolder.downProgress?.run {
                    visibility = View.VISIBLE
                }
                viewHolder.downIcon!!.run {
                    visibility = View.INVISIBLE
                }
                viewHolder.downProgress?.run {
                    setDefaultColor(AppContextHolder5.context().resources.getColor(R.color.video_dp_table_progressd))
                }
                viewHolder.downProgress?.run {
                    setProgressColor(AppContextHolder5.context().resources.getColor(R.color.style_color))
                }
                // The downloaded position is measured against `downvideolength` to give the
                // percentage below.
                val currentSize = lecture[groupPosition].lectures[childPosition].getDownposition()
                Log.e("Video", " currentSize\${currentSize}   end:\${mGroupList[groupPosition].lectures[childPosition]!!.downvideolength} ")
                // Percent is scaled before dividing so integer maths keeps precision: 30 of 120
                // gives 30 * 100 / 120 = 25. A zero or negative position or length shows 0 and
                // skips the division.
                val bili = if (currentSize > 0 && lecture[groupPosition].lectures[childPosition].downvideolength > 0)  ((currentSize * 100 / lecture[groupPosition].lectures[childPosition].downvideolength).toInt()) else 0
                viewHolder.downProgress?.run {
                    setProgress(bili)
                }
            }
            // Finished: the ring is removed and the icon shows the finished drawable.
            400->{
                viewHolder.downProgress?.run {
                    visibility = View.GONE
                }
                viewHolder.downIcon?.run {
                    visibility = View.VISIBLE
                }
                viewHolder.downIcon?.run {
                    setImageResource(R.drawable.video_down_finish)
                }
            }
            // Failed: the icon shows the failure drawable. Clicking it does nothing, because the
            // icon handler acts only on 0 and 400.
            500->{
                viewHolder.downProgress?.run {
                    visibility = View.GONE
                }
                viewHolder.downIcon!!.run {
                    visibility = View.VISIBLE
                }
                viewHolder.downIcon!!.run {
                    setImageResource(R.drawable.video_table_down_fail)
                }
            }
            else -> {
                // State 0, and any value not matched above, shows the plain download icon.
                viewHolder.downProgress?.run {
                    visibility = View.GONE
                }
                viewHolder.downIcon?.run {
                    visibility = View.VISIBLE
                }
                viewHolder.downIcon?.run {
                    setImageResource(R.drawable.video_table_down_load)
                }
            }
        }

        // A row click acts only on finished lectures: it sets that lecture's chapter as current
        // and then tells the listener. Rows in any other state ignore the click.
        viewHolder.item.clicks {
            when (lecture[groupPosition].getLectures()[childPosition].downState.toInt()) {
                400 -> {
                    currentChapterId = lecture[groupPosition].id
                    childClickListener!!.onChildClick(groupPosition, childPosition)

                }
            }


        }

        // Clicking the icon of a finished lecture behaves like clicking its row. State 0 queues
        // the lecture with course, chapter and lecture data. Every other state is ignored.
        viewHolder.downIcon.clicks {
            when (lecture[groupPosition].getLectures()[childPosition].downState.toInt()) {
                400 -> {
                    currentChapterId = lecture[groupPosition].id
                    childClickListener!!.onChildClick(groupPosition, childPosition)
                }
                0 -> {
                    // The message is stored on DownloadManager before the lecture is queued.
                    DownloadManager.addedMessage = "已加入下载队列"
                    VideoDownUtils.addVideoDown(
                            lecture[groupPosition].getCourseId().toLong(),
                            course.title,
                            course.image,
                            3,
                            lecture[groupPosition].getId(),
                            lecture[groupPosition].getChapterName(),
                            lecture[groupPosition].getChapterOrder(),
                            lecture[groupPosition].lectures[childPosition].getId(),
                            lecture[groupPosition].lectures[childPosition].lectureName,
                            lecture[groupPosition].lectures[childPosition].lectureOrder,
                            1,
                            1,
                            2,
                            null)
                }
            }
        }

        // Clicking the progress ring cancels a download: it deletes the lecture's video by course
        // and lecture id and resets `downState` to "0". It also clears the chapter's `isAllDown`,
        // so the chapter download icon shows again on the next redraw.
        viewHolder.downProgress.clicks {
            VideoDownUtils.deleteNormalVideoByLectureId(lecture[groupPosition].getLectures()[childPosition].courseId.toLong(), lecture[groupPosition].getLectures()[childPosition].id)
            lecture[groupPosition].getLectures()[childPosition].downState = "0"
            lecture[groupPosition].isAllDown = false
            viewHolder.downIcon!!.setImageResource(R.drawable.video_table_down_load)
            // A full redraw rebinds this row under the "0" branch, which sets the icon and hides
            // the ring.
            notifyDataSetChanged()
        }

        return view!!
    }

    /**
     * Binds one chapter header with its title, expand arrow, highlight colour and whole-chapter
     * download icon.
     */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val viewHolder: GroupViewHolder
        var view: View? = convertView
        if (view == null) {
            view = LayoutInflater.from(getAppContext()).inflate(R.layout.video_item_tabledown_group, parent, false)
            viewHolder = GroupViewHolder()
            viewHolder.parent_text = view.findViewById(R.id.table_content_title)
            viewHolder.parent_image = view.findViewById(R.id.table_content_arrow)
            viewHolder.parent_downicon = view.findViewById(R.id.table_content_down)
            view.tag = viewHolder
        } else {
            viewHolder = view.tag as GroupViewHolder
        }

        viewHolder.parent_text?.run {
            text = lecture[groupPosition].chapterName.toString()
        }

        // The arrow drawable follows the expand state, which the list passes on each bind.
        if (isExpanded) {
            viewHolder.parent_image?.run {
                setImageDrawable(ContextCompat.getDrawable(this@TableDownVideoAdapter.context, R.drawable.video_down_zhankai))
            }
        } else {
            viewHolder.parent_image?.run {
                setImageDrawable(ContextCompat.getDrawable(this@TableDownVideoAdapter.context, R.drawable.video_down_shouhui))
            }
        }


        val item = lecture[groupPosition]
        // Only the chapter whose id equals currentChapterId is drawn in the highlight colour.
        viewHolder.parent_text!!.setTextColor(context.resources.getColor(if (item.id == currentChapterId) R.color.style_color else R.color.video_pp_chaptername_txt))

        // The chapter icon always uses the download drawable. Only its visibility changes, driven
        // by `isAllDown`.
        viewHolder.parent_downicon!!.setImageResource(R.drawable.video_table_down_load)

        // Queues every lecture in the chapter whose state is 0. Lectures already queued,
        // downloading, finished or failed are skipped. `isAllDown` is set first, so the icon stays
        // hidden on later binds.
        viewHolder.parent_downicon!!.clicks {
            lecture[groupPosition].isAllDown = true
            DownloadManager.addedMessage = "本章课程已加入下载队列"
            for (l in lecture[groupPosition].lectures) {
                when (l.downState.toInt()) {
                    0 -> {
                        // This path takes the chapter id from the lecture itself, while the
                        // single-lecture path takes it from the chapter.
                        VideoDownUtils.addVideoDown(
                                lecture[groupPosition].getCourseId().toLong(),
                                course.title,
                                course.image,
                                3,
                                l.getChapterId().toLong(),
                                lecture[groupPosition].getChapterName(),
                                lecture[groupPosition].getChapterOrder(),
                                l.getId(),
                                l.lectureName,
                                l.lectureOrder,
                                1,
                                1,
                                2,
                                null)
                    }
                }
            }

            // Hides the icon at once without a redraw. Later binds hide it through the `isAllDown`
            // check below.
            viewHolder.parent_downicon!!.visibility = View.INVISIBLE
        }

        // For example, after a single download is cancelled `isAllDown` is false, so the chapter
        // icon is shown again.
        viewHolder.parent_downicon!!.visibility = if (item.isAllDown) View.GONE else View.VISIBLE

        return view!!
    }

    /**
     * The pinned header is inflated from the same layout as a chapter row.
     */
    override fun getHeaderView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.video_item_tabledown_group, parent, false)
    }

    /**
     * A negative position means no chapter is visible, so the header is left unchanged. Otherwise
     * only its download icon and divider are updated from that chapter.
     */
    override fun onUpdateHeaderView(firstVisibleGroupPosition: Int, headerView: View) {
        if (firstVisibleGroupPosition > -1) {
            val downImageView = headerView.findViewById<ImageView>(R.id.table_content_down)!!
            if (lecture[firstVisibleGroupPosition].isAllDown) {
                downImageView.visibility = View.GONE
            } else {
                downImageView.visibility = View.VISIBLE
            }
            // The divider in the group layout is always hidden on the pinned header.
            headerView.findViewById<ImageView>(R.id.table_content_lined)!!.visibility = View.GONE

        }
    }


    /**
     * Each field is filled once, when the row is inflated, and read on every later bind through
     * the view tag.
     */
    class ChildViewHolder {
        var chidren_text: TextView? = null
        var chidren_image: LottieAnimationView? = null
        var chidren_lock: ImageView? = null
        var item: ConstraintLayout? = null
        var downIcon: ImageView? = null
        var downProgress: CircleProgressBar? = null
    }

    class GroupViewHolder {
        var parent_text: TextView? = null
        var parent_image: ImageView? = null
        var parent_downicon: ImageView? = null

    }

    /**
     * Called for finished lectures only, with the clicked chapter and lecture positions, after
     * currentChapterId has been updated.
     */
    interface OnChildClickListener {
        fun onChildClick(groupPosition: Int, childPosition: Int)
    }


}
