/*
 * Formats counts for display and reads the app's version name; the formatter keeps no state, and
 * the version lookup is a companion function that needs only a Context.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import java.text.DecimalFormat

class NumberFormatUtil {
    //将大于9999的数字格式化成W
    fun formatNumberToW(num: Int?): String {
        val mRestSb = StringBuffer()
        num?.let {
            if (it <= 9999) {
                mRestSb.append(it)
            } else {
                // Values above 9999 are shown in units of 10000 with one decimal: 12345 gives
                // 1.2345, which is formatted as 1.2 followed by w. A null input gives an empty
                // string.
                mRestSb.append(DecimalFormat("#.0").format(it / 10000.0))
                mRestSb.append("w")
            }
        }
        return mRestSb.toString()
    }

    companion object {
        //获取当前应用的版本信息
        fun getVersionName(context: Context): String {
            val packageManager = context.packageManager
            var packageInfo: PackageInfo? = null
            try {
                packageInfo = packageManager.getPackageInfo(
                    context.packageName,
                    0
                )
                return if (packageInfo != null) {
                    packageInfo.versionName
                } else ""
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            // Reached only when the package lookup throws NameNotFoundException.
            return ""
        }
    }

}
