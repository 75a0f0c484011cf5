// Stand-in for the CC (bokecc) small-class SDK's low-quality stream setting (com.bokecc.sskt.base.bean.CCLowStream; the SDK's binary is not
// served here): the size, frame rate and bitrate of the room's second, smaller stream.
package com.bokecc.sskt.base.bean;

public class CCLowStream {

    private String width;
    private String height;
    private String fps;
    private String bitrate;

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setFps(String fps) {
        this.fps = fps;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }
}
