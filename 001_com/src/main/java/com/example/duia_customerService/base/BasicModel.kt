/*
 * Serializable generic holder of an integer code, message, nullable data and timestamp, every
 * field defaulted.
 */
package com.example.duia_customerService.base

import java.io.Serializable

data class BasicModel<T>(
    val code: Int = 0,
    val message: String? = null,
    val data: T? = null,
    val timestamp: Long = 0
) : Serializable
