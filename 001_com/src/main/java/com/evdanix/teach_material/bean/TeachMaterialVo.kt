/*
 * Serializable page of book results: paging counters plus a nullable list of book entries.
 */
package com.evdanix.teach_material.bean

import java.io.Serializable

class TeachMaterialVo : Serializable {
    var currentIndex: Int = 0
    var currentPage: Int = 0
    var totalPage: Int = 0
    var showCount: Int = 0
    var totalResult: Int = 0
    var result: List<Resultbean>? = null

    /**
     * Nested entries are Serializable too, because serializing a TeachMaterialVo also writes every
     * element of its result list.
     */
    class Resultbean : Serializable {
        /**
         * 书籍id
         */
        var id: Int = 0
        /**
         * 书籍名称
         */
        var bookName: String? = null
        /**
         * 书籍图片
         */
        var bookImg: String? = null
        /**
         * 价格
         */
        var bookPrice: String? = null
        var bookClicks: Int = 0
        var bookPayClicks: Int = 0
        var sku: Int = 0
        var payPlayer: Int = 0
        /**
         * 跳转地址
         */
        var bookUrl: String? = null

        var brandLabels: List<String>? = null
    }
}
