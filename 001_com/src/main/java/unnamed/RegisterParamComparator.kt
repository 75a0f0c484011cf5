/*
 * Sorts register signature parameters by key, so the signing string is built in a fixed key order.
 */
package unnamed

import com.evdanix.signature.SignatureUtils.Param

internal object RegisterParamComparator : Comparator<Param> {
    override fun compare(lhs: Param, rhs: Param): Int {
        return lhs.key.compareTo(rhs.key)
    }
}
