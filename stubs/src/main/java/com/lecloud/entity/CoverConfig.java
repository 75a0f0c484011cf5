// Stand-in for the LeCloud SDK's CoverConfig (com.lecloud.entity.CoverConfig; the SDK's binary is not served here): the logo, loading
// picture and watermarks a video is shown with.
package com.lecloud.entity;

import java.util.List;

public class CoverConfig {

    private WaterConfig logoConfig;
    private WaterConfig loadingConfig;
    private List<WaterConfig> waterMarks;

    public WaterConfig getLogoConfig() {
        return logoConfig;
    }

    public void setLogoConfig(WaterConfig logoConfig) {
        this.logoConfig = logoConfig;
    }

    public WaterConfig getLoadingConfig() {
        return loadingConfig;
    }

    public void setLoadingConfig(WaterConfig loadingConfig) {
        this.loadingConfig = loadingConfig;
    }

    public List<WaterConfig> getWaterMarks() {
        return waterMarks;
    }

    public void setWaterMarks(List<WaterConfig> waterMarks) {
        this.waterMarks = waterMarks;
    }
}
