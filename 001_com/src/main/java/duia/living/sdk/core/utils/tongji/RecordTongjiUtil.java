/*
 * Builds a watch-progress record for recorded playback and broadcasts it locally twice, first with
 * the app's ".intent.record" action and then with the SEEOUT_RECORD action plus recordId. Position
 * and duration, both in milliseconds, are either passed in or read from the current CC or Gensee
 * kit through the proxy. The reported maximum progress keeps the larger of the stored
 * lvData.lastMaxProgress and the current position, capped at the video length.
 */
package duia.living.sdk.core.utils.tongji;

import android.content.Intent;

import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.record.play.playerkit.DuiaRecordCCKit;
import duia.living.sdk.record.play.playerkit.DuiaRecordGenseeKit;
import duia.living.sdk.record.play.playerkit.DuiaRecordKitProxy;

import unnamed.AppContextHolder5;
import unnamed.LocalBroadcaster;

public class RecordTongjiUtil {

    DuiaRecordKitProxy proxy;

    /**
     * The parameterless saveWatchProgress reads the player through proxy, so it needs an instance
     * made with this constructor.
     */
    public RecordTongjiUtil(DuiaRecordKitProxy proxy) {
        this.proxy = proxy;
    }

    public RecordTongjiUtil() {
    }

    public void saveWatchProgress() {
        // -1 for both values tells the two-argument method to read position and duration from the
        // player.
        saveWatchProgress(-1, -1);
    }

    public void saveWatchProgress(long position, long duration) {

        // Exits when lvData.type is 2 or action flag 4 is set.
        if (LVDataTransfer.getInstance().getLvData().type == 2)
            return;

        if (LVDataTransfer.getInstance().getLvData().containAction(4))
            return;

        if (!LVDataTransfer.getInstance().getDataBean().ifVodNormalPlaying)//视频必须是播放过的情况下才能统计
            return;

        int previous = -1;
        int duration_temp = 0;
        // Only the exact pair (-1, -1) selects the player path; any other pair is used as given,
        // even if one of its values is -1.
        if (position == -1 && duration == -1) {
            if (proxy.getIDuiaRecordKit() instanceof DuiaRecordCCKit) {
                // With no CC player or an unknown kit, previous stays -1 and duration 0, and no
                // record is sent.
                if (((DuiaRecordCCKit) proxy.getIDuiaRecordKit()).getCCPlayer() != null) {
                    // Converting the long through a String requires the value to fit in an int, or
                    // parseInt throws.
                    previous = Integer.parseInt(String.valueOf(((DuiaRecordCCKit) proxy.getIDuiaRecordKit()).
                            getCCPlayer().getCurrentPosition()));
                    duration_temp = Integer.parseInt(String.valueOf(((DuiaRecordCCKit) proxy.getIDuiaRecordKit()).
                            getCCPlayer().getDuration()));
                }
            } else if (proxy.getIDuiaRecordKit() instanceof DuiaRecordGenseeKit) {
                previous = ((DuiaRecordGenseeKit) proxy.getIDuiaRecordKit()).getCurrentPosition();
                duration_temp = ((DuiaRecordGenseeKit) proxy.getIDuiaRecordKit()).getTotalDuration();
            }
            // Only the player path checks the duration; a duration that was passed in is never
            // checked here.
            if (duration_temp <= 0)
                return;
        } else {
            previous = Integer.parseInt(String.valueOf(position));
            duration_temp = Integer.parseInt(String.valueOf(duration));
        }

        Intent intent = new Intent();
        intent.setAction(AppContextHolder5.context().getPackageName() + ".intent.record");
        intent.putExtra("studentId", LVDataTransfer.getInstance().getLvData().studentId);
        intent.putExtra("classId", LVDataTransfer.getInstance().getLvData().classID);
        // A non-numeric courseId makes parseInt throw, and then nothing is broadcast.
        intent.putExtra("courseId", Integer.parseInt("" + LVDataTransfer.getInstance().getLvData().courseId));
        // Integer division truncates, e.g. 185999 ms becomes 185 s.
        int lastVideo = (int) duration_temp / 1000;//毫秒换算为秒
        intent.putExtra("lastVideoLength", lastVideo);                    //当前视频总时长

        int lastMaxProgress;
        // Example: a stored value of 600 with a position of 420000 ms (420 s) keeps 600, then caps
        // it at lastVideo; a stored value of 0 or less uses the current position instead.
        if (LVDataTransfer.getInstance().getLvData().lastMaxProgress > 0) {//最大播放位置
            lastMaxProgress = LVDataTransfer.getInstance().getLvData().lastMaxProgress < (int) previous / 1000 ?
                    (int) previous / 1000 : LVDataTransfer.getInstance().getLvData().lastMaxProgress;  //当前的最大进度
            lastMaxProgress = lastMaxProgress > lastVideo ? lastVideo : lastMaxProgress;
        } else {
            lastMaxProgress = (int) previous / 1000;                           //当前的最大进度
            lastMaxProgress = lastMaxProgress > lastVideo ? lastVideo : lastMaxProgress;
        }

        //当前播放位置和视频总时长相差小于5分钟，即当已经看完处理
        if ((Math.abs((int) previous / 1000 - lastVideo) < 5 * 60)) {
            intent.putExtra("isFinish", 1);
            lastMaxProgress=lastVideo;
        } else {
            intent.putExtra("isFinish", 0);
        }
        intent.putExtra("watchProgress", (int) previous / 1000);                  //当前视频观看进度

        intent.putExtra("lastMaxProgress", lastMaxProgress);
        intent.putExtra("userId", LVDataTransfer.getInstance().getLvData().userID);
        intent.putExtra("courseName", LVDataTransfer.getInstance().getLvData().courseName);
        intent.putExtra("chapterName", LVDataTransfer.getInstance().getLvData().chapterName);
        // Flag 8 gives 2, otherwise flag 65536 gives 3, otherwise 1; unlike the live version,
        // action 2 is not checked.
        intent.putExtra("type", LVDataTransfer.getInstance().getLvData().containAction(8) ?
                2 :
                (LVDataTransfer.getInstance().getLvData().containAction(65536)) ?
                        3 :
                        1
        );
        LocalBroadcaster.getInstance(AppContextHolder5.context()).sendBroadcast(intent);

        // The same Intent, with every extra, is sent again under the external action with recordId
        // added.
        intent.setAction("duia.living.outside.SEEOUT_RECORD");
        intent.putExtra("recordId", LVDataTransfer.getInstance().getLvData().liveRecordId);
        LocalBroadcaster.getInstance(AppContextHolder5.context()).sendBroadcast(intent);
    }

}
