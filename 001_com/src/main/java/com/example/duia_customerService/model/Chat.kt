/*
 * Serializable data holder for one chat, nesting its Dialogue; manualswitch may be omitted and
 * defaults to null.
 */
package com.example.duia_customerService.model

import java.io.Serializable

data class Chat(
    val id: Int,
    val chatName: String,
    val teacherImg: String,
    val manualswitch: Int? = null,
    val upState: Int,
    val dialogue: Dialogue
) : Serializable
