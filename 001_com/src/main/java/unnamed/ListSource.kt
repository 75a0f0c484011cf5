package unnamed

/**
 * A null list means there is no head available.
 */
interface ListSource {
    val list: ListHead?
    val isActive: Boolean
}
