/*
 * Static helpers that read the SDK level, format millisecond timestamps with SimpleDateFormat
 * patterns in the default time zone, turn a URL into a Uri and check granted permissions.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import java.text.SimpleDateFormat

object CommonUtils4 {
internal fun getAndroidSDKVersion(): Int {
        var version = 0
        try {
                // Build.VERSION.SDK is a string; if it does not parse as an integer, 0 is
                // returned.
                version = Integer.valueOf(Build.VERSION.SDK)
        } catch (e: NumberFormatException) {
        }

        return version
}
internal fun getHandMByMilliseconds(seconds:Long):String{
        val sdf = SimpleDateFormat("HH:mm")
        // SimpleDateFormat.format reads the Long as epoch milliseconds, and a new formatter is
        // built on each call.
        return sdf.format(seconds)
}
internal fun geMmandDDByMilliseconds(seconds:Long):String{
        val sdf = SimpleDateFormat("MM.dd")
        return sdf.format(seconds)
}

internal fun getUriByNetUrl(url: String?): Uri {
        // The URL goes through HttpUrlUtils first, and only its result is handed to Uri.parse.
        return Uri.parse(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(url))
}
/**
 * True for a null or empty array; false as soon as one permission is not granted.
 */
internal fun isAllow(c: Context, type: Array<String>?): Boolean {
        val pm = c.packageManager
        if (type != null && type.size > 0) {
                val permissions = type
                val length = type.size

                for (i in 0 until length) {
                        if (pm.checkPermission(permissions[i], c.packageName) != PackageManager.PERMISSION_GRANTED) {
                                return false
                        }
                }
        }

        return true
}
internal fun getTimeByMilliseconds(seconds:Long):String{
        val sdf = SimpleDateFormat("mm:ss")
        // In time zones offset by whole hours, 90000 formats as 01:30.
        return sdf.format(seconds)
}
@JvmStatic
fun getTimeYYmmDDBySeconds(seconds:Long):String{
        val sdf = SimpleDateFormat("yyyy/MM/dd")
        return sdf.format(seconds)
}
}
