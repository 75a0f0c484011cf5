package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evdanix.openlive.bean.OpenLive;

/**
 * The shell's side of bang.utils.HomeAppUtils: the bang pages reach the shell's screens through
 * these methods by reflection. The screens are named by class name, as the manifest names them.
 */
public class HomeNavigation {

    private static final String SHELL = "com.evdanix.duiabang.";

    private static void open(Context context, String activity) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), SHELL + activity);
        // A context that is not an activity (the application) needs a new task to start a screen.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the replay of a finished live class, through the live module's own jump.
     */
    public static void jump2Reply(Context context, OpenLive live) throws Exception {
        Class.forName("unnamed.LivingJumper")
                .getMethod("jump2Reply", Context.class, OpenLive.class)
                .invoke(null, context, live);
    }

    public static void jumpParticipateActivity(Context context) {
        open(context, "mainpage.mine.ParticipateActivity");
    }

    public static void jumpPersonalInfoActivity(Context context) {
        open(context, "mainpage.mine.personInfo.head.PersonalInfoActivity");
    }

    public static void jumpRankMoreActivity(Context context) {
        open(context, "mainpage.RankMoreActivity");
    }

    public static void jumpScoreExchangeActivity(Context context) {
        open(context, "mainpage.mine.score.activity.ScoreExchangeActivity");
    }

    public static void jumpScoreTaskActivity(Context context) {
        open(context, "mainpage.mine.score.activity.ScoreTaskActivity");
    }

    public static void jumpSettingActivity(Context context) {
        open(context, "mainpage.mine.setting.SettingActivity");
    }

    public static void jumpZhiBoListActivity(Context context) {
        open(context, "view.ZhiboListActivity");
    }
}
