package com.evdanix.note.mvp.data

/**
 * 名字          brief            解释
 * ischange      boolean          改变状态
 */
data class BookRefreshBean(var ischange: Boolean
)
