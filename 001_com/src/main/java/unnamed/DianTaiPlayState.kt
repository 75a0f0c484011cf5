/*
 * Singleton fields are read and written directly; the id and URL start as "-1".
 */
package unnamed

/**
 * 音频播放状态 ,全局保留
 *
 */
object DianTaiPlayState {

    var PLAYING_ID = "-1"

    var PLAYING_URL = "-1"

    /**
     * 播放的名字
     */
    var PLAYING_NAME = "电台播放"

    var ISHAVAENABLENOTWIFI = false

}
