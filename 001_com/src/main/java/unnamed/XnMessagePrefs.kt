package unnamed

/**
 * The XiaoNeng unread-message preference keys and defaults (the values LearnFragment names under
 * the same names): the day of the last count, and the per-SKU unread count shown on the study page.
 */
object XnMessagePrefs {
    val XNMESSAGENUM: String = "xnmessages"
    val XNMESSAGENUMDETAIL: String = "xnmessagesdetial"
    val XNMESSAGENUMDEFAULT: String = "00-00"
    var XNMESSAGENUMDEFAULTDETAIL: Int = 0
}
