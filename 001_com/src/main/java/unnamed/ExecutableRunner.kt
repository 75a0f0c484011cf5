/*
 * Contract: register NamedTask items with addExecutableMethod, then call start.
 */
package unnamed

interface ExecutableRunner {
    fun addExecutableMethod(executable: NamedTask)
    fun start()
}
