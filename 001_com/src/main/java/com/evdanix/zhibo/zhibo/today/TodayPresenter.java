package com.evdanix.zhibo.zhibo.today;

/** Loads today's sessions of the current SKU into today's page. */
public interface TodayPresenter {

    void start();

    void refreshToday();

    void close();
}
