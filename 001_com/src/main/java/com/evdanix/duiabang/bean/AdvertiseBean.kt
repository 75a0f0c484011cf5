/*
 * Holds a single mutable advertisement title string.
 */
package com.evdanix.duiabang.bean

data class AdvertiseBean(var title:String)
