/*
 * Registers, on the given SelectInstance, a clause whose suspending block yields R.
 */
package unnamed

public interface SelectClauseRegistrar {
    public fun <R> registerSelectClause0(select: SelectInstance<R>, block: suspend () -> R)
}
