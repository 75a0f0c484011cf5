/*
 * Describes one video source by definition level, type and URL; optimalVideoUrl returns
 * cahceVideoPath when it is non-empty, otherwise videoUrl.
 */
package com.evdanix.duiavideomiddle.bean

data class VideoUrlInfoBean(
    var videoDefinition: Int = 1,
    var videoDefinitionName: String? = "",
    var videoPlay: Int? = 0,
    var videoType: Int? = 0,
    var videoUrl: String = "",
    var cahceVideoPath: String = ""
) {
    val optimalVideoUrl: String
        //适配最佳视频path优先缓存
        get() = if (cahceVideoPath.isNotEmpty()) cahceVideoPath else videoUrl
}
