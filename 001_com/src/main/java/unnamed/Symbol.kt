package unnamed

/**
 * A named marker value, compared by identity; its name shows only in toString.
 */
class Symbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
