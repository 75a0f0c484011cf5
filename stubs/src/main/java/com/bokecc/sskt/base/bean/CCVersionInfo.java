// Stand-in for the CC (bokecc) small-class SDK's version check record (com.bokecc.sskt.base.bean.CCVersionInfo; the SDK's binary is not
// served here): whether the client must update, and the update text.
package com.bokecc.sskt.base.bean;

public class CCVersionInfo {

    private int versionCheck;
    private String updateDesc;

    public int getVersionCheck() {
        return versionCheck;
    }

    public void setVersionCheck(int versionCheck) {
        this.versionCheck = versionCheck;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }
}
