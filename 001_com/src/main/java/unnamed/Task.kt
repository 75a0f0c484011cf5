/*
 * Declares a single-method unit of work that callers run through execute.
 */
package unnamed

interface Task {

    fun execute()

}
