package com.evdanix.zhibo.zhibo;

/** Drives the live-show page: its tabs and its advertisement. */
public interface ZhiboPresenter {

    void start();

    void loadMsg();

    void currentToday();

    void currentJinQi();

    void close();
}
