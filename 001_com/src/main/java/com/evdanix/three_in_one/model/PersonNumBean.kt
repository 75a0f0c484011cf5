/*
 * Serializable holder for two nullable counts, where null means a count was never set.
 */
package com.evdanix.three_in_one.model

import java.io.Serializable

/**
 * description： 新人专享 实体类
 *
 */
class PersonNumBean : Serializable {
    /**
     * prepareForExamNum : 120
     * developStudyPlanNum : 23
     */

    var prepareForExamNum: Int? = null
    var developStudyPlanNum: Int? = null
}
