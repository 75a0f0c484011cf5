package com.evdanix.qbank.bean.home;

/**
 * One module tile of the home grid: its code (server codes, or the local -100 wrong set, -101 collection, -103 records, -104 mock exam), isVip 2 for a VIP module, isDefault 1 for the module opened below the grid, and its name.
 */
public class HomeModelInfoEntity {

    private int code;
    private int isVip;
    private int isDefault;
    private String modelName;

    public HomeModelInfoEntity(int code, int isVip, int isDefault, String modelName) {
        this.code = code;
        this.isVip = isVip;
        this.isDefault = isDefault;
        this.modelName = modelName;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }
}
