/*
 * Job-bound completion handler base that always reports active and exposes no list. dispose
 * removes this node from job, so job must be assigned before dispose or toString runs.
 */
package unnamed

import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.DisposableHandle

internal abstract class BaseController : CompletionHandlerBase(), DisposableHandle, ListSource {
    lateinit var job: JobSupport

    override val list: ListHead?
        get() = null


    override fun dispose() {
        job.removeNode(this)
    }

    override fun isActive(): Boolean {
        return true
    }

    override fun toString(): String {
        return getClassSimpleName(this) + '@' + getHexAddress(this) + "[job@" + getHexAddress(job) + ']'
    }
}
