/*
 * A mutable live-session record whose fields default to empty strings and zero.
 */
package unnamed

class LiveEntity {

    var startTime: String = ""
    var endTime: String = ""
    var liveId: String = ""
    var id: Int = 0
    var title: String = ""
    var livetype: Int = 0
}
