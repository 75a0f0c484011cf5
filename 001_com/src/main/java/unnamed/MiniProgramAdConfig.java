package unnamed;

import androidx.annotation.NonNull;

/**
 * What the app tells the three-in-one card at start-up (ThreeInOneInitHelper.init): the ad
 * positions of its three slots, the mini program's scene and position values, and the WeChat app id.
 */
public interface MiniProgramAdConfig {
    int getRightBottomAdPosition();

    int getRightTopAdPosition();

    int getLeftAdPosition();

    @NonNull
    String getMiniProgramPosition();

    @NonNull
    String getMiniProgramScene();

    @NonNull
    String getWxAppId();
}
