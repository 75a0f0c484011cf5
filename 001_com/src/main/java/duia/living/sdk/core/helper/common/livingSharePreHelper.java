/*
 * Wraps persisted live-room settings in one preference store: guide-shown flags, the consult guide
 * display count, floating view, double-click guide, course menu animation, skin state and PPT
 * location guide state. Every key is built as LIVING_SP_KEY_BASE plus a suffix and is read or
 * written through SharePreUtil in the DUIA_SHARE_COMMON store. PromptViewHelper uses the night,
 * light and consult count entries.
 */
package duia.living.sdk.core.helper.common;

import android.app.Application;
import android.content.Context;

import com.evdanix.library.duia_utils.SharePreUtil;

import unnamed.AppContextHolder5;

/**
 * All members are static; the class keeps no state beyond its key constants.
 */
public class livingSharePreHelper {
    private static final String DUIA_SHARE_COMMON = "duia_share_common";
    /**
     * The prefix is joined to each suffix with no separator, e.g. "duia_share_living" +
     * "living_guide_night" gives "duia_share_livingliving_guide_night".
     */
    private static final String LIVING_SP_KEY_BASE = "duia_share_living";

    /**直播_白天模式下，是否显示过引导图*/
    private static final String LIVING_IF_SHOW_GUIDE_LIGHT = "living_guide_light";
    /**直播_夜间模式下，是否显示过引导图*/
    private static final String LIVING_IF_SHOW_GUIDE_NIGHT = "living_guide_night";
    /**直播_是否显示悬浮窗*/
    private static final String LIVING_IF_SHOW_FLOATVIEW = "IsShowFloatView";
    /**直播_咨询引导已显示次数*/
    private static final String LIVING_SHOW_CONSULT_GUIDE_COUNT = "ShowConsultGuideCount";

    private static final String LIVING_IS_SHOW_DOUBLE_CLICK_GUIDE = "ShowDoubleClickGuide";

    /**直播_课程菜单动画是否已开始*/
    private static final String LIVING_COURSE_MENU_ANIM = "CourseMenuAnim";

    /**直播_皮肤状态*/
    private static final String LIVING_SKIN_STATE = "living_skin_State";

    /**直播_ppt位置引导状态*/
    private static final String LIVING_PPT_LOCATION_GUIDE_STATE = "living_ppt_location_guide_state";

    /**直播 切换模式引导 是否显示过夜晚*/
    public static void setLivingIfShowGuideNight(Application context){
        // Only ever writes true, so once set, this class offers no way to show the night guide
        // again.
        SharePreUtil.saveBooleanData(context,DUIA_SHARE_COMMON,LIVING_SP_KEY_BASE+LIVING_IF_SHOW_GUIDE_NIGHT,true);
    }
    public static boolean getLivingIfShowGuideNight(Application context){
        // Reads through AppContextHolder5.context() and ignores the passed context, while the
        // setter writes with the passed one; defaults to false when nothing was saved.
        return SharePreUtil.getBooleanData(AppContextHolder5.context(),DUIA_SHARE_COMMON,LIVING_SP_KEY_BASE+LIVING_IF_SHOW_GUIDE_NIGHT,false);
    }
    /**直播 切换模式引导 是否显示过光明*/
    public static void setLivingIfShowGuideLight(Application context){
        // Like the night flag, only writes true.
        SharePreUtil.saveBooleanData(context,DUIA_SHARE_COMMON,LIVING_SP_KEY_BASE+LIVING_IF_SHOW_GUIDE_LIGHT,true);
    }
    public static boolean getLivingIfShowGuideLight(Application context){
        return SharePreUtil.getBooleanData(AppContextHolder5.context(),DUIA_SHARE_COMMON,LIVING_SP_KEY_BASE+LIVING_IF_SHOW_GUIDE_LIGHT,false);
    }

    public static void setIsShowFloatView(boolean isshow){
        SharePreUtil.saveBooleanData(AppContextHolder5.context(),DUIA_SHARE_COMMON,LIVING_SP_KEY_BASE+LIVING_IF_SHOW_FLOATVIEW,isshow);
    }
    public static boolean getIsShowFloatView(){
       // Defaults to false until setIsShowFloatView stores a value.
       return SharePreUtil.getBooleanData(AppContextHolder5.context(),DUIA_SHARE_COMMON,LIVING_SP_KEY_BASE+LIVING_IF_SHOW_FLOATVIEW,false);
    }
    public static int getShowConsultGuideCount(){
        // Defaults to 0, so the consult guide may show until the stored count reaches the
        // configured limit.
        return SharePreUtil.getIntData(AppContextHolder5.context(),DUIA_SHARE_COMMON,LIVING_SP_KEY_BASE+LIVING_SHOW_CONSULT_GUIDE_COUNT,0);
    }

    public static void setShowConsultGuideCount(int count){
        // Stores the given value as is; PromptViewHelper passes the freshly read count plus one.
        SharePreUtil.saveIntData(AppContextHolder5.context(),DUIA_SHARE_COMMON,LIVING_SP_KEY_BASE+LIVING_SHOW_CONSULT_GUIDE_COUNT,count);
    }


    public static void setIsShowDoubleClickGuide(boolean isStart){
        SharePreUtil.saveBooleanData(AppContextHolder5.context(),DUIA_SHARE_COMMON,LIVING_SP_KEY_BASE+LIVING_IS_SHOW_DOUBLE_CLICK_GUIDE,isStart);
    }

    public static boolean getIsShowDoubleClickGuide(){
        // Defaults to false until setIsShowDoubleClickGuide stores a value.
        return SharePreUtil.getBooleanData(AppContextHolder5.context(),DUIA_SHARE_COMMON,LIVING_SP_KEY_BASE+LIVING_IS_SHOW_DOUBLE_CLICK_GUIDE,false);
    }

    public static void setCourseMenuAnimIsStart(boolean isStart){
        SharePreUtil.saveBooleanData(AppContextHolder5.context(),DUIA_SHARE_COMMON,LIVING_SP_KEY_BASE+LIVING_COURSE_MENU_ANIM,isStart);
    }
    public static boolean getCourseMenuAnimIsStart(){
        return SharePreUtil.getBooleanData(AppContextHolder5.context(),DUIA_SHARE_COMMON,LIVING_SP_KEY_BASE+LIVING_COURSE_MENU_ANIM,false);
    }


    public static void setLivingSkinState(Context context, boolean isSkin){
        SharePreUtil.saveBooleanData(context,DUIA_SHARE_COMMON,LIVING_SP_KEY_BASE+LIVING_SKIN_STATE,isSkin);
    }

    public static boolean getLivingSkinState(Context context){
        // Defaults to true, unlike the other flags here, so a device with no saved skin state
        // reads as skin on.
        return SharePreUtil.getBooleanData(context,DUIA_SHARE_COMMON,LIVING_SP_KEY_BASE+LIVING_SKIN_STATE,true);
    }


    public static void setLivingPPTLocationGuide(Context context, boolean state){
        SharePreUtil.saveBooleanData(context,DUIA_SHARE_COMMON,LIVING_SP_KEY_BASE+LIVING_PPT_LOCATION_GUIDE_STATE,state);
    }

    public static boolean getLivingPPTLocationGuide(Context context){
        // Defaults to false until setLivingPPTLocationGuide stores a state.
        return SharePreUtil.getBooleanData(context,DUIA_SHARE_COMMON,LIVING_SP_KEY_BASE+LIVING_PPT_LOCATION_GUIDE_STATE,false);
    }
}
