/*
 * Returns the image host base, choosing between two hosts by environment value.
 */
package unnamed

object PicHostUtil {
    @JvmStatic
    fun getPicHost():String =
            if (ConfigFacade.getEnvironment() != 127474) "http://img.example/" else "http://img.test.example/"
}
