/*
 * Data holder pairing a text sum with an integer curSum that defaults to zero.
 */
package com.evdanix.duiba.luntan.reply.bean

data class ScoreBean(var sum: String, var curSum: Int = 0)
