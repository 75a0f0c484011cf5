/*
 * Plain data holder pairing a medal string with an integer sunMon value, exposed through getters,
 * setters and a toString that prints both fields.
 */
package com.evdanix.bang.ui.me.bean;

public class MyScoreBean {
    private String medal;
    private int sunMon;

    public String getMedal() {
        return medal;
    }

    public int getSunMon() {
        return sunMon;
    }

    public void setMedal(String medal) {
        this.medal = medal;
    }

    public void setSunMon(int sunMon) {
        this.sunMon = sunMon;
    }

    @Override
    public String toString() {
        return "MyScoreBean{" +
                "medal='" + medal + '\'' +
                ", sunMon=" + sunMon +
                '}';
    }
}
