package com.evdanix.qbankbase.bean;

/**
 * Written for the older wrong, collected and test-record lists: the entries of their filter
 * pop-up (AnswerActionHelper.getFilterList), each a label and the paper type it filters by (-1
 * for all types).
 */
public class QbankListFilterVo {

    public static class FilterItem {
        private final String name;
        private final int type;

        public FilterItem(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }
}
