/*
 * Keeps one process-wide LivingVodBean. LivingVodHelper writes it when it launches a player
 * screen, and ClassLivingShareHelper reads it.
 */
package com.evdanix.living_sdk.living.ui.helper;

public class LVDataTransfer {

    private static LVDataTransfer lvDataTransfer;

    private LivingVodBean livingVodBean;

    public static LVDataTransfer getInstance() {
        if (lvDataTransfer == null) {
            lvDataTransfer = new LVDataTransfer();
        }
        return lvDataTransfer;
    }

    public void resetLVData(){
         livingVodBean = null;
    }

    public LivingVodBean getLvData() {
        // With no bean set, this returns a new empty bean that is not stored, so writes to it are
        // lost.
        return livingVodBean == null ? new LivingVodBean() : livingVodBean;
    }

    public void setLvData(LivingVodBean livingVodBean) {
        this.livingVodBean = livingVodBean;
    }
}
