package com.evdanix.living_sdk.living.emotion;

/**
 * The current gift and emotion package on the server: its version and the address of its zip.
 */
public class AttachmentUpdate {
    private String version;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
