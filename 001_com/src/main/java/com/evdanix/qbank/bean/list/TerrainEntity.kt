/*
 * Holds one city entry with a numeric code, name and selection flag.
 */
package com.evdanix.qbank.bean.list

class TerrainEntity {
    var cityCode = 0
    lateinit var cityName: String
    /**
     * Pins the Java accessor names to getIsSelect and setIsSelect.
     */
    @get:JvmName("getIsSelect")
    @set:JvmName("setIsSelect")
    var isSelect = false
}
