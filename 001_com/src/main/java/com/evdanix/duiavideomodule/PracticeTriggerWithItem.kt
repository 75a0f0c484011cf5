/*
 * One-argument callback that ignores its argument and opens the practice list; examPoints and
 * videoData must be non-null.
 */
package com.evdanix.duiavideomodule

import com.evdanix.duiavideomiddle.activity.PracticeListActivity
import unnamed.startActivity

class PracticeTriggerWithItem(private val mActivity: DuiaVideoPlayerActivity): (Any) -> Unit {
    override fun invoke(it: Any) {
        mActivity.apply {
            mActivity.startActivity(PracticeListActivity::class, "EXTRA_LIST_DATA" to examPoints!!, "videoData" to videoData!!)
        }
    }
}
