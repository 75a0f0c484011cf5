/*
 * Callback that opens the practice list screen with the activity's video data; videoData must be
 * non-null or it throws.
 */
package com.evdanix.duiavideomodule

import com.evdanix.duiavideomiddle.activity.PracticeListActivity
import unnamed.startActivity

class PracticeTriggerNoItem(private val mActivity: DuiaVideoPlayerActivity): () -> Unit {
    override fun invoke() {
        mActivity.apply {
            mActivity.startActivity(PracticeListActivity::class, "videoData" to videoData!!)
        }
    }
}
