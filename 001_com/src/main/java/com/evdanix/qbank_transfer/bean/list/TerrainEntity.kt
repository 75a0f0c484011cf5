/*
 * Holds a city name and code with a selection flag that Java code reaches through getIsSelect and
 * setIsSelect.
 */
package com.evdanix.qbank_transfer.bean.list

class TerrainEntity {
    lateinit var cityName: String
    var cityCode: Int = 0

    @get:JvmName("getIsSelect")
    @set:JvmName("setIsSelect")
    var isSelecte: Boolean = false
}
