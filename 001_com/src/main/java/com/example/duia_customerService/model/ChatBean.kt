/*
 * Serializable data holder whose equality and hash code depend on entNumber alone, so beans
 * differing only in other fields count as equal.
 */
package com.example.duia_customerService.model

import java.io.Serializable

data class ChatBean(
    val entId: Int,
    val entNumber: Int,
    val entName: String,
    val upState: Int,
) : Serializable {

    /**
     * Fills the other fields with 0 or an empty name; such a bean still equals any bean with the
     * same entNumber.
     */
    constructor(entNumber: Int) : this(0, entNumber, "", 0)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ChatBean
        if (entNumber != other.entNumber) return false
        return true
    }

    override fun hashCode(): Int {
        // Matches equals: beans with equal entNumber hash alike, e.g. entNumber 42 hashes to 42.
        return entNumber
    }


}
