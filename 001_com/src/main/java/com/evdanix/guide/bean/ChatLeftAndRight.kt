package com.evdanix.guide.bean

/**
 * 对话 左侧和右侧
 */
data class ChatLeftAndRight(var role: String, var right: String, var left: List<String>)
