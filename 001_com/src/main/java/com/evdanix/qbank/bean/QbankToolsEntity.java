package com.evdanix.qbank.bean;

/**
 * One answer-page tool the server enables for a title; toolsCoder 1 is the calculator.
 */
public class QbankToolsEntity {

    private int toolsCoder;

    public int getToolsCoder() {
        return toolsCoder;
    }

    public void setToolsCoder(int toolsCoder) {
        this.toolsCoder = toolsCoder;
    }
}
