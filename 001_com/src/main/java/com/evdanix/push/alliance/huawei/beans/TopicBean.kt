/*
 * Pairs a topic name with the date it was added, both as plain strings.
 */
package com.evdanix.push.alliance.huawei.beans

data class TopicBean(
    val name: String,
    val addDate: String
) {
    override fun toString(): String {
        return "TopicBean(name='$name', addDate='$addDate')"
    }
}
