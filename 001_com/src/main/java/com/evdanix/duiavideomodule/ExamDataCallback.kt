/*
 * One-argument callback that ignores its argument and applies the captured exam list to both the
 * player and the activity.
 */
package com.evdanix.duiavideomodule

import com.evdanix.duiavideomiddle.player.DuiaVideoPlayer

import java.util.ArrayList
import java.util.HashMap

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class ExamDataCallback(
    private val examdata: ArrayList<HashMap<String, Any>>?,
    private val palyer: Ref.ObjectRef<DuiaVideoPlayer>,
    private val activity: DuiaVideoPlayerActivity
) : Lambda<Unit>(1), Function1<Any, Unit> {

    override fun invoke(it: Any) {
        // An empty list hides the practice status and a non-empty one shows it; a null examdata
        // throws at !! before anything is set.
        palyer.element.setPracticeStatusVisiableOrGone(examdata!!.size > 0)
        activity.examPoints = examdata
    }
}
