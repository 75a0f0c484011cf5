/*
 * Zero-argument callback that runs when a video switch clears the practice state: it hides the
 * player's practice status and nulls the activity's exam points.
 */
package com.evdanix.duiavideomodule

import com.evdanix.duiavideomiddle.player.DuiaVideoPlayer

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class VideoSwitchClearCallback(
    private val palyer: Ref.ObjectRef<DuiaVideoPlayer>,
    private val activity: DuiaVideoPlayerActivity
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        palyer.element.setPracticeStatusVisiableOrGone(false)
        activity.examPoints = null
    }

}
