package com.evdanix.qbankbase.bean.event;

/** Written for the older answer page: posted once a paper is submitted, with the paper's source. */
public class EventSubmit {
    public int paperSource;

    public EventSubmit(int paperSource) {
        this.paperSource = paperSource;
    }
}
