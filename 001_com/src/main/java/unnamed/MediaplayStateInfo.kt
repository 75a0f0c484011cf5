package unnamed

/**
 * 记录media 暂停播放标记
 */
data class MediaplayStateInfo(
    var state: String
)
