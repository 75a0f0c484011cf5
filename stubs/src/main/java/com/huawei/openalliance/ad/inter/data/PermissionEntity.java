// Stand-in for Huawei Ads' PermissionEntity (com.huawei.openalliance.ad.inter.data.PermissionEntity; the library's binary is not served
// here): one row of an app's permission list as the download dialog shows it, its text (Code) and its row kind (V: 0 a group, 1 a
// permission under it). No ad app is ever offered here, so none is made.
package com.huawei.openalliance.ad.inter.data;

public class PermissionEntity {

    private String name;
    private int type;

    public String Code() {
        return name;
    }

    public int V() {
        return type;
    }
}
