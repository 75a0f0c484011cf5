/*
 * Mutable holder for a single Int id that starts at zero.
 */
package unnamed

class IdHolder {
    var id: Int = 0
}
