/*
 * Generic holder whose only state is one List<T>, read and replaced whole.
 */
package com.evdanix.qbankbase.bean;

import java.util.List;

public class ASList<T> {
    List<T> as;

    public List<T> getAs() {
        return as;
    }

    public void setAs(List<T> as) {
        this.as = as;
    }
}
