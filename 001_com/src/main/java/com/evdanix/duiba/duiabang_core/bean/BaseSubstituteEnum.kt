/*
 * Defines thirteen states, and each one overrides an integer type code. The codes cover 1 to 13
 * with no repeats, but they do not follow declaration order.
 */
package com.evdanix.duiba.duiabang_core.bean

enum class BaseSubstituteEnum {
    noCollect {
        override val type: Int
            get() = 1
    },
    noCache {
        override val type: Int
            get() = 2
    },
    noNet {
        override val type: Int
            get() = 3
    },
    loading {
        override val type: Int
            get() = 4
    },
    /**
     * This constant is declared fifth, so its ordinal is 4, but its code is 12. From here on
     * ordinal and type differ, so one cannot stand in for the other.
     */
    loadingFail {
        override val type: Int
            get() = 12
    },
    searchEmpty {
        override val type: Int
            get() = 5
    },
    topicEmpty {
        override val type: Int
            get() = 6
    },
    medalEmpty {
        override val type: Int
            get() = 7
    },
    personTopicEmpty {
        override val type: Int
            get() = 8
    },
    dataEmpty {
        override val type: Int
            get() = 9
    },
    personCollectEmpty {
        override val type: Int
            get() = 10
    },
    everyPractiseEmpty {
        override val type: Int
            get() = 11
    },
    loadingwithpage {
        override val type: Int
            get() = 13
    };

    /**
     * Every constant must override this value, so a new constant without a type override will not
     * compile.
     */
    abstract val type: Int
}
