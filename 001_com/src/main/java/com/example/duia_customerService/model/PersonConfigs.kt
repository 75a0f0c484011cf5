/*
 * Groups side-button messages, reply lists and settings for a chatId; only replyMsgs may be null.
 */
package com.example.duia_customerService.model

import java.io.Serializable

data class PersonConfigs(
    val buttonSideMsg: String,
    val buttonSideReplyMsgs: List<String>,
    val chatId: Int,
    val showType: Int,
    val type: Int,
    val optionsValue:String,
    val replyMsgs: List<ReplyMsgs>?
) : Serializable {



}
