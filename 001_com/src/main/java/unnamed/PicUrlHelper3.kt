/*
 * Builds displayable image URLs. A value without "http" or "Http" gets the image host for the
 * current environment code prefixed. The whole result is then percent-encoded as UTF-8, with
 * spaces sent as %20 and colons and slashes restored.
 */
package unnamed

import androidx.annotation.NonNull
import java.net.URLEncoder

class PicUrlHelper3 {
    companion object {

        private fun getStringReplaceCN(url: String): String {
            var result = ""
            try {
                result = URLEncoder.encode(url, "utf-8")
                // URLEncoder turns spaces into '+'; a literal '+' in the input was already encoded
                // as %2B, so only spaces become %20 here.
                result = result.replace("\\+".toRegex(), "%20")
                result = result.replace("%3A".toRegex(), ":")
                result = result.replace("%2F".toRegex(), "/")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result
        }

        @NonNull
        private fun picHostURL(): String {
            return when (ConfigFacade.getEnvironment()) {
                127474 -> "http://tu.test.app.example"
                193010 -> "http://tu.rd.app.example"
                else -> "http://tu.app.example"
            }
        }

        fun getPicUrl(url: String?): String? {
            if (url == null || url.isEmpty()) {
                return ""
            }
            // The check is a substring match on two spellings only, so any url containing "http"
            // anywhere skips the host prefix.
            if (url.contains("http") || url.contains("Http")) {
                return getStringReplaceCN(url)
            }
            val stringBuffer = StringBuffer()
            stringBuffer.append(picHostURL())
            // Example: "a/b.jpg" becomes host + "/a/b.jpg", while "/a/b.jpg" gets no extra slash.
            if (!url.startsWith("/")) {
                stringBuffer.append("/")
            }
            stringBuffer.append(url)
            return getStringReplaceCN(stringBuffer.toString())
        }
    }
}
