/*
 * Shows the captured message as a toast through the activity's context, wrapped as a Runnable so
 * it can be posted for later execution.
 */
package com.evdanix.living_sdk.living;

class BradaBexActivity$1 implements Runnable {
    final BradaBexActivity activity;
    final String val$msg;

    BradaBexActivity$1(BradaBexActivity bradaBexActivity, String str) {
        this.activity = bradaBexActivity;
        this.val$msg = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        LivingToast.showToast(this.activity.ctx, this.val$msg, 0);
    }
}
