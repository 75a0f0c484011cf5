package unnamed;

/**
 * 发言开关状态切换的回调
 */
public interface SpeakSwitchListener {
    /**
     * 切换为发言开启
     */
    void OnSwitchSpeakOn();



    /**
     * 切换为发言关闭
     */
    void OnSwitchSpeakOff();
}
