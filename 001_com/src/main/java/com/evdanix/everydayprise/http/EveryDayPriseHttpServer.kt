/*
 * Holds one shared EveryDayPriseHttpApi client, built lazily on first access from
 * HttpServer.createBaseService with HttpUrlUtils.baseUrl, then reused.
 */
package com.evdanix.everydayprise.http

import com.evdanix.duiba.base_core.http.HttpServer
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import unnamed.EveryDayPriseHttpApi

class EveryDayPriseHttpServer {
    companion object {
        val everyDayPriseHttpApi: EveryDayPriseHttpApi by lazy {
            HttpServer.createBaseService(HttpUrlUtils.baseUrl, EveryDayPriseHttpApi::class.java)
        }
    }
}
