/*
 * A named scene with its id and integer upState value.
 */
package com.example.duia_customerService.model

import java.io.Serializable

data class Scene(
    val id: Int,
    val sceneName: String,
    val upState: Int
) : Serializable
