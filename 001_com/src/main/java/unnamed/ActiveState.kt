/*
 * Singleton CoroutineState value whose string form is "Active".
 */
package unnamed

internal object ActiveState : CoroutineState {
    override fun toString(): String = "Active"
}
