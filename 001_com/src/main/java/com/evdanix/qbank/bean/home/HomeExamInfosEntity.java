package com.evdanix.qbank.bean.home;

/**
 * The exam date of the subject for one city, shown as the home countdown: type 1 is an estimated month (ext holds two digits, isNextYear marks the next year), otherwise ext holds the days left ("000" on exam day).
 */
public class HomeExamInfosEntity {

    private String cityName;
    private int type;
    private String ext;
    private boolean isNextYear;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public boolean isNextYear() {
        return isNextYear;
    }

    public void setNextYear(boolean isNextYear) {
        this.isNextYear = isNextYear;
    }
}
