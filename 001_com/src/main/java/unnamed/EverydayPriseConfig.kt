package unnamed

import android.content.pm.PackageManager
import com.evdanix.duiba.base_core.global.config.ApplicationHelper

/**
 * Whether this build of the app has the daily prize question (its entry on the send-topic page,
 * its reminder alarm), read from the application's meta-data as FeatureChecker reads the forum's
 * sections; without a setting it is on.
 */
object EverydayPriseConfig {

    val IS_HAS_EVERY_DAY_PRISE: Boolean
        get() {
            val context = ApplicationHelper.mAppContext
            val metaData = try {
                context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            return metaData?.getBoolean("lunTanNeadEveryDayPrise", true) ?: true
        }
}
