/*
 * Self-typed contract for throwables that can make a copy of their own type.
 */
package unnamed

interface CopyableThrowable<T> where T: Throwable, T : CopyableThrowable<T> {
    fun createCopy(): T
}
