/*
 * Holds a mutable event type and remembers the value it was constructed with.
 */
package unnamed

class EventState(var eventType: Int) {
    private var initialEventType = eventType

    companion object {
        var CLOSE_AUDIO = 101
    }

}
