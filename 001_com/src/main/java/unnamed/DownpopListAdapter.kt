/*
 * Backs a two-level expandable list of chapters and their lectures, in one of two modes fixed at
 * construction. In download mode, each lecture row shows its download state and a button or
 * circular progress that queues, cancels or plays it. In playlist mode, rows show play, study,
 * lock and downloaded markers, and the current lecture is highlighted. getGroupView and
 * getChildView bind recycled rows through GroupViewHolder and ChildViewHolder, while
 * onUpdateHeaderView repeats the group binding on a pinned header through setGroupViewData.
 * currentChapterId, currentLectureId and playingGroupPosition are shared by these calls: binds
 * read and update them, and taps rewrite them before notifyDataSetChanged rebinds every row.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.evdanix.duiavideomiddle.base.appContext
import com.evdanix.duiavideomiddle.bean.Chapters
import com.evdanix.duiavideomiddle.bean.Course
import com.evdanix.duiavideomiddle.bean.Lecture
import com.evdanix.duiavideomiddle.utils.VideoDownUtils
import com.evdanix.duiavideomiddle.view.CircleProgressBar
import com.evdanix.duiavideomiddle.view.HeaderPinnedExpandableListView
import com.evdanix.duiavideomodule.R

/**
 * The adapter keeps the caller's chapter list rather than a copy, and click handlers write
 * downState, isAllDown and isPlayChapter straight into its Chapters and Lecture elements.
 */
class DownpopListAdapter : HeaderExpandableListAdapter {
    /**
     * Set once in the constructor; every choice between the download layout and the playlist
     * layout reads it.
     */
    private var isDownload: Boolean
    private var groupList: List<Chapters>
    private var course: Course? = null
    /**
     * Chapter id of the lecture marked as playing. Group binds compare each chapter's id with it
     * to pick the title colour, and getChildView sets it from the matched lecture's chapterId.
     */
    private var currentChapterId:Long = 0
    /**
     * Id of the lecture shown as playing in playlist mode; starts from the constructor argument
     * and changes on a row tap.
     */
    private var currentLectureId:Long = 0
    /**
     * Position of the last group found to match currentChapterId, written while binding group rows
     * and the header. A tap clears isPlayChapter on that group before reporting the new lecture;
     * until a group matches, that group is position 0.
     */
    private var playingGroupPosition=0
    private var childItemClickListener: ChildItemClickListener? = null
    interface ChildItemClickListener {
        /**
         * Receives the tapped lecture's course, chapter and lecture ids along with the adapter's
         * mode, so the caller knows which list the tap came from.
         */
        fun onChildItemClick(courseId: Long,chapterId:Long,lectureId: Long,isDownload:Boolean)
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnChildItemFinishListener(listener: ChildItemClickListener) {
        childItemClickListener = listener
    }


    /**
     *
     * @param mGroupList List<Chapters>
     * @param course  Course
     * @param isDownload Boolean // true 下载列表 ， false 视频列表
     * @param currentLectureId Long 当前播放Id
     * @param listView HeaderPinnedExpandableListView
     */
    constructor(mGroupList: List<Chapters>,course: Course?,isDownload:Boolean,currentLectureId:Long,listView: HeaderPinnedExpandableListView) {
        this.groupList = mGroupList
        this.course = course
        this.isDownload = isDownload
        this.currentLectureId  = currentLectureId
        // listView is declared lateinit but is assigned here, so later calls such as
        // updateHeaderView in getGroupView always find it set.
        this.listView = listView
    }
    private lateinit var listView: HeaderPinnedExpandableListView
    override fun getChild(groupPosition: Int, childPosition: Int): Lecture {
        // Indexes straight into the lists, so a position outside them throws
        // IndexOutOfBoundsException.
        return groupList[groupPosition].lectures[childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // The id is the child's position within its group, so the same id repeats across groups.
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        var convertView = convertView
        val childViewHolder: ChildViewHolder?
        if (convertView == null) {
            convertView = LayoutInflater.from(appContext)
                .inflate(R.layout.video_downpop_itemc, parent, false)
            childViewHolder = ChildViewHolder()
            childViewHolder.item = convertView.findViewById(R.id.video_cl_downpop_item)
            childViewHolder.downButton =
                convertView.findViewById(R.id.iv_downpop_c_state)
            childViewHolder.lectureName =
                convertView.findViewById(R.id.tv_downpop_c_lecturename)
            childViewHolder.tv_downpop_c_time = convertView.findViewById(R.id.tv_downpop_c_time)
            childViewHolder.tv_projectpop_c_playstate =
                convertView.findViewById(R.id.tv_projectpop_c_playstate)
            childViewHolder.tv_projectpop_c_studystate =
                convertView.findViewById(R.id.tv_projectpop_c_studystate)
            childViewHolder.tv_downpop_c_personnum =
                convertView.findViewById(R.id.tv_downpop_c_personnum)
            childViewHolder.tv_downpop_c_downloadstate =
                convertView.findViewById(R.id.tv_downpop_c_downloadstate)
            childViewHolder.video_iv_downpop_playing =
                convertView.findViewById(R.id.video_iv_downpop_playing)
            childViewHolder.video_iv_downpop_lock =
                convertView.findViewById(R.id.video_iv_downpop_lock)
            childViewHolder.video_downpop_line =
                convertView.findViewById(R.id.video_downpop_line)
            childViewHolder.video_pp_line =
                convertView.findViewById(R.id.video_pp_line)
            childViewHolder.downprogress =
                convertView.findViewById(R.id.video_downpop_c_ipb)
            // The animation view gets its listener binder only when the row is first inflated, so
            // a recycled row keeps the one attached at creation.
            childViewHolder.video_iv_downpop_playing?.let {
                AnimationListenerBinder(it).addListener()
            }
            convertView.tag = childViewHolder
        } else {
            childViewHolder = convertView.tag as ChildViewHolder
        }
        // Each branch sets the visibility of the views it uses, because a recycled row may still
        // show the state of whichever lecture it held before.
        if (isDownload){
            childViewHolder.tv_projectpop_c_playstate?.visibility = View.GONE
            childViewHolder.tv_projectpop_c_studystate?.visibility = View.GONE
            childViewHolder.tv_downpop_c_personnum?.visibility = View.GONE
            childViewHolder.tv_downpop_c_downloadstate?.visibility = View.GONE
            childViewHolder.video_iv_downpop_playing?.visibility = View.GONE
            childViewHolder.video_iv_downpop_lock?.visibility = View.GONE
            childViewHolder.video_downpop_line?.visibility = View.VISIBLE
            childViewHolder.video_pp_line?.visibility = View.GONE
            // downState is a string, parsed on every bind. 100, 200 and 300 show the progress
            // ring; 400 and 500 show the button with the finished or failed icon; anything else,
            // including 0, shows the download icon. A non-numeric value makes toInt throw.
            when (groupList[groupPosition].lectures[childPosition].downState.toInt()) {
                100, 200, 300 -> {
                    childViewHolder.downprogress?.visibility = View.VISIBLE
                    childViewHolder.downButton?.visibility = View.GONE
                    childViewHolder.downprogress
                        ?.setDefaultColor(appContext.resources.getColor(R.color.video_dp_prgress_default))
                    childViewHolder.downprogress
                        ?.setProgressColor(appContext.resources.getColor(R.color.style_color))
                    val lecture = groupList[groupPosition].lectures[childPosition]
                    val currentSize = lecture.downposition
                    Log.e("Video"," currentSize" + currentSize + "   end:" + lecture.downvideolength + " ")
                    // Both values must be positive. For example, a task at downposition 0 keeps
                    // the ring at 0 even when its length is known.
                    if (currentSize > 0 && lecture.downvideolength > 0) {
                        // Integer percentage of bytes fetched, e.g. 512 of 2048 gives 25. A zero
                        // length shows 0 and skips the division.
                        val currentPosition = (currentSize * 100 / lecture.downvideolength).toInt()
                        childViewHolder.downprogress?.progress = currentPosition
                    } else {
                        childViewHolder.downprogress?.progress = 0
                    }
                }
                400 -> {
                    childViewHolder.downButton?.visibility = View.VISIBLE
                    childViewHolder.downprogress?.visibility = View.GONE
                    childViewHolder.downButton?.setImageResource(R.drawable.video_down_finish)//下载完成
                }
                500 -> {
                    childViewHolder.downButton?.visibility = View.VISIBLE
                    childViewHolder.downprogress?.visibility = View.GONE
                    childViewHolder.downButton?.setImageResource(R.drawable.video_down_fail)//下载失败
                }
                else ->  {//初始状态
                    childViewHolder.downButton?.visibility = View.VISIBLE
                    childViewHolder.downprogress?.visibility = View.GONE
                    childViewHolder.downButton?.setImageResource(R.drawable.video_down_xiazai)
                }
            }
            childViewHolder.lectureName
                ?.setText(groupList[groupPosition].lectures[childPosition].lectureName);
            childViewHolder.tv_downpop_c_time?.setText(groupList[groupPosition]
                .lectures[childPosition].videoLength);
        }else{
            // Playlist mode: the download button is made INVISIBLE rather than GONE, so it still
            // takes its space in the row layout.
            val lecture = groupList[groupPosition].lectures[childPosition]

            childViewHolder.downButton?.visibility = View.INVISIBLE
            childViewHolder.video_downpop_line?.visibility = View.GONE
            childViewHolder.video_pp_line?.visibility = View.VISIBLE
            childViewHolder.tv_downpop_c_personnum?.visibility = View.VISIBLE
            childViewHolder.lectureName?.setText(lecture.lectureName)
            childViewHolder.tv_downpop_c_time?.setText(lecture.videoLength)
            // The play animation is loaded and started on each bind; whether it is seen depends on
            // the visibility set below.
            childViewHolder.video_iv_downpop_playing?.setAnimation("video_project_play.json")
            childViewHolder.video_iv_downpop_playing?.playAnimation()
            // A match on lecture id also copies the lecture's chapterId into currentChapterId, so
            // group titles bound afterwards are coloured for that chapter.
            if(lecture.id == currentLectureId){
                currentChapterId = lecture.chapterId.toLong()
                childViewHolder.tv_projectpop_c_playstate?.visibility = View.VISIBLE
                childViewHolder.tv_projectpop_c_studystate?.visibility = View.GONE
                val background: Drawable? = childViewHolder.tv_projectpop_c_playstate?.background
                // Sets the label background to 8 percent opacity: 0.08 * 255 is 20.4, which toInt
                // truncates to 20.
                background?.alpha = (0.08 * 255).toInt()
                childViewHolder.lectureName
                    ?.setTextColor(appContext.resources.getColor(R.color.style_color))
                // On the current lecture, a lock value of 1 shows the lock icon in place of the
                // animation and switches the label text.
                if (lecture.lock == 1) {
                    childViewHolder.video_iv_downpop_playing?.setVisibility(View.GONE)
                    childViewHolder.video_iv_downpop_lock?.setVisibility(View.VISIBLE)
                    childViewHolder.tv_projectpop_c_playstate?.setText("已锁定")
                } else {
                    childViewHolder.video_iv_downpop_playing?.setVisibility(View.VISIBLE)
                    childViewHolder.video_iv_downpop_lock?.setVisibility(View.GONE)
                    childViewHolder.tv_projectpop_c_playstate?.setText("播放中")
                }
            }else {
                childViewHolder.lectureName
                    ?.setTextColor(appContext.resources.getColor(R.color.video_pp_noplay_txt))
                childViewHolder.tv_projectpop_c_playstate?.visibility = View.GONE
                childViewHolder.video_iv_downpop_playing?.visibility = View.GONE
                childViewHolder.tv_projectpop_c_studystate?.visibility = View.VISIBLE
                // Rows that are not current show a study label whose text and left icon depend on
                // isFinish.
                if (lecture.isFinish) {
                    childViewHolder.tv_projectpop_c_studystate?.setText("已学")
                    childViewHolder.tv_projectpop_c_studystate?.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.video_pp_studytate_finish, 0, 0, 0
                    )
                } else {
                    childViewHolder.tv_projectpop_c_studystate?.setText("待学")
                    childViewHolder.tv_projectpop_c_studystate?.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.video_pp_studystate_wait, 0, 0, 0
                    )
                }
                if (lecture.lock == 1) {
                    childViewHolder.video_iv_downpop_lock?.visibility = View.VISIBLE
                } else {
                    childViewHolder.video_iv_downpop_lock?.visibility = View.GONE
                }
            }

            // The downloaded marker appears only for state 400, the value the download list also
            // treats as finished.
            if (lecture.downState.toInt() == 400){
                childViewHolder.tv_downpop_c_downloadstate?.visibility = View.VISIBLE
            }else{
                childViewHolder.tv_downpop_c_downloadstate?.visibility = View.GONE
            }
            childViewHolder.tv_downpop_c_personnum?.setText("${groupList[groupPosition].lectures[childPosition].studyNum}人学习");
        }
        // Handlers are set again on every bind, so they capture the positions and holder of the
        // current bind. In playlist mode this handler does nothing, because clickDown runs only
        // when isDownload is true.
        ViewClickUtils.clicks(childViewHolder.downButton) {
            if (isDownload){
                clickDown(groupPosition,childPosition,childViewHolder)
            }
        }
        // Tapping the ring deletes the lecture's download through VideoDownUtils and resets
        // downState to "0", so the row goes back to the initial icon. It also clears the chapter's
        // isAllDown, so the chapter download button shows again on the next group bind.
        ViewClickUtils.clicks(childViewHolder.downprogress) {
            childViewHolder.downprogress?.visibility = View.GONE
            childViewHolder.downButton?.visibility = View.VISIBLE
            VideoDownUtils.deleteNormalVideoByLectureId(
                groupList[groupPosition].lectures[childPosition].courseId.toLong(),
                groupList[groupPosition].lectures[childPosition].id
            )
            groupList[groupPosition].lectures[childPosition].downState = 0.toString()
            groupList[groupPosition].isAllDown = false;
            childViewHolder.downButton?.setImageResource(R.drawable.video_down_xiazai)
        }
        // A row tap acts for any lecture in playlist mode, but only for a lecture in state 400 in
        // download mode. It records the new chapter and lecture, clears isPlayChapter on the last
        // matched group and tells the listener. notifyDataSetChanged then rebinds every row
        // against the new currentLectureId.
        ViewClickUtils.clicks(childViewHolder.item) {
            if ((!isDownload)||( isDownload && groupList[groupPosition].lectures[childPosition].downState.toInt() == 400)){
                // Here the chapter id comes from the group's own id, while the bind path takes it
                // from the lecture's chapterId.
                currentChapterId = groupList[groupPosition].id
                currentLectureId = groupList[groupPosition].lectures[childPosition].id
                groupList[playingGroupPosition].isPlayChapter = false
                childItemClickListener?.onChildItemClick(
                    groupList[groupPosition].lectures[childPosition].courseId.toLong(),
                    groupList[groupPosition].lectures[childPosition].chapterId.toLong(),
                    groupList[groupPosition].lectures[childPosition].id,
                    isDownload
                );
                notifyDataSetChanged()
            }
        }
        // convertView was either passed in or inflated above, so it is non-null here.
        return convertView!!
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A chapter with an empty lectures list shows as a group with no children.
        return groupList[groupPosition].lectures.size
    }

    override fun getGroup(groupPosition: Int): Chapters {
        return groupList[groupPosition]
    }

    override fun getGroupCount(): Int {
        return groupList.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    private var groupExpanded = false
    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        groupExpanded = isExpanded
        var convertView = convertView
        val groupViewHolder: GroupViewHolder?
        if (convertView == null) {
            convertView = LayoutInflater.from(appContext).inflate(R.layout.video_downpop_itemg, parent, false)
            groupViewHolder = GroupViewHolder()
            groupViewHolder.iv_downpop_group_icon = convertView.findViewById(R.id.iv_downpop_group_icon)
            groupViewHolder.tv_downpop_group_title = convertView.findViewById(R.id.tv_downpop_group_title)
            groupViewHolder.iv_downpop_group_state = convertView.findViewById(R.id.iv_downpop_group_state)
            convertView.tag = groupViewHolder
        } else {
            groupViewHolder = convertView.tag as GroupViewHolder
        }
        // The arrow icon follows the expanded state that the list passes in.
        if (isExpanded) {
            groupViewHolder.iv_downpop_group_icon?.setImageResource(R.drawable.video_down_zhankai); //展开
        } else {
            groupViewHolder.iv_downpop_group_icon?.setImageResource(R.drawable.video_down_shouhui); //收回
        }
        // The chapter download icon is reset on each bind. In download mode it is hidden once
        // isAllDown is set; in playlist mode it is removed from the layout.
        groupViewHolder.iv_downpop_group_state?.setImageResource(R.drawable.video_down_xiazai)
        if (isDownload){
            if (groupList[groupPosition].isAllDown){
                groupViewHolder.iv_downpop_group_state?.visibility = View.INVISIBLE
            }else{
                groupViewHolder.iv_downpop_group_state?.visibility = View.VISIBLE
            }
            // Chapter download sets isAllDown first, then queues each lecture in state 0 with the
            // course title and image plus chapter and lecture data. Lectures in any other state
            // are skipped. If none are in state 0, nothing is queued but the button still hides.
            // course must be non-null here, or the !! throws.
            ViewClickUtils.clicks(groupViewHolder.iv_downpop_group_state) {
                groupList[groupPosition].isAllDown = true
                for (lecture in groupList[groupPosition].lectures) {
                    if (lecture.downState.toInt() == 0) {
                        Log.e("VideoPlayerTimeTask","imgUrl:" + course!!.image + "  courseName:" + course!!.title + "  ")
                        // The shared message is stored before each queue call; chapter queuing and
                        // single-lecture queuing store different texts.
                        DownloadManager.addedMessage  = "本章课程已加入下载队列";
                        VideoDownUtils
                            .addVideoDown(groupList[groupPosition].courseId.toLong(),
                                course!!.title, course!!.image, 3,
                                groupList[groupPosition].id,
                                groupList[groupPosition].chapterName,groupList[groupPosition].chapterOrder,
                                lecture.id, lecture.lectureName, lecture.lectureOrder, 1, 1, 2, null)
                    }
                }
                groupViewHolder.iv_downpop_group_state?.visibility = View.INVISIBLE
            }
        }else{
            groupViewHolder.iv_downpop_group_state?.visibility = View.GONE
        }
        // In playlist mode, a chapter that matches currentChapterId also records its position in
        // playingGroupPosition.
        if ( !isDownload) {
            if (groupList[groupPosition].id == currentChapterId){
                playingGroupPosition = groupPosition
                groupViewHolder.tv_downpop_group_title?.setTextColor(appContext
                    .resources.getColor(R.color.style_color))
            }else{
                groupViewHolder.tv_downpop_group_title?.setTextColor(appContext
                    .resources.getColor(R.color.video_pp_noplay_txt))
            }
        }
        groupViewHolder.tv_downpop_group_title?.text = groupList[groupPosition].chapterName+""
        listView.updateHeaderView()
        return convertView!!
    }

    override fun getHeaderView(parent: ViewGroup?): View {
        // The header gets its own copy of the group layout, which onUpdateHeaderView fills through
        // setGroupViewData.
        return LayoutInflater.from(appContext).inflate(R.layout.video_downpop_itemg, parent, false)
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun onUpdateHeaderView(firstVisibleGroupPosition: Int, headerView: View?) {
        // A negative position is taken as no visible group and leaves the header unchanged.
        // Otherwise the expansion state comes from listView, not from a bind argument.
        if (firstVisibleGroupPosition > -1) {
            setGroupViewData(headerView, listView.isGroupExpanded(
                    firstVisibleGroupPosition),
                firstVisibleGroupPosition)
        }
    }

    /**
     * Repeats the group binding of getGroupView on the pinned header. It looks the views up on
     * every call because the header keeps no holder, and unlike group rows it also makes the whole
     * header toggle its group in playlist mode.
     */
    private fun setGroupViewData(
        mView: View?,
        isExpanded: Boolean,
        groupPosition: Int
    ) {
        val groupIcon: ImageView? = mView?.findViewById(R.id.iv_downpop_group_icon)
        val groupTitle: TextView? = mView?.findViewById(R.id.tv_downpop_group_title)
        val groupState: ImageView? = mView?.findViewById(R.id.iv_downpop_group_state)
        val groupLayout: LinearLayout? = mView?.findViewById(R.id.video_cl_downpop_gitem)

        if (isExpanded) {
            groupIcon?.setImageResource(R.drawable.video_down_zhankai) //展开
        } else {
            groupIcon?.setImageResource(R.drawable.video_down_shouhui) //收回
        }
        groupState?.setImageResource(R.drawable.video_down_xiazai)
        if (isDownload) {
            if (groupList[groupPosition].isAllDown){
                groupState?.visibility = View.INVISIBLE
            }else{
                groupState?.visibility = View.VISIBLE
            }
            ViewClickUtils.clicks(groupState){
                groupList[groupPosition].isAllDown = true
                for (lecture in groupList[groupPosition].lectures) {
                    if (lecture.downState.toInt() == 0) {
                        DownloadManager.addedMessage  = "本章课程已加入下载队列";
                        VideoDownUtils
                            .addVideoDown(groupList[groupPosition].courseId.toLong(),
                                course!!.title, course!!.image, 3,
                                groupList[groupPosition].id,
                                groupList[groupPosition].chapterName,
                                groupList[groupPosition].chapterOrder,
                                lecture.id, lecture.lectureName, lecture.lectureOrder, 1, 1, 2, null)
                    }
                }
                groupState?.visibility = View.INVISIBLE
            }
        }else{
            groupState?.visibility = View.GONE
        }
        //点击展开收回
        ViewClickUtils.clicks(groupLayout){
            if (!isDownload){
                if (isExpanded) {
                    listView.collapseGroup(groupPosition)
                } else {
                    listView.expandGroup(groupPosition)
                }
            }
        }
        if ( !isDownload) {
            if (groupList[groupPosition].id == currentChapterId){
                playingGroupPosition = groupPosition
                groupTitle?.setTextColor(appContext
                    .resources.getColor(R.color.style_color))
            }else{
                groupTitle?.setTextColor(appContext
                    .resources.getColor(R.color.video_pp_noplay_txt))
            }
        }

        groupTitle?.text = groupList[groupPosition].chapterName+" "
    }

    /**
     * Swaps in a new chapter list, then refreshes the header and rows. currentChapterId,
     * currentLectureId and playingGroupPosition are kept as they were.
     */
    fun setUpdateData(mGroupList: List<Chapters>){
        this.groupList = mGroupList
        listView.updateHeaderView()
        notifyDataSetChanged()
    }

    /**
     * 处理下载对视频操作
     * @param childViewHolder
     */
    private fun clickDown(
        groupPosition: Int,
        childPosition: Int,
        childViewHolder: ChildViewHolder
    ) {
        // The download button acts on the lecture's state. 0 queues the lecture. 400 reports it to
        // the listener as a row tap would, without calling notifyDataSetChanged. Any other state,
        // such as in progress or failed, deletes the download and returns the row to 0.
        when (groupList[groupPosition].lectures[childPosition].downState.toInt()) {
            0 -> {
                //初始状态
                DownloadManager.addedMessage  = "已加入下载队列";
                VideoDownUtils
                .addVideoDown(groupList[groupPosition].courseId.toLong(),
                        course!!.title, course!!.image, 3,
                        groupList[groupPosition].id,
                        groupList[groupPosition].chapterName,groupList[groupPosition].chapterOrder,
                        groupList[groupPosition].lectures[childPosition].id,
                        groupList[groupPosition].lectures[childPosition].lectureName,
                        groupList[groupPosition].lectures[childPosition].lectureOrder, 1, 1, 2, null)
            }
            400 -> {
                groupList[playingGroupPosition].isPlayChapter = false
                childItemClickListener?.onChildItemClick(
                    groupList[groupPosition].lectures[childPosition].courseId.toLong(),
                    groupList[groupPosition].lectures[childPosition].chapterId.toLong(),
                    groupList[groupPosition].lectures[childPosition].id,
                    isDownload
                );
            }
            else -> {
                childViewHolder.downprogress?.visibility = View.GONE
                childViewHolder.downButton?.visibility = View.VISIBLE
                VideoDownUtils.deleteNormalVideoByLectureId(
                    groupList[groupPosition].lectures[childPosition].courseId.toLong(),
                    groupList[groupPosition].lectures[childPosition].id
                )
                // Unlike the progress-ring handler, this path leaves the chapter's isAllDown
                // unchanged.
                groupList[groupPosition].lectures[childPosition].downState = 0.toString()
                childViewHolder.downButton?.setImageResource(R.drawable.video_down_xiazai)
            }
        }
    }

    /**
     * 设置播放章节
     * @param currentChapterId Long
     */
    fun setCurrentChapterId(currentChapterId: Long){
        // Only stores the id and triggers no rebind; rows and the header pick it up at their next
        // bind.
        this.currentChapterId = currentChapterId
    }
    /**
     * View references of one group row, kept in that row's tag.
     */
    class GroupViewHolder {
        var iv_downpop_group_icon: ImageView? = null
        var tv_downpop_group_title: TextView? = null
        var iv_downpop_group_state: ImageView? = null

    }

    /**
     * View references of one lecture row, filled once at inflation and kept in the tag.
     * findViewById leaves a field null if the layout lacks that id, which is why every use goes
     * through ?.
     */
    class ChildViewHolder {
        var item: ConstraintLayout? = null
        var downButton: ImageView? = null
        var lectureName: TextView? = null
        var tv_downpop_c_time: TextView? = null
        var tv_projectpop_c_playstate: TextView? = null
        var tv_projectpop_c_studystate: TextView? = null
        var tv_downpop_c_personnum: TextView? = null
        var tv_downpop_c_downloadstate: TextView? = null
        var video_iv_downpop_playing: LottieAnimationView? = null
        var video_iv_downpop_lock: ImageView? = null
        var video_downpop_line: ImageView? = null
        var video_pp_line: ImageView? = null
        var downprogress: CircleProgressBar? = null
    }
}
