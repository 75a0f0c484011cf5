package com.evdanix.zhibo.zhibo.jinqi;

/** Loads the recent sessions of the current SKU into the recent page. */
public interface JinqiPresenter {

    void start();

    void refreshJinqi();

    void close();
}
