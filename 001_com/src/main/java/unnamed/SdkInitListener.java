package unnamed;

/**
 * 类描述：<br> 外部调用时接口回调 <br>
 */
public interface SdkInitListener {
    /**
     * Receives the initialization result as a plain int state.
     */
    void onInitSDK(int state);
}
