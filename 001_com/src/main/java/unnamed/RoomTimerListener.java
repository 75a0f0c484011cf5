package unnamed;

/**
 * 房间定时监听器
 */

public interface RoomTimerListener {
    /**
     * 计时回调
     */
    void onTimer(long currTime, long recordTime);

    /**
     * 停止时调用
     */
    void onStop();

}
