/*
 * Generic response model that adds a typed resInfo payload to the fields inherited from
 * BaseModleNoinfo.
 */
package com.evdanix.puwmanager.newuserwelfare.bean;

import com.evdanix.duiba.base_core.http.BaseModleNoinfo;

public class BaseModle<T> extends BaseModleNoinfo {
    private T resInfo;

    public T getResInfo() {
        return resInfo;
    }

    public void setResInfo(T resInfo) {
        this.resInfo = resInfo;
    }
}
