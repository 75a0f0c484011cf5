package unnamed

/**
 * Extra keys of the intents that open the web pages (WebViewActivity, WebViewRichActivity) and
 * the reply editor; the launcher and the screen it opens read them through the same names.
 */
object IntentKeys {
    const val wevView_url = "wevView_url"
    const val title = "title"
    const val IS_SHARE = "IS_SHARE"
    const val share_PIC_Url = "share_PIC_Url"
    const val share_Evolution_Content = "share_Evolution_Content"
    const val dataType = "dataType"

    object extras {
        const val topicPicSize = "topicPicSize"
    }
}
