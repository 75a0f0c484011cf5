package com.evdanix.note.mvp.data

/**
 * 名字         brief   描述
 * noteNum    Int     数据总数
 */
data class BaseSearchBean(
  val noteNum: Int,
  var bookNum: Int,
  var data: MutableList<SearchBean>
)
