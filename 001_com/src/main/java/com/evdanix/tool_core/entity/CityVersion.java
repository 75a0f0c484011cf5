/*
 * Plain bean pairing a version string with a download address; nothing here parses or compares the
 * version.
 */
package com.evdanix.tool_core.entity;

/**
 * 城市/地图数据文件的版本号和下载地址。
 */
public class CityVersion {

    private String version;
    private String url;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
