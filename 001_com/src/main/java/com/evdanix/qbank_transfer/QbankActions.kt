package com.evdanix.qbank_transfer

/**
 * The question bank's local broadcast: its action is the package name followed by QBANK_ACTION
 * (the app's QbankReceiver listens for it), the int extra QBANK_ACTION_TYPE_KEY says what is
 * asked, and the other keys carry the request's values.
 */
class QbankActions {
    companion object actionIds {
        val QBANK_ACTION = ".QBANK_ACTION"
        val QBANK_ACTION_TYPE_KEY = "QBANK_ACTION_TYPE"
        val QBANK_ACTION_SHARE_TITLE = "qbank_action_share_title"
        val QBANK_ACTION_SHARE_CONTENT = "qbank_action_share_content"
        val QBANK_ACTION_SHARE_LINK = "qbank_action_share_link"
        val QBANK_ACTION_SHARE_WEIBO_LINK = "qbank_action_share_weibo_link"
        val QBANK_ACTION_SHARE_WEIBO_CONTENT = "qbank_action_share_weibo_content"
        val QBANK_ACTION_SHARE_IMG = "qbank_share_img"
        val QBANK_ACTION_SHARE_SOURCE = "qbank_share_source"
        val QBANK_ACTION_APPLET_PATH = "qbank_applet_path"
        val QBANK_ACTION_CONSULT_POSITION = "qbank_consult_position"
        val QBANK_ACTION_LIAO_TOPIC_ID = "qbank_action_liao_topic_id"
        val QBANK_ACTION_POSTER_POSITION = "qbank_poster_position"
        val QBANK_ACTION_SCROLL_TOP = "qbank_scroll_top"

        // Types 1 to 4 (share, topic share, consult, login) are the receiver's literal values; the
        // question bank's own senders send 6 to 11 as numbers (6 answer share, 7 discuss, 8 download
        // page, 9 and 10 a PDF to WeChat and QQ, 11 home), so the others keep clear of them.
        val QBANK_SHARE = 1
        val QBANK_CONSULT = 3
        val QBANK_LOGIN = 4
        val QBANK_LIAOYILIAO = 7
        val QBANK_TITLE_SHARE = 6
        val QBANK_HOMEWORK = 5
        val QBANK_JUMP_TO_DOWNLOAD = 8
        val QBANK_REPORT_SHARE = 14
        val QBANK_MOCK_REPORT_SHARE = 15
        val QBANK_RANKORBIGDATA_SHARE = 16
        val QBANK_JUMP_TO_HOME = 11
        val QBANK_JUMP_TO_MOCK = 12
        val QBANK_HOME_SCROLL_STATE = 13
    }
}
