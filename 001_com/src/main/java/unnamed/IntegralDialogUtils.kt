package unnamed

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.evdanix.module_frame.integral.IntegralAExportHelper

/**
 * For a VIP-only question-bank module tapped by a non-VIP user when the points shop exists:
 * shows the points shop's dialog for redeeming VIP.
 */
object IntegralDialogUtils {
    @JvmStatic
    fun isJifenAndVipDialogShow(context: Context?, fragmentManager: FragmentManager?) {
        if (context == null || fragmentManager == null) return
        IntegralAExportHelper.getInstance().redeemDialogShow(fragmentManager)
    }
}
