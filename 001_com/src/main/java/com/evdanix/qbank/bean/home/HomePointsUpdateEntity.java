package com.evdanix.qbank.bean.home;

/**
 * The notice that the subject's knowledge points were updated: isAlert 1 shows details in a dialog.
 */
public class HomePointsUpdateEntity {

    private int isAlert;
    private String details;

    public int getIsAlert() {
        return isAlert;
    }

    public void setIsAlert(int isAlert) {
        this.isAlert = isAlert;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
