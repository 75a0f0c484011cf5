/*
 * Holds a response's state code and two info strings, defaulting to empty or zero.
 */
package com.evdanix.note.mvp.data

data class BaseResponse(
  val stateInfo:String = "",
  val resInfo:String = "",
  val state :Int = 0
)
