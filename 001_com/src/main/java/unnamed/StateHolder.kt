/*
 * Wraps one immutable Int state; the empty companion allows extension members.
 */
package unnamed

class StateHolder(val state: Int) {

    companion object
}
