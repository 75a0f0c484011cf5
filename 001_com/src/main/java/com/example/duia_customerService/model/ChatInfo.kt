package com.example.duia_customerService.model

import java.io.Serializable

/**
 * The holders read [data] as dada and cast it to the type of their row.
 */
data class ChatInfo<T>(val type: Int, var runFirst : Boolean = true, val data: T) :
    Serializable {
    /** Returns [data]. */
    val dada: T
        get() = data


}
