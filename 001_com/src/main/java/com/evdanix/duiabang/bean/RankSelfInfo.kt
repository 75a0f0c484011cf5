package com.evdanix.duiabang.bean

/**
 * Unlike PriticeRank, rightRate is a String and useTime a Long.
 */
class RankSelfInfo {
    var rightRate:String="" //正确率
    var useTime:Long=0//时间
    var rank: Int=0//名次
    var id:Int=0//id
    var userId:Int=0//用户id
    var paperId:Int=0//卷子
}
