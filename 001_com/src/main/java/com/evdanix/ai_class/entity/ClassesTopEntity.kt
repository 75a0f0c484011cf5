/*
 * Wraps a single mutable list of Int ids as a data class.
 */
package com.evdanix.ai_class.entity

data class ClassesTopEntity (
    var classStudentIdList:MutableList<Int>,
)
