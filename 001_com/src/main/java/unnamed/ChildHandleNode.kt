/*
 * Child handle that, when invoked, tells the child job its parent job was cancelled, and forwards
 * child cancellations to that parent job.
 */
package unnamed

import kotlinx.coroutines.ParentJob

import kotlinx.coroutines.ChildHandle

import kotlin.jvm.JvmField

internal class ChildHandleNode(
    @JvmField val childJob: ParentJob
) : BaseLifecycleHolder(), ChildHandle {

    override val parent: JobKey? get() = job
    override fun invoke(cause: Throwable) = childJob.parentCancelled(job)
    override fun childCancelled(cause: Throwable): Boolean  = job.childCancelled(cause)
    
}
