/*
 * Serializable dialogue record; wheelNum is untyped (Any?), and replyMsgs and options may be null.
 */
package com.example.duia_customerService.model

import java.io.Serializable

data class Dialogue(
    val id: Int,
    val diaType: Int,
    val showType: Int,
    val wheelNum: Any?,
    val replyMsgs: List<ReplyMsgs>?,
    val options: List<Options>?
): Serializable
