/*
 * Static video settings: the SDK version string, a global enabled flag, a default BeautyOptions
 * and an array of encoder size profiles.
 */
package unnamed;

import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * 视频分辨率
 */
public class VideoResolutions {
    public final static String sdkVersion;

    static {
        String version;
        // Any Throwable from the version call is caught, so loading this class does not fail. In
        // that case the version reads "undefined".
        try {
             version = io.agora.rtc.a.getSdkVersion();
        } catch (Throwable e) {
            e.printStackTrace();
            version = "undefined";
        }
        sdkVersion = version;
    }
    public static boolean enabled = true;

    public final static BeautyOptions defaultConfig = new BeautyOptions(
            1,
            1f,
            0.7f,
            0.5f,
            0.1f);

    /**
     * The last entry is built directly as 1920 by 1080. The array is public and not final.
     */
    public static VideoEncoderConfiguration.a[] encoderProfiles = new VideoEncoderConfiguration.a[] {
            VideoEncoderConfiguration.x,
            VideoEncoderConfiguration.u,
            VideoEncoderConfiguration.o,
            new VideoEncoderConfiguration.a(1920, 1080),
    };
}
