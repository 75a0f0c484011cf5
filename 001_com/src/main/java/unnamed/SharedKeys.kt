/*
 * Holds the string keys shared across the app as named constants.
 */
package unnamed

object SharedKeys {
    val SKUDETAIL = "skudetail"
    val USERINFOTRANSECE = "usertransfered"
    val STARSJIFENG = "starsJifen"
    val STARSRANK = "starsRankNotify"
    val LAXIANGGUAN = "laxgNotify"
    val DEFAULT_SKUINFO = ""
}
