// Stand-in for the Aliyun player SDK's info event codes (com.aliyun.player.bean.InfoCode; the SDK is not served
// here): the one code the app checks, the switch to software video decoding.
package com.aliyun.player.bean;

public enum InfoCode {
    SwitchToSoftwareVideoDecoder
}
