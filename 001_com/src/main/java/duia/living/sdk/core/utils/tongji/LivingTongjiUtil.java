/*
 * Builds a watch-progress record for a live class and broadcasts it locally. The record is built
 * from the lvData start and end time strings and the current time from SystemTimeHelper. The same
 * Intent goes out twice, first with the app's ".intent.record" action and then with the
 * SEEOUT_LIVING action plus livingId. A static helper also maps a live-class entry label to one of
 * the registration statistic keys declared here.
 */
package duia.living.sdk.core.utils.tongji;

import android.content.Intent;

import com.evdanix.living_sdk.living.util.StringUtils;
import duia.living.sdk.core.helper.common.TimeUtils;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.living.play.playerkit.DuiaLivingKitProxy;

import java.text.SimpleDateFormat;
import java.util.Locale;

import unnamed.AppContextHolder5;
import unnamed.LocalBroadcaster;
import com.evdanix.onlineconfig.api.SystemTimeHelper;

public class LivingTongjiUtil {

    private DuiaLivingKitProxy mProxy;

    public LivingTongjiUtil(DuiaLivingKitProxy proxy) {
        this.mProxy = proxy;
    }

    /**
     * Statistic keys returned by getLivingToLoginPos; each value equals its own field name.
     */
    public static String r_xzbjfyzc_livegregister = "r_xzbjfyzc_livegregister"; //发言
    public static String r_xzblwrkzc_livegregister = "r_xzblwrkzc_livegregister"; //礼物入口
    public static String r_xzblzlzc_livegregister = "r_xzblzlzc_livegregister"; //资料
    public static String r_xzbsmzc_livegregister = "r_xzbsmzc_livegregister"; //上麦
    public static String r_xzbstkzc_livegregister = "r_xzbstkzc_livegregister"; //随堂考

    /**
     * 根据直播中的入口位置返回对应的注册统计标识
     */
    public static String getLivingToLoginPos(String position){
        // Unknown labels and "直播_资料" both give the data key; position must be non-null because
        // equals is called on it.
        String r_pos = r_xzblzlzc_livegregister;
        if(position.equals("直播_发言")){
            r_pos = r_xzbjfyzc_livegregister;
        }else if(position.equals("直播_礼物入口")){
            r_pos = r_xzblwrkzc_livegregister;
        }else if(position.equals("直播_上麦")){
            r_pos = r_xzbsmzc_livegregister;
        }else if(position.equals("直播_随堂考")){
            r_pos = r_xzbstkzc_livegregister;
        }else if(position.equals("直播_资料")){
            r_pos = r_xzblzlzc_livegregister;
        }else {
            r_pos =  r_xzblzlzc_livegregister;
        }
        return r_pos;
    }

    public void saveWatchProgress() {
        // Nothing is recorded when lvData.type is 2 or action flag 1 is set.
        if (LVDataTransfer.getInstance().getLvData().type == 2)
            return;

        if (LVDataTransfer.getInstance().getLvData().containAction(1))
            return;

        //必须正常直播中统计
        if (!LVDataTransfer.getInstance().getDataBean().successPlay)
            return;

        //开始时间和结束时间必须都存在
        String startTime = LVDataTransfer.getInstance().getLvData().startTime;
        String endTime = LVDataTransfer.getInstance().getLvData().endTime;
        // subStrNull is applied before comparing with "", so both times must be present and
        // non-empty.
        if (StringUtils.subStrNull(startTime).equals("") || StringUtils.subStrNull(endTime).equals(""))
            return;

        // The current time is formatted as HH:mm:ss and cut to HH:mm, so progress is measured from
        // startTime to now with minute precision.
        long theTime = SystemTimeHelper.getInstance().currentTimeMillis();
        // Both values come from getBetweenTime, in the unit that the 5 * 60 check below treats as
        // seconds.
        int lastVideo = TimeUtils.getBetweenTime(startTime, endTime);
        int watchProgress =TimeUtils.getBetweenTime(startTime, TimeUtils.milliseconds2String(theTime,
                new SimpleDateFormat("HH:mm:ss", Locale.getDefault())).substring(0,5));

        Intent intent = new Intent();
        intent.setAction(AppContextHolder5.context().getPackageName() + ".intent.record");
        intent.putExtra("studentId",  LVDataTransfer.getInstance().getLvData().studentId);
        intent.putExtra("classId",  LVDataTransfer.getInstance().getLvData().classID);
        try{
            // courseId is concatenated to a string and parsed; if parsing fails, the extra is left
            // out and the record is still sent.
            intent.putExtra("courseId",  Integer.parseInt(""+ LVDataTransfer.getInstance().getLvData().courseId ));
        }catch (Exception e){e.printStackTrace();}
        // Math.abs turns a negative span, for example a current time earlier than startTime, into
        // a positive number.
        intent.putExtra("lastVideoLength", Math.abs(lastVideo));                    //当前视频总时长
        intent.putExtra("watchProgress", Math.abs(watchProgress));                  //当前视频观看进度
        //当前播放位置和视频总时长相差小于5分钟，即当已经看完处理
        int lastMaxProgress;
        // Example: a class from 09:00 to 10:30 gives lastVideo 5400; at 10:27 watchProgress is
        // 5220 and the gap of 180 is under 300, so isFinish is 1 and lastMaxProgress is 5400; at
        // 10:00 the gap is 1800, so isFinish is 0 and lastMaxProgress is 3600.
        if (Math.abs(watchProgress - lastVideo) < 5 * 60) {
            intent.putExtra("isFinish", 1);
            lastMaxProgress=Math.abs(lastVideo);
        } else {
            intent.putExtra("isFinish", 0);
            lastMaxProgress=Math.abs(watchProgress);
        }
        intent.putExtra("lastMaxProgress",lastMaxProgress);                           //当前的最大进度
        intent.putExtra("userId", LVDataTransfer.getInstance().getLvData().userID);
        intent.putExtra("courseName", LVDataTransfer.getInstance().getLvData().courseName);
        intent.putExtra("chapterName", LVDataTransfer.getInstance().getLvData().chapterName);
        // The final else pairs with the action-2 check: with action 2, flag 8 gives 2, otherwise
        // flag 65536 gives 3, otherwise 1; without action 2 the type is always 1.
        if (LVDataTransfer.getInstance().getLvData().containAction(2))
            if (LVDataTransfer.getInstance().getLvData().containAction(8))
                intent.putExtra("type", 2);
            else if (LVDataTransfer.getInstance().getLvData().containAction(65536)) {
                intent.putExtra("type", 3);
            } else {
                intent.putExtra("type", 1);
            }
        else
            intent.putExtra("type", 1);
        // The record broadcast must go first, because the same Intent object has its action
        // changed right after.
        LocalBroadcaster.getInstance(AppContextHolder5.context()).sendBroadcast(intent);
        //再通知外部该直播已被观看
        intent.setAction("duia.living.outside.SEEOUT_LIVING");
        // The second broadcast carries every record extra plus livingId.
        intent.putExtra("livingId", LVDataTransfer.getInstance().getLvData().liveId);
        LocalBroadcaster.getInstance(AppContextHolder5.context()).sendBroadcast(intent);
    }

}
