/*
 * Wraps a WeakReference to a T, so holding this does not keep the referent reachable.
 */
package unnamed

import java.lang.ref.WeakReference

class WeakRefHolder<T>(val weakRef: WeakReference<T>) {

}
