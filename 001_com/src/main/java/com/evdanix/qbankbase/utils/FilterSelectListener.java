package com.evdanix.qbankbase.utils;

/**
 * Written for the older wrong, collected and test-record lists: told the paper type of the entry
 * picked in FilterPopupHelper's pop-up (-1 for all types).
 */
public interface FilterSelectListener {

    void onFilterSelected(int type);
}
