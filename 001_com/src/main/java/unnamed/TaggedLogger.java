/*
 * Forwards messages and exceptions to TPLogUtil at debug, info, warning or error level, always
 * under the tag of the current PlayerOptions. setConfig can replace the options, and the tag
 * captured at construction is kept so that a null replacement can rebuild options from it.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.tencent.thumbplayer.utils.TPLogUtil;

public class TaggedLogger {
    /**
     * Captured once at construction; the log calls read the tag from config instead, so after
     * setConfig the two may differ.
     */
    private String tag;
    private PlayerOptions config;

    public TaggedLogger(@NonNull PlayerOptions config) {
        this.config = config;
        this.tag = config.getTag();
    }

    /**
     * Wraps config and tag in a new PlayerOptions and takes the tag back from that new object.
     */
    public TaggedLogger(PlayerOptions config, String tag) {
        this.config = new PlayerOptions(config, tag);
        this.tag = this.config.getTag();
    }

    public PlayerOptions getConfig() {
        return this.config;
    }

    public void logError(Exception exception) {
        TPLogUtil.e(this.config.getTag(), exception);
    }

    /**
     * Logs at the same info level as logInfo.
     */
    public void log(String message) {
        TPLogUtil.i(this.config.getTag(), message);
    }

    public void setConfig(PlayerOptions config) {
        if (config == null) {
            // 未传入配置时，用构造时记下的 tag 重建
            this.config = new PlayerOptions(this.tag);
        } else {
            this.config = config;
        }
    }

    public String getTag() {
        return this.config.getTag();
    }

    public void logDebug(String message) {
        TPLogUtil.d(this.config.getTag(), message);
    }

    public void logInfo(String message) {
        TPLogUtil.i(this.config.getTag(), message);
    }

    public void logWarn(String message) {
        TPLogUtil.w(this.config.getTag(), message);
    }

    public void logErrorMessage(String message) {
        TPLogUtil.e(this.config.getTag(), message);
    }
}
