package com.evdanix.qbank.bean.report;

/**
 * The mock ranking page's tab change, as its web page reports it (onPageChange): the tab shown.
 */
public class MockChangeTypeVo {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
