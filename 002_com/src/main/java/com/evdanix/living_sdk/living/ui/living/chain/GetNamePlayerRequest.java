/*
 * Carries the user id, address and package name that GetNameFilter reads to fill the extras of the
 * name-entry screen; each field stays null until its setter is called.
 */
package com.evdanix.living_sdk.living.ui.living.chain;

public class GetNamePlayerRequest extends PlayerRequest {

    private String userId;
    private String urlAddress;
    private String packageName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUrlAddress() {
        return urlAddress;
    }

    public void setUrlAddress(String urlAddress) {
        this.urlAddress = urlAddress;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

}
