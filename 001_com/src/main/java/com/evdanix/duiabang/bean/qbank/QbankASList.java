/*
 * A generic holder whose single list field, as, is read and written through a getter and setter.
 */
package com.evdanix.duiabang.bean.qbank;

import java.util.List;

public class QbankASList<T> {
    List<T> as;

    public QbankASList() {
    }

    public List<T> getAs() {
        return as;
    }

    public void setAs(List<T> as) {
        this.as = as;
    }
}
