package com.example.duia_customerService.model

import java.io.Serializable

/**
 * The getter's own T shadows the class T; a wrong type fails only where the result is used.
 */
data class ChatInfo<T>(val type: Int, var runFirst : Boolean = true, val data: T) :
    Serializable {
    /** Returns [data] cast to the type the caller expects. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getDada(): T = data as T


}
