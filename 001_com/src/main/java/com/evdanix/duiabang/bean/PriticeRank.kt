/*
 * One user's ranking on a paper; every numeric field defaults to 0, but user must always be
 * supplied.
 */
package com.evdanix.duiabang.bean

data class PriticeRank(
        val rightRate: Int = 0,
        val createTime: Long = 0,
        val useTime: Int = 0,
        val rank: Int = 0,
        val id: Int = 0,
        val userId: Int = 0,
        val user: User,
        val paperId: Int = 0)
