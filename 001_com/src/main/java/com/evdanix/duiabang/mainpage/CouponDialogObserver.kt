/*
 * Waits for MainActivity to resume, then queues the free-coupon dialog with PuwManager at
 * IMPORTANCE_NOTIFY priority, records it through AccountUtils.setCouponDialog and unregisters
 * itself. Each registration therefore queues the dialog only once.
 */
package com.evdanix.duiabang.mainpage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.evdanix.bang.utils.AccountUtils
import com.evdanix.duiabang.view.FreeCouponDialog
import com.evdanix.puwmanager.PuwManager
import com.evdanix.puwmanager.PuwPriority

internal class CouponDialogObserver(
    val activity: MainActivity,
    val dialog: FreeCouponDialog
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event === Lifecycle.Event.ON_RESUME) {
            // The removal and the add use the same simple-name tag, so whatever is queued under
            // that tag is cleared before the new add.
            PuwManager.getInstance().removeDialogFragment(FreeCouponDialog::class.java.simpleName, false)
            PuwManager.getInstance().add(activity.supportFragmentManager, dialog, FreeCouponDialog::class.java.simpleName, PuwPriority.IMPORTANCE_NOTIFY.getmPriority())
            AccountUtils.setCouponDialog(activity)
            activity.lifecycle.removeObserver(this)
        }
    }
}
