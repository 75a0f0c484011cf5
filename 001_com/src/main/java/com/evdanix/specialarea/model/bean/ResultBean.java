package com.evdanix.specialarea.model.bean;

import java.io.Serializable;

/**
 * A special-area server answer: state 0 means success, resInfo holds the data.
 */
public class ResultBean<T> implements Serializable {
    private int state;
    private String stateInfo;
    private T resInfo;

    public int getState() {
        return state;
    }

    public T getResInfo() {
        return resInfo;
    }
}
