/*
 * Holds a list of ExamPointVo in field as, read and set whole.
 */
package com.evdanix.qbankbase.bean;

import java.util.List;

public class ExampointListVo {

    private List<ExamPointVo> as;

    public List<ExamPointVo> getAs() {
        return as;
    }

    public void setAs(List<ExamPointVo> as) {
        this.as = as;
    }

}
