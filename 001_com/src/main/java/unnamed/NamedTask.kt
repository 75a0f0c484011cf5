/*
 * Contract for a runnable task whose name is produced lazily by a function.
 */
package unnamed

interface NamedTask {
    val name: () -> String
    fun execute()
}
