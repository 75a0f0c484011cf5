@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

/**
 * The job nodes a ListHead lists: the coroutines library's own JobNode (the handlers a job keeps in
 * its node list).
 */
internal typealias ListNode = kotlinx.coroutines.JobNode
