/*
 * Builds the fixed ijkplayer option list, grouped into player, format and codec categories. Only
 * max-buffer-size varies, and it depends on videoType.
 */
package unnamed

import com.evdanix.videoplaybase.model.VideoOptionModel
import tv.danmaku.ijk.media.player.IjkMediaPlayer

fun buildVideoOption(videoType: Int): List<VideoOptionModel> {
    // A videoType of 3 or lower gets 5 * 1024 * 1024 = 5242880; anything higher gets 10485760.
    val maxBuffSize = if (videoType <= 3) 5 * 1024 * 1024 else 10 * 1024 * 1024
    return mutableListOf<VideoOptionModel>().apply {
        // The player keeps these settings: no fast flag, frame dropping at 5 and accurate seeking
        // on. Playback does not start on its own after prepare, and hardware mediacodec and OpenSL
        // ES output are off.
        add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "fast", 0))
        add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 5))
        add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1))
        add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0))
        add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0))
        add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0))
        add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", 842225234))
        // Soundtouch on, reconnect 4, packet buffering on and a cached duration cap of 30.
        add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1))
        add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "reconnect", 4))
        add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 1))
        add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max_cached_duration", 30))
        add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", maxBuffSize))
        // Format options: fastseek, packet flushing, a DNS cache clear, a probesize of 200 and an
        // analyzeduration of 1 to keep stream probing short, and no HTTP range-support detection.
        add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "fastseek"))
        add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1))
        add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1))
        add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 200))
        add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1))
        add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0))
        add(VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48))
    }
}
