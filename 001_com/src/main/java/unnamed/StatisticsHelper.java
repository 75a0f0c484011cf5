package unnamed;

import com.evdanix.video.ijk.DuiaIjkVideoView;
import com.evdanix.wulivideo.core.view.ShortVideoView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's statistics events under the name most of their callers import: the same class as
 * {@link com.evdanix.tool_core.helper.StatisticsHelper}; an instance also counts what the T-speak
 * list's rows report (goods taps, how much of a video was watched).
 */
public class StatisticsHelper extends com.evdanix.tool_core.helper.StatisticsHelper {

    /** A tap on a T-speak video's goods entry. */
    public void commodityClickRecord(String videoId) {
        Map<String, String> map = new HashMap<>();
        map.put("videoId", videoId);
        MobclickAgent.onEvent(AppContextHolder3.context(), "tspeak_commodity_click", map);
    }

    /** How much of a T-speak video was watched, in percent. */
    public void doTongjiVideoLook(String videoId, int percent) {
        Map<String, String> map = new HashMap<>();
        map.put("videoId", videoId);
        map.put("percent", String.valueOf(percent));
        MobclickAgent.onEvent(AppContextHolder3.context(), "tspeak_video_look", map);
    }

    /** The watched share of the video the view stopped, when it had started. */
    public void doTongjiVideoLook(ShortVideoView videoView) {
        DuiaIjkVideoView player = videoView.getVideoView();
        long duration = player.getDuration();
        if (videoView.getVideoId() == null || duration <= 0) {
            return;
        }
        int percent = (int) Math.min(100, player.getCurrentPosition() * 100 / duration);
        doTongjiVideoLook(videoView.getVideoId(), percent);
    }
}
