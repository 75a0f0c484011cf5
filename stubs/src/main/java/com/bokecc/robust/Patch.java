// Stand-in for the CC (bokecc) SDK's hot-fix patch record (com.bokecc.robust.Patch; the SDK's binary is not
// served here): a patch's name, where its jar lies, the temporary copy that would be loaded, and the class
// that lists what it patches. Nothing loads patches here.
package com.bokecc.robust;

public class Patch {

    private String name;
    private String localPath;
    private String tempPath;
    private String patchesInfoImplClassFullName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getTempPath() {
        return tempPath;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public void setPatchesInfoImplClassFullName(String patchesInfoImplClassFullName) {
        this.patchesInfoImplClassFullName = patchesInfoImplClassFullName;
    }
}
