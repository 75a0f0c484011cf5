/*
 * Holds three mutable Int counters, estimate, mock and mockLimit, each defaulting to zero.
 */
package com.evdanix.bang.entity.bean

data class MockState(
        var estimate:Int = 0,
        var mock:Int = 0,
        var mockLimit:Int =0,
)
