package unnamed

/**
 * Whether the text is a whole number that toInt() reads: not empty, not "null" (CommonUtils2.checkString) and
 * numeric. The study-record dialog guards its toInt() calls with it, so empty or non-numeric progress shows 0.
 */
fun String?.checkString(): Boolean = CommonUtils2.checkString(this) && this!!.toIntOrNull() != null
