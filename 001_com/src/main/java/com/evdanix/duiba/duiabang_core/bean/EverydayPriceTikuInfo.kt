package com.evdanix.duiba.duiabang_core.bean

/**
 *
 *
 * 每日一练价格题库列表
 *
 */
data class EverydayPriceTikuInfo(
        /**
         * 价格ID
         */
        var a: Long,
        /**
         * 题库名称
         */
        var b: String,
        /**
         * 题库id
         */
        var c: Int,
        /**
         * 题库描述
         */
        var d: String,
        /**
         * 价格状态(1.启用, 2.禁用)
         */
        var e: Int,
        /**
         * 上架时间
         */
        var f: String,
        /**
         * 下架时间
         */
        var g: String?,
        /**
         * 商品金额
         */
        var h: String,
        /**
         * 排序(用于前端调整位置)
         */
        var i: Int,
        /*距离结束时间125天计算而来*/
        var j: Long,
        /*0 1*/
        var k: Int

)
