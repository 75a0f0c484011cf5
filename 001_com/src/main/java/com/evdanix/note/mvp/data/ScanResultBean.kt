/*
 * Holds a scan response parsed with Gson, mapping the JSON keys stateInfo, resInfo and state onto
 * its fields.
 */
package com.evdanix.note.mvp.data

import com.google.gson.annotations.SerializedName

data class ScanResultBean(
        @SerializedName("stateInfo")
        val stateInfo: String = "",
        @SerializedName("resInfo")
        val resInfo: BookResInfo,
        @SerializedName("state")
        val state: Int = 0
)
