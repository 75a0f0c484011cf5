/*
 * Holds a textbook entry's image, titles and book id; only the main title may be null.
 */
package com.evdanix.duiba.duiabang_core.bean

data class TextbookAreaInfo(
    var imgUrl: String,
    var mainTitle: String?,//主标题
    var assistantTitle: String,//副标题
    var bookId: Int,
    var hasUserArea: String,
    var isOpenAppMainPage: String
)
