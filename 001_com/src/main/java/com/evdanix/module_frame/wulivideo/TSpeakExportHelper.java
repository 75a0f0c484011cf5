package com.evdanix.module_frame.wulivideo;

import unnamed.BridgingInterface;

/**
 * Hands out the TSpeak (师说) module's implementation, loaded by class name so this module compiles
 * without depending on it.
 */
public class TSpeakExportHelper {

    static BridgingInterface bridging;

    /**
     * Null when the implementation cannot be loaded; loading is tried again on the next call.
     */
    public static BridgingInterface getInstance() {
        if (null == bridging) {
            bridging = initInterFace();
        }
        return bridging;
    }

    private static BridgingInterface initInterFace() {
        try {
            String bridgingHelper = "com.evdanix.wulivideo.helper.BridgingHelper";
            return (BridgingInterface) Class.forName(bridgingHelper).newInstance();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
