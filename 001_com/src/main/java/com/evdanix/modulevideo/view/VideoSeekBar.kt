package com.evdanix.modulevideo.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * The player's progress bar. It also holds the video's marks (a time in seconds and its text),
 * which the player sets from the navigation points of the video; the bar opens no pop-up of its
 * own, so hideMarkPop has nothing to close.
 */
class VideoSeekBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = androidx.appcompat.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    data class VideoMark(val time: Int, val content: String) {
        /** The mark's time in ms ([time] is in seconds). */
        val markTime: Long
            get() = time * 1000L

        /** Where the mark lies on the bar, 0 to 100000 of the duration (set by the player). */
        var markProgress: Float = 0f
    }

    var videoMarks: List<VideoMark> = emptyList()
        private set

    fun setVideoMarks(marks: List<VideoMark>) {
        videoMarks = marks
        invalidate()
    }

    /**
     * Closes the mark pop-up if one is open; true when one was.
     */
    fun hideMarkPop(): Boolean {
        return false
    }
}
