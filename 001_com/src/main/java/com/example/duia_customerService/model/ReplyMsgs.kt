/*
 * One reply message with its sort number and an integer isCsMsg flag.
 */
package com.example.duia_customerService.model

import java.io.Serializable

data class ReplyMsgs(
    val id: Int,
    val replyMsg: String,
    val sortNum: Int,
    val isCsMsg: Int
) :Serializable
