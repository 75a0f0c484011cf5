/*
 * Serializable aggregate of one entry's ids, scene, chat, optional person configs and login texts;
 * Java serialization succeeds only if every nested type is serializable too.
 */
package com.example.duia_customerService.model

import java.io.Serializable

data class CustomerServiceBean(
    val skuId: Int,
    val entId: Int,
    val entNumber: Int,
    val entName: String,
    val upState: Int,
    val scene: Scene,
    val chat: Chat,
    val personConfigs: List<PersonConfigs>?,
    val kefuLoginText: KefuLoginText
): Serializable
