package com.evdanix.note.mvp.data

/**
 * 书刊列表刷新事件
 *
 */
data class BookListRefreshBean(
    val ischange :Boolean
)
