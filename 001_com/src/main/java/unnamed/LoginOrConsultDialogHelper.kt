package unnamed

import android.app.Activity
import android.app.AlertDialog
import com.evdanix.duiabang.R
import com.evdanix.duiba.base_core.global.config.UserHelper

/**
 * The prompt a page shows when a job needs a logged-in user: "log in" opens the login page
 * with the caller's CRM scene and position; the other button runs the caller's own action
 * (the pages pass the customer-service chat).
 */
class LoginOrConsultDialogHelper {

    fun showLoginDialog(activity: Activity, scene: String, position: String, consult: () -> Unit) {
        if (activity.isFinishing) {
            return
        }
        AlertDialog.Builder(activity)
            .setMessage(R.string.str_login_dialog2_tip)
            .setPositiveButton(R.string.str_login_dialog2_login) { dialog, _ ->
                dialog.dismiss()
                UserHelper.startDuiaLoginActivity(activity, scene, position)
            }
            .setNegativeButton(R.string.str_login_dialog2_consult) { dialog, _ ->
                dialog.dismiss()
                consult()
            }
            .show()
    }
}
