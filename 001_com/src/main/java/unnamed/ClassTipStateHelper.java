/*
 * Keeps app, login and class settings in persistent key-value storage through SharePreUtil,
 * usually as a getter and setter pair that reads and writes the same key. Everything is static and
 * the class holds no fields, so any two callers using the same key share one stored value. Most
 * methods use one common store name and AppContextHolder5.context(); others take a caller's
 * Context or use the "app_" or "banji_" store names. Many keys end in a class, recruit, job, user
 * or phone id, so each id keeps its own value. A few methods compute results: the pinned-class id
 * list, day and thirty-day checks, the privacy update check and a once-per-day flag.
 */
package unnamed;

import android.content.Context;

import com.evdanix.library.duia_utils.SharePreUtil;
import com.evdanix.tool_core.entity.UpdateAgreeEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import com.evdanix.onlineconfig.api.SystemTimeHelper;

/**
 * Desc 数据缓存
 */

public class ClassTipStateHelper {



    /**
     * 保存登录使用的手机号码
     *
     * @param classRebuild
     */
    public static void SetLoginPhone(String classRebuild) {
        // Read back by getLoginPhone, which yields null until this has been saved.
        SharePreUtil.saveStringData(AppContextHolder5.context(),"duia_share_common", "login_LoginPhone", classRebuild);
    }

    /**
     * 保存登录PW 登录账号
     *
     * @param classRebuild
     */
    public static void SetPWAccount(String classRebuild) {
        // Paired with getPWAccount, which also returns null when nothing was saved.
        SharePreUtil.saveStringData(AppContextHolder5.context(), "duia_share_common","login_PWAccount", classRebuild);
    }

    /**
     * 保存登录账号
     *
     * @param classRebuild
     */
    public static void SetPhoneAccount(String classRebuild) {
        // Read back by getPhoneAccount, whose default is null rather than the empty string most
        // string getters here use.
        SharePreUtil.saveStringData(AppContextHolder5.context(), "duia_share_common","login_PhoneAccount", classRebuild);
    }

    public static int getDownTime() {
        // Returns -1 when setDownTime has never run, so callers can tell "never saved" from a
        // saved 0.
        return SharePreUtil.getIntData(AppContextHolder5.context(), "duia_share_common", "login_downTime", -1);
    }

    /**
     * 得到每日提醒时间
     */
    public static String getDayWarn() {
        // Falls back to "17:00" until setDayWarn stores a value; the stored string is returned as
        // saved, with no format check.
        return SharePreUtil.getStringData(AppContextHolder5.context(), "duia_share_common", "banji_day_warn", "17:00");
    }

    public static void setDownTime(int time) {
        // No range check is made, so any int, including -1, is stored and later read back by
        // getDownTime.
        SharePreUtil.saveIntData(AppContextHolder5.context(), "duia_share_common", "login_downTime", time);
    }



    //获取lastWorkId
    public static int getLastWorkId(int recruitId) {
        // The recruit id is appended to the key, so each recruit keeps its own value: recruit 42
        // uses "banji_LastWorkId_42". An unsaved recruit yields 0.
        int lastWorkId = SharePreUtil.getIntData(AppContextHolder5.context(), "duia_share_common", "banji_LastWorkId_" + recruitId, 0);
        return lastWorkId;
    }

    //获取lastWatchId
    public static int getLastWatchId(int classId) {
        // Unlike getLastWorkId, the default here is -1. The value read is the workId argument that
        // setLastWatchId stored for this class.
        int lastWorkId = SharePreUtil.getIntData(AppContextHolder5.context(), "duia_share_common", "banji_LastWatchId_" + classId, -1);
        return lastWorkId;
    }

    public static boolean getAIClassListTip(long userId){
        // Defaults to false until setAIClassListTip writes the same key.
        return SharePreUtil.getBooleanData(AppContextHolder5.context(), "duia_share_common", "banji_ai_class_list_tip_", false);
    }
    public static void setAIClassListTip(long userId,boolean save){
        SharePreUtil.saveBooleanData(AppContextHolder5.context(), "duia_share_common", "banji_ai_class_list_tip_", save);
    }


    public static boolean getAIClassListSecondTip(long userId){
        // Uses a different key from the first tip, so the two tip flags are set and read
        // independently; both default to false.
        return SharePreUtil.getBooleanData(AppContextHolder5.context(), "duia_share_common", "banji_ai_class_list_second_tip_", false);
    }
    public static void setAIClassListSecondTip(long userId,boolean save){
        SharePreUtil.saveBooleanData(AppContextHolder5.context(), "duia_share_common", "banji_ai_class_list_second_tip_", save);
    }

    //获取lastWatchCourseId
    public static int getLastWatchCourseId(int classId) {
        // Reads the course id stored by setLastWatchId or setLastWatchCourseId for the class, or
        // -1 if neither ran. The "course_" segment keeps this key apart from the watch-id key of
        // the same class.
        int lastWorkId = SharePreUtil.getIntData(AppContextHolder5.context(), "duia_share_common", "banji_LastWatchId_course_" + classId, -1);
        return lastWorkId;
    }

    public static boolean getDayWarnIsOpen() {
        // Defaults to true, so the daily reminder counts as on until setDayWarnIsOpen(false) is
        // saved.
        return SharePreUtil.getBooleanData(AppContextHolder5.context(), "duia_share_common", "banji_DayWarnIsOpen", true);
    }

    public static void setDayWarn(String value) {
        SharePreUtil.saveStringData(AppContextHolder5.context(), "duia_share_common", "banji_day_warn", value);
    }

    public static void setDayWarnIsOpen(boolean value) {
         SharePreUtil.saveBooleanData(AppContextHolder5.context(), "duia_share_common", "banji_DayWarnIsOpen", value);
    }

    //设置lastWorkId
    public static void setLastWorkId(int recruitId, int workId) {
        SharePreUtil.saveIntData(AppContextHolder5.context(), "duia_share_common", "banji_LastWorkId_" + recruitId, workId);
    }

    public static void setLastWatchId(int classId, int workId, int courseId) {
        // Saves the watch id first and then the course id through setLastWatchCourseId, so one
        // call fills both per-class keys. getLastWatchId and getLastWatchCourseId read them back
        // separately.
        SharePreUtil.saveIntData(AppContextHolder5.context(), "duia_share_common", "banji_LastWatchId_" + classId, workId);
        setLastWatchCourseId(classId, courseId);
    }

    /**
     * 保存观看记录ID
     */
    public static void setLastWatchCourseId(int classId, int courseId) {
         // Can be called alone to replace the course id without touching the watch id of the
         // class.
         SharePreUtil.saveIntData(AppContextHolder5.context(), "duia_share_common", "banji_LastWatchId_course_" + classId, courseId);
    }

    public static boolean getActivityState(Context context, int classId, int activityId) {
        // The key joins the activity id and then the class id with an underscore: activity 3 in
        // class 12 gives "banji_activity_3_12". The separator keeps (31, 2) and (3, 12) apart.
        // This method uses the Context passed in rather than AppContextHolder5.
        return SharePreUtil.getBooleanData(context, "duia_share_common", "banji_activity_" + activityId + "_" + classId, false);
    }

    public static void setActivityState(Context context, int classId, int activityId) {
         // Only ever writes true; no method in this class writes false to this key.
         SharePreUtil.saveBooleanData(context, "duia_share_common", "banji_activity_" + activityId + "_" + classId, true);
    }

    public static void setPayOrderId(String orderId) {
         SharePreUtil.saveStringData(AppContextHolder5.context(), "duia_share_common", "banji_pay_orderId", orderId);
    }

    public static String getPayOrderId() {
        // Returns the empty string, not null, when no order id was saved.
        return SharePreUtil.getStringData(AppContextHolder5.context(), "duia_share_common", "banji_pay_orderId", "");
    }

    /**
     * 同步班级
     */
    public static void setSynchronizationClass(int classId) {
        // Like setActivityState, this only records true per class; getSynchronizationClass reports
        // false until it has run for that class.
        SharePreUtil.saveBooleanData(AppContextHolder5.context(), "duia_share_common", "banji_synchronization_" + classId, true);
    }

    /**
     * 同步班级
     */
    public static boolean getSynchronizationClass(int classId) {
        return SharePreUtil.getBooleanData(AppContextHolder5.context(), "duia_share_common", "banji_synchronization_" + classId, false);
    }

    public static String getOffLineClassInfo(int classId) {
        // Returns the empty string when nothing was saved for the class. The text saved by
        // setOfflineClassInfo is returned unparsed.
        return SharePreUtil.getStringData(AppContextHolder5.context(), "duia_share_common", "banji_offline_class_info_" + classId, "");
    }

    //离线班级拉取班级服务器信息 保存
    public static void setOfflineClassInfo(String jsonStr, int classId) {
        SharePreUtil.saveStringData(AppContextHolder5.context(), "duia_share_common",  "banji_offline_class_info_" + classId, jsonStr);
    }

    public static boolean getLipeiDialog() {
        // Defaults to true, so the flag counts as set until setLipeiDialog(false) is stored.
        return SharePreUtil.getBooleanData(AppContextHolder5.context(), "duia_share_common", "banji_lipeiDialog", true);
    }

    public static void setLipeiDialog(boolean islipeiRecommend) {
        SharePreUtil.saveBooleanData(AppContextHolder5.context(), "duia_share_common", "banji_lipeiDialog",  islipeiRecommend);
    }

    public static String getSearchRecruitTag() {
        // The recruit, class and video search tags each have their own key, so they never
        // overwrite one another; each defaults to "".
        return SharePreUtil.getStringData(AppContextHolder5.context(), "duia_share_common", "recruit_search_tag", "");
    }

    public static void setSearchRecruitTag(String tag) {
        SharePreUtil.saveStringData(AppContextHolder5.context(), "duia_share_common", "recruit_search_tag", tag);
    }

    public static String getSearchClassesTag() {
        return SharePreUtil.getStringData(AppContextHolder5.context(), "duia_share_common", "ai_class_search_tag", "");
    }

    public static void setSearchClassesTag(String tag) {
        SharePreUtil.saveStringData(AppContextHolder5.context(), "duia_share_common", "ai_class_search_tag", tag);
    }

    public static String getSearchTSpeackTag() {
        return SharePreUtil.getStringData(AppContextHolder5.context(), "duia_share_common", "tp_video_search_tag", "");
    }

    public static void setSearchTSpeackTag(String tag) {
        SharePreUtil.saveStringData(AppContextHolder5.context(), "duia_share_common", "tp_video_search_tag", tag);
    }

    public static boolean getLearnGuideTag() {
        // Defaults to false until setLearnGuideTag(true) is saved.
        return SharePreUtil.getBooleanData(AppContextHolder5.context(), "duia_share_common", "ai_class_learn_guide_tag", false);
    }

    public static void setLearnGuideTag(boolean tag) {
        SharePreUtil.saveBooleanData(AppContextHolder5.context(), "duia_share_common", "ai_class_learn_guide_tag", tag);
    }

    /**
     * 保存置顶的班级id（以#@LG@#分隔）
     */
    public static void setClassesTopIds(List<Integer> ids) {
        // Starts empty, so an empty or rejected list still overwrites the old value with "", which
        // getClassesTopIds reads back as an empty list.
        String idStr = "";
        if (CommonUtils2.checkList(ids)) {
            StringBuffer sb = new StringBuffer();
            // Every id, including the last, is followed by the separator: [5, 9] becomes
            // "5#@LG@#9#@LG@#".
            for (int id : ids) {
                sb.append(id);
                sb.append("#@LG@#");
            }
            idStr = sb.toString();
        }
        SharePreUtil.saveStringData(AppContextHolder5.context(), "duia_share_common", "ai_class_classes_top_ids", idStr);
    }

    /**
     * 获取保存置顶的班级id（以#@LG@#分隔）
     */
    public static List<Integer> getClassesTopIds() {
        // Reads the string written by setClassesTopIds, or "" if nothing was saved.
        String idStr = SharePreUtil.getStringData(AppContextHolder5.context(), "duia_share_common", "ai_class_classes_top_ids", "");
        if (CommonUtils2.checkString(idStr)) {
            // String.split drops trailing empty strings, so the trailing separator adds no empty
            // piece: "5#@LG@#9#@LG@#" splits to ["5", "9"].
            String[] ids = idStr.split("#@LG@#");
            List<Integer> intIds = new ArrayList<>();
            for (String id : ids) {
                // Each piece must parse as an int. A non-numeric piece makes Integer.parseInt
                // throw NumberFormatException, which is not caught here.
                intIds.add(Integer.parseInt(id));
            }
            return intIds;
        }
        // A new list is built on every call, so changes a caller makes to the returned list do not
        // alter the stored string.
        return new ArrayList<>();
    }

    public static String getResumeProgress(Context mContext,String value) {
        // The caller supplies the default, which is returned when no progress was saved.
        return SharePreUtil.getStringData(mContext, "duia_share_common",  "banji_resume_progress", value);
    }

    public static void setResumeProgress(Context context,String progress) {
        SharePreUtil.saveStringData(context, "duia_share_common",  "banji_resume_progress", progress);
    }

    /**
     * 设置简历名字
     */
    public static void setResumeName(Context context, String resumeName) {
        SharePreUtil.saveStringData(context, "duia_share_common",  "banji_resume_name", resumeName);
    }

    public static String getResumeName(Context context, String name ) {
        // As with getResumeProgress, the caller's name argument is the value returned when no name
        // was saved.
        return SharePreUtil.getStringData(context, "duia_share_common",  "banji_resume_name", name);
    }

    public static boolean getIsOpen234GCache() {
        // Defaults to false, while the auto-cache flag below defaults to true.
        return SharePreUtil.getBooleanData(AppContextHolder5.context(), "duia_share_common", "login_IsOpen234GCache", false);
    }

    public static void setIsOpen234GCache(boolean isOpen) {
        SharePreUtil.saveBooleanData(AppContextHolder5.context(), "duia_share_common", "login_IsOpen234GCache", isOpen);
    }

    public static boolean getIsOpenAppAutoCache() {
        return SharePreUtil.getBooleanData(AppContextHolder5.context(), "duia_share_common", "login_IsOpenAppAutoCache", true);
    }

    public static void setIsOpenAppAutoCache(boolean isOpen) {
        SharePreUtil.saveBooleanData(AppContextHolder5.context(), "duia_share_common", "login_IsOpenAppAutoCache", isOpen);
    }

    public static boolean getResumeIsFirst(Context context, int recruitId) {
        // A per-recruit flag that reads true until setResumeIsFirst runs for that recruit.
        return SharePreUtil.getBooleanData(context, "duia_share_common",  "banji_resume_first_" + recruitId, true);
    }

    /*
     * 设置是否是第一次创建简历
     * */
    public static void setResumeIsFirst(Context context, int recruitId) {
        // Always stores false; nothing in this class stores true again for this key.
        SharePreUtil.saveBooleanData(context, "duia_share_common",  "banji_resume_first_" + recruitId, false);
    }

   public static String getXNTongjiSence(){
        // The scene, position and time getters each default to "" and are written by
        // setCurrentXNSence, setCurrentXNPos and setCurrentXNTime.
        return SharePreUtil.getStringData(AppContextHolder5.context(), "duia_share_common","app_xntongji_sence","");
   }

    public static String getXNTongjiPos(){
        return SharePreUtil.getStringData(AppContextHolder5.context(), "duia_share_common","app_xntongji_pos","");
    }

    public static void setCurrentXNSence(String xnTongjiSence){
        SharePreUtil.saveStringData(AppContextHolder5.context(), "duia_share_common",  "app_xntongji_sence",xnTongjiSence);
    }

    public static void setCurrentXNPos(String xnTongjiPos){
        SharePreUtil.saveStringData(AppContextHolder5.context(), "duia_share_common",  "app_xntongji_pos",xnTongjiPos);
    }


    public static  String getCurrentXNTime(){
        return SharePreUtil.getStringData(AppContextHolder5.context(), "duia_share_common","app_xntongji_time","");
    }

    public static void setCurrentXNTime(String time){
        SharePreUtil.saveStringData(AppContextHolder5.context(), "duia_share_common",  "app_xntongji_time",time);
    }

    //设置未已播放
    public static void setMarkDialog(int classId) {
         // Records true per class; getMarkDialog returns false for any class never marked.
         SharePreUtil.saveBooleanData(AppContextHolder5.context(), "duia_share_common", "banji_Living_mark_dialog_" + classId, true);
    }

    //已经播放
    public static boolean getMarkDialog(int classId) {
        return SharePreUtil.getBooleanData(AppContextHolder5.context(), "duia_share_common", "banji_Living_mark_dialog_" + classId, false);
    }

    //修改收件地址的时间
    public static void setClickSendAddressTime(long time, int classId) {
         // No separator sits between the class id and the rest of the key: class 7 gives
         // "banji_7click_send_address_time". The activity-time key of the same class differs only
         // in its tail.
         SharePreUtil.saveLongData(AppContextHolder5.context(), "duia_share_common", "banji_" + classId + "click_send_address_time", time);
    }

    public static long getClickSendAddressTime(int classId) {
        // Returns 0 when no time was saved for the class.
        return SharePreUtil.getLongData(AppContextHolder5.context(), "duia_share_common", "banji_" + classId + "click_send_address_time", 0);
    }

    //修改收件地址的时间(活动)
    public static void setClickActivityTime(long time, int classId) {
         SharePreUtil.saveLongData(AppContextHolder5.context(), "duia_share_common", "banji_" + classId + "click_activity_time", time);
    }

    public static long getClickActivityTime(int classId) {
        return SharePreUtil.getLongData(AppContextHolder5.context(), "duia_share_common", "banji_" + classId + "click_activity_time", 0);
    }

    //同步课程数据
    public static boolean getTextSyncState(Context context,String key, boolean defaultState) {
        // The caller's key is prefixed with "app_", so passing "x" reads "app_x". The caller also
        // chooses the default.
        return SharePreUtil.getBooleanData(context, "duia_share_common",  "app_"+key, defaultState);
    }
    public static void setTextSyncState(Context context,String key, boolean state) {
        SharePreUtil.saveBooleanData(context, "duia_share_common",  "app_"+key, state);
    }

    //同步课程数据
    public static boolean getKebiaoSyncState(Context context,boolean defaultState) {
        return SharePreUtil.getBooleanData(context, "duia_share_common",  "app_Kebiao_sync", defaultState);
    }
    public static void setKebiaoSyncState(Context context,boolean state) {
        SharePreUtil.saveBooleanData(context, "duia_share_common",  "app_Kebiao_sync", state);
    }

    //同步sku类型
    public static boolean getSkuSyncState(Context context,boolean defaultState) {
        // Reads from the store named "app_", not the common store used by the neighbouring sync
        // flags, so this value is kept separately from theirs.
        return SharePreUtil.getBooleanData(context, "app_",  "v555_app_sku_sync", defaultState);
    }
    public static void setSkuSyncState(Context context,boolean state) {
        SharePreUtil.saveBooleanData(context, "app_",  "v555_app_sku_sync", state);
    }

    public static boolean getSync435UserState(Context context,boolean defaultState) {
        return SharePreUtil.getBooleanData(context, "duia_share_common",  "app_435user_sync", defaultState);
    }
    public static void setSync435UserState(Context context,boolean state) {
        SharePreUtil.saveBooleanData(context, "duia_share_common",  "app_435user_sync", state);
    }

    public static void saveTKSyncSubjectSelect(Context context,boolean state) {
        // Writes to the "app_" store. getTKSyncSubjectSelect, further down, reads the same store
        // and key.
        SharePreUtil.saveBooleanData(context, "app_",  "app_tk_subject_sync", state);
    }


    //城市json版本号
    public static String getCityJsonVersion(Context context,String defaultState) {
        // Stored under "app_app_json"; the caller-given default is returned when nothing was
        // saved.
        return SharePreUtil.getStringData(context, "duia_share_common",  "app_app_json", defaultState);
    }
    public static void setCityJsonVersion(Context context,String state) {
        SharePreUtil.saveStringData(context, "duia_share_common",  "app_app_json", state);
    }

    //app版本号
    public static int getVersionCode(Context context) {
        // Returns 0 when no version code was saved.
        return SharePreUtil.getIntData(context, "duia_share_common",  "app_app_version_code", 0);
    }
    public static void setVersionCode(Context context,int versionCode) {
        SharePreUtil.saveIntData(context, "duia_share_common",  "app_app_version_code", versionCode);
    }

    public static String getMapJsonVersion(Context context,String defaultState) {
        return SharePreUtil.getStringData(context, "duia_share_common",  "app_app_map_json", defaultState);
    }
    public static void setMApJsonVersion(Context context,String state) {
        SharePreUtil.saveStringData(context, "duia_share_common",  "app_app_map_json", state);
    }

    //今日打卡记录
    public static String getPunchCardInfo() {
        // Returns the empty string until setPunchCardInfo has run.
        return SharePreUtil.getStringData(AppContextHolder5.context(), "duia_share_common", "app_punch_card", "");
    }
    public static void setPunchCardInfo(String state) {
        SharePreUtil.saveStringData(AppContextHolder5.context(), "duia_share_common", "app_punch_card", state);
    }

    //同步离线数据
    public static boolean getOfflineSyncState(Context context,boolean defaultState) {
        return SharePreUtil.getBooleanData(context, "duia_share_common",  "app_offline_sync", defaultState);
    }
    public static void setOfflineSyncState(Context context,boolean state) {
        SharePreUtil.saveBooleanData(context, "duia_share_common",  "app_offline_sync", state);
    }

    //同步视频数据
    public static boolean getVideoSyncState(Context context,boolean defaultState) {
        // Like the SKU flag, this uses the "app_" store instead of the common one.
        return SharePreUtil.getBooleanData(context, "app_",  "app_video_sync", defaultState);
    }
    public static void setVideoSyncState(Context context,boolean state) {
        SharePreUtil.saveBooleanData(context, "app_",  "app_video_sync", state);
    }

    //观看历史
    public static boolean getVideoHistorySyncState(Context context,boolean defaultState) {
        return SharePreUtil.getBooleanData(context, "duia_share_common",  "app_videohistory_sync", defaultState);
    }
    public static void setVideoHistorySyncState(Context context,boolean state) {
        SharePreUtil.saveBooleanData(context, "duia_share_common",  "app_videohistory_sync", state);
    }

    //同步点播数据
    public static boolean getVodSyncState(Context context,boolean defaultState) {
        return SharePreUtil.getBooleanData(context, "duia_share_common",  "app_vod_sync", defaultState);
    }
    public static void setVodSyncState(Context context,boolean state) {
        SharePreUtil.saveBooleanData(context, "duia_share_common",  "app_vod_sync", state);
    }

    public static boolean getUserSyncState(Context context,boolean defaultState) {
        return SharePreUtil.getBooleanData(context, "duia_share_common",  "app_user_sync", defaultState);
    }
    public static void setUserSyncState(Context context,boolean state) {
        SharePreUtil.saveBooleanData(context, "duia_share_common",  "app_user_sync", state);
    }

    public static boolean getFastRecruit24hIsShow(String phone) {
        // The phone string is part of the key, so each phone number keeps its own time. The time
        // falls back to 0 when nothing was saved.
        long lastClickTime = SharePreUtil.getLongData(AppContextHolder5.context(), "duia_share_common", "banji_fast_recruit_"+ phone, 0);
        // True only when DateTimeUtils.getMorningTime gives the same value for the current time
        // and for the time last stored by setFastRecruit24hIsShow.
        boolean isShow =
                DateTimeUtils.getMorningTime(SystemTimeHelper.currentTimeMillis()) == DateTimeUtils.getMorningTime(lastClickTime);

        return isShow;
    }
    public static void setFastRecruit24hIsShow(String phone) {
        // Stores SystemTimeHelper's current time, the same clock the two fast-recruit getters
        // compare against.
        SharePreUtil.saveLongData(AppContextHolder5.context(), "duia_share_common", "banji_fast_recruit_" + phone, SystemTimeHelper.currentTimeMillis());
    }
    public static boolean getFastRecruitMonthIsShow(String phone) {
        long lastClickTime = SharePreUtil.getLongData(AppContextHolder5.context(), "duia_share_common", "banji_fast_recruit_month_"+ phone, 0);
        // 30L * 24 * 3600 * 1000 is 2,592,000,000 ms, or 30 days. The L keeps the product in long
        // arithmetic, since as an int it would exceed Integer.MAX_VALUE (2,147,483,647). If
        // getMorningTime of the stored time is T, this becomes true once getMorningTime of now
        // reaches T + 2,592,000,000.
        boolean isShow =
                DateTimeUtils.getMorningTime(SystemTimeHelper.currentTimeMillis()) >=
                                                DateTimeUtils.getMorningTime(lastClickTime)+ 30L * 24 * 3600 * 1000;
        return isShow;
    }
    public static void setFastRecruitMonthIsShow(String phone) {
        SharePreUtil.saveLongData(AppContextHolder5.context(), "duia_share_common", "banji_fast_recruit_month_" + phone, SystemTimeHelper.currentTimeMillis());
    }

    public static boolean getResumeSentState() {
        // Uses the bare key "recruit_" and defaults to false.
        return SharePreUtil.getBooleanData(AppContextHolder5.context(), "duia_share_common", "recruit_", false);
    }

    public static void setResumeSentState(boolean state) {
        SharePreUtil.saveBooleanData(AppContextHolder5.context(), "duia_share_common", "recruit_", state);
    }

    public static boolean alReadyShowedPriacyAgreeUpate(long versionTime) {
        // Reads the effective date last recorded by setAlReadyShowedVersion, or 0 if none.
        long flag= SharePreUtil.getLongData(AppContextHolder5.context(), "duia_share_common", "login_effectiveDate", 0);
        // Needs a positive stored value at or after versionTime. A stored 1000 with versionTime
        // 900 gives true, a stored 1000 with versionTime 1200 gives false, and nothing stored (0)
        // always gives false.
        if(flag>0&&flag>=versionTime){
            return true;
        }else {
            return false;
        }
    }
    /**
     * 是否需要显示用户协议和隐私权政策更新提示
     */

    public static boolean ifshouldshowPriacyAgreeUpate() {
        try {
            // Reads the JSON saved by setPriacyAgreeUpate. An empty string makes Gson return null,
            // which leads to false below.
            String data=  getPriacyAgreeUpate();
            Gson gson = new Gson();
            UpdateAgreeEntity mPermissionEntity = gson.fromJson(data, new TypeToken<UpdateAgreeEntity>() {}.getType());
            // A missing entity, or an effective date of 0 or less, means there is no update to
            // show.
            if(mPermissionEntity!=null&&mPermissionEntity.getEffectiveDate()>0){
                // An effective date already recorded as shown suppresses the prompt.
                if (ClassTipStateHelper.alReadyShowedPriacyAgreeUpate(mPermissionEntity.getEffectiveDate())){
                    return false;
                }else {
                    // This uses System.currentTimeMillis, not SystemTimeHelper. The prompt is due
                    // only once the effective date has passed: with an effective date of 2000, now
                    // at 1500 gives false and now at 2500 gives true.
                    long nowtime=System.currentTimeMillis();
                    if(nowtime>=mPermissionEntity.getEffectiveDate()){
                        return true;
                    }else {
                        return false;
                    }
                }

            }else {
                return false;
            }
        } catch (Exception e) {
            // Any exception, including malformed JSON, yields false, so a failed check never shows
            // the prompt.
            return false;
        }

    }
    public static String  getPriacyAgreeUpate() {
        // Returns "" when no update entity was saved.
        String data= SharePreUtil.getStringData(AppContextHolder5.context(),"duia_share_common", "login_private_guide_update", "");
        return data;
    }
    public static void setPriacyAgreeUpate( String  agreeEntity) {
        SharePreUtil.saveStringData(AppContextHolder5.context(),"duia_share_common" ,"login_private_guide_update", agreeEntity);
    }
    public static boolean getPriacyGuideShow() {
        return SharePreUtil.getBooleanData(AppContextHolder5.context(), "duia_share_common", "app_private_guide_489", false);
    }

    public static void setPriacyGuideShow(boolean isShow) {
        // When isShow is true, the current time is also stored as the shown effective date.
        // alReadyShowedPriacyAgreeUpate then treats every update dated at or before that moment as
        // shown. Passing false writes only the flag and leaves the date as it was.
        SharePreUtil.saveBooleanData(AppContextHolder5.context(), "duia_share_common", "app_private_guide_489", isShow);
        if(isShow){
            //同时把当前时间记为已显示的版本时间
            setAlReadyShowedVersion(System.currentTimeMillis());
        }
    }

    /**
     * 保存已显示隐私权政策更新提示的时间
     *
     * @param versionTime
     */
    public static void setAlReadyShowedVersion(long versionTime) {

       // The stored time is replaced as given, with no comparison to the old value;
       // alReadyShowedPriacyAgreeUpate compares each later version against it.
       SharePreUtil.saveLongData(AppContextHolder5.context(), "duia_share_common", "login_effectiveDate", versionTime);


    }



    public static boolean getHomeGuideShow() {
        return SharePreUtil.getBooleanData(AppContextHolder5.context(), "duia_share_common", "app_Home_guide_489", false);
    }

    public static void setHomeGuideShow(boolean isShow) {
         SharePreUtil.saveBooleanData(AppContextHolder5.context(), "duia_share_common", "app_Home_guide_489", isShow);
    }

    /*保存周期化训练的点击时间*/
    public static void setPeriodizationTime(int classId) {
         // Stores the current System time per class; getPeriodizationTime returns 0 for classes
         // never stored.
         SharePreUtil.saveLongData(AppContextHolder5.context(), "duia_share_common", "banji_Periodization_" + classId, System.currentTimeMillis());
    }

    /*获取周期化训练的点击时间*/
    public static long getPeriodizationTime(int classId) {
        return SharePreUtil.getLongData(AppContextHolder5.context(), "duia_share_common", "banji_Periodization_" + classId, 0);
    }
    public static String getExemptToken(){
      // Returns "" when no token was saved.
      return SharePreUtil.getStringData(AppContextHolder5.context(), "duia_share_common", "login_ExemptToken","");
    }
    public static void setExemptToken(String ExemptToken){
        SharePreUtil.saveStringData(AppContextHolder5.context(),"duia_share_common", "login_ExemptToken", ExemptToken);
    }

    public static boolean getNoticeAble(){
        // Defaults to true until setNoticeAble(false) is saved.
        return SharePreUtil.getBooleanData(AppContextHolder5.context(), "duia_share_common", "app_notice_able_508", true);
    }
    public static void setNoticeAble(boolean noticeAble){
         SharePreUtil.saveBooleanData(AppContextHolder5.context(),"duia_share_common", "app_notice_able_508", noticeAble);
    }

    /**
     *   获取权限提示时间
     */
    public static long getPermissionTime(Context context) {
        // Reads from the "app_" store, and returns 0 if setPermissionTime has never run.
        long permissionTime = SharePreUtil.getLongData(context, "app_", "check_permission_time", 0);
        return permissionTime;
    }

    /**
     *  设置权限提示时间
     */
    public static void setPermissionTime(Context context) {
         // Stores DateTimeUtils.getTimesmorning() rather than the raw current time.
         // getTodayIntegralDakaState uses the same function for its day stamp.
         SharePreUtil.saveLongData(context, "app_", "check_permission_time", DateTimeUtils.getTimesmorning());
    }

    public static boolean getMeGuideShow() {
        return SharePreUtil.getBooleanData(AppContextHolder5.context(), "duia_share_common", "app_Me_guide_525", false);
    }

    public static void setMeGuideShow(boolean isShow) {
         SharePreUtil.saveBooleanData(AppContextHolder5.context(), "duia_share_common", "app_Me_guide_525", isShow);
    }

    //保存书籍下载状态
    public static void setDownTbookState(){
        // Only ever writes true to this key.
        SharePreUtil.saveBooleanData(AppContextHolder5.context(), "duia_share_common", "banji_down_book", true);
    }

    public static boolean getDownTbookState(){
        return SharePreUtil.getBooleanData(AppContextHolder5.context(), "duia_share_common", "banji_down_book", false);
    }


    /**
     * 推送接收开关
     */

    public static boolean getRecruitJpush() {
        // The recruit and integral push switches default to true, so both count as on until set to
        // false. The class report rank switch below defaults to false.
        return SharePreUtil.getBooleanData(AppContextHolder5.context(), "duia_share_common", "app_recruit_jpush", true);
    }

    public static void setRecruitJpush(boolean isJpush) {
         SharePreUtil.saveBooleanData(AppContextHolder5.context(), "duia_share_common", "app_recruit_jpush", isJpush);
    }

    public static boolean getIntegralJpush() {
        return SharePreUtil.getBooleanData(AppContextHolder5.context(), "duia_share_common", "app_integral_jpush", true);
    }

    public static void setIntegralJpush(boolean isJpush) {
         SharePreUtil.saveBooleanData(AppContextHolder5.context(), "duia_share_common", "app_integral_jpush", isJpush);
    }

    public static boolean getRecommondOpen() {
        return SharePreUtil.getBooleanData(AppContextHolder5.context(), "duia_share_common", "app_recommond_Open", true);
    }

    public static void setRecommondOpen(boolean isOpen) {
        SharePreUtil.saveBooleanData(AppContextHolder5.context(), "duia_share_common", "app_recommond_Open", isOpen);
    }
    // 发送验证码
    public static boolean getTwotSendCode() {
        // Defaults to false; the matching setter is setTwoSendCode.
        return SharePreUtil.getBooleanData(AppContextHolder5.context(), "duia_share_common", "login_firstSendCode", false);
    }

    public static void setTwoSendCode(boolean isJpush) {
         SharePreUtil.saveBooleanData(AppContextHolder5.context(), "duia_share_common", "login_firstSendCode", isJpush);
    }

    public static String getTongjiParams() {
        return SharePreUtil.getStringData(AppContextHolder5.context(), "duia_share_common", "login_TongjiParams", "");
    }

    public static void setTongjiParams(String isJpush) {
         SharePreUtil.saveStringData(AppContextHolder5.context(), "duia_share_common", "login_TongjiParams", isJpush);
    }

    public static String getWeiXin(){
        return SharePreUtil.getStringData(AppContextHolder5.context(), "duia_share_common", "login_weixin","");
    }
    public static void setWeiXin(String data){
         SharePreUtil.saveStringData(AppContextHolder5.context(), "duia_share_common", "login_weixin", data);
    }
    public static String getPhoneAccount(){
        // Returns null, not "", when no account was saved.
        return SharePreUtil.getStringData(AppContextHolder5.context(), "duia_share_common", "login_PhoneAccount",null);
    }

    public static String getUserInfoSid(){
        return SharePreUtil.getStringData(AppContextHolder5.context(), "duia_share_common", "login_UserInfoSid","");
    }
    public static void setUserInfoSid(String data){
         SharePreUtil.saveStringData(AppContextHolder5.context(), "duia_share_common", "login_UserInfoSid", data);
    }

    public static String getStorageLocation(){
        // Defaults to "PHONE_STORAGE" when no location was saved.
        return SharePreUtil.getStringData(AppContextHolder5.context(), "duia_share_common", "login_StorageLocation","PHONE_STORAGE");
    }
    public static void setStorageLocation(String data){
         SharePreUtil.saveStringData(AppContextHolder5.context(), "duia_share_common", "login_StorageLocation", data);
    }

    public static String getLoginPhone(){
        return SharePreUtil.getStringData(AppContextHolder5.context(), "duia_share_common", "login_LoginPhone",null);
    }
    public static String getPWAccount(){
        return SharePreUtil.getStringData(AppContextHolder5.context(), "duia_share_common", "login_PWAccount",null);
    }

    public static boolean getClassReportRankJpush() {
        return SharePreUtil.getBooleanData(AppContextHolder5.context(), "duia_share_common", "app_classReportRank_jpush", false);
    }

    public static void setClassReportRankJpush(boolean isJpush) {
         SharePreUtil.saveBooleanData(AppContextHolder5.context(), "duia_share_common", "app_classReportRank_jpush", isJpush);
    }

    public static int getClassChangeStatus(int classId) {
        // The class id sits between "banji_class_" and "_ChangeStatus": class 12 gives
        // "banji_class_12_ChangeStatus". An unsaved class reads 0.
        return SharePreUtil.getIntData(AppContextHolder5.context(), "duia_share_common", "banji_class_" + classId + "_ChangeStatus", 0);
    }

    public static void setClassChangeStatus(int classId,int value) {
         SharePreUtil.saveIntData(AppContextHolder5.context(), "duia_share_common", "banji_class_" + classId + "_ChangeStatus",value);
    }
    public static int getClassRebuildStatus(int classId) {
        // Each class has two separate rebuild keys, this one and the "_ByClassId" one below. Each
        // is read and written only by its own pair of methods.
        return SharePreUtil.getIntData(AppContextHolder5.context(), "duia_share_common", "banji_class_" + classId + "_RebuildStatus", 0);
    }
    public static int getClassRebuildStatusByClassId(int classId) {
        return SharePreUtil.getIntData(AppContextHolder5.context(), "duia_share_common", "banji_class_" + classId + "_RebuildStatus_ByClassId", 0);
    }

    public static void setClassRebuildStatusByClassId(int classId,int status) {
         SharePreUtil.saveIntData(AppContextHolder5.context(), "duia_share_common", "banji_class_" + classId + "_RebuildStatus_ByClassId", status);
    }
  public static void setClassRebuildStatus(int classId,int value) {
         SharePreUtil.saveIntData(AppContextHolder5.context(), "duia_share_common", "banji_class_" + classId + "_RebuildStatus",  value);
    }

    public static int getClassDropOutStatus(int classId) {
        // Returns 0 for classes with no saved drop-out status.
        return SharePreUtil.getIntData(AppContextHolder5.context(), "duia_share_common", "banji_class_" + classId + "_DropOutStatus", 0);
    }

    public static void setClassDropOutStatus(int classId,int value) {
         SharePreUtil.saveIntData(AppContextHolder5.context(), "duia_share_common", "banji_class_" + classId + "_DropOutStatus",  value);
    }

    public static int getId(){
        // Returns -1 when no id was saved.
        return SharePreUtil.getIntData(AppContextHolder5.context(), "duia_share_common", "login_id", -1);
    }

    public static void setId(int value) {
         SharePreUtil.saveIntData(AppContextHolder5.context(), "duia_share_common", "login_id",  value);
    }


    /**
     * mock考试 提示的状态
     */
    public static void setMockTipId(String   state) {
        // Stored as one string whose format the caller decides; getMockTipId returns "" until it
        // is set.
        SharePreUtil.saveStringData(AppContextHolder5.context(), "duia_share_common", "app_mock_tip_ids", state);
    }
    public static String  getMockTipId() {
        return SharePreUtil.getStringData(AppContextHolder5.context(), "duia_share_common", "app_mock_tip_ids", "");
    }

    public static boolean getShowIntegralGift() {
        return SharePreUtil.getBooleanData(AppContextHolder5.context(), "duia_share_common", "integral_ShowIntegralGift", false);
    }

    public static void setShowIntegralGift(boolean isIntegralGift) {
         SharePreUtil.saveBooleanData(AppContextHolder5.context(), "duia_share_common", "integral_ShowIntegralGift", isIntegralGift);
    }

    public static String getIntegralVipCommd(int jobId){
        // The job id is placed between "integral_" and "vipcomm": job 3 gives "integral_3vipcomm".
        return SharePreUtil.getStringData(AppContextHolder5.context(), "duia_share_common", "integral_" + jobId + "vipcomm","");
    }
    public static void setIntegralVipCommd(int jobId,String vipComment){
         SharePreUtil.saveStringData(AppContextHolder5.context(), "duia_share_common", "integral_" + jobId + "vipcomm", vipComment);
    }

    //获取用户对应的缓存json数据
    public static String getAppJsonData(long userId) {
        // Uses a per-user key in the "app_" store, and returns null when nothing was saved for
        // that user.
        return SharePreUtil.getStringData(AppContextHolder5.context(), "app_", "new_zx_dialog_" + userId, null);
    }

    public static void setAppJsonData(long userId, String json) {
         SharePreUtil.saveStringData(AppContextHolder5.context(), "app_", "new_zx_dialog_" + userId, json);
    }


    //课程开通提示 start
    public static void setIsOpenCourseBegin(boolean isOpenCourseBegin) {
         SharePreUtil.saveBooleanData(AppContextHolder5.context(), "duia_share_common", "login_isOpenCourseBegin", isOpenCourseBegin);
    }

    public static boolean getIsOpenCourseBegin() {
        // Defaults to true until setIsOpenCourseBegin(false) is stored.
        return SharePreUtil.getBooleanData(AppContextHolder5.context(), "duia_share_common", "login_isOpenCourseBegin", true);
    }
    //课程开通提示 end

    /**
     * lottie资源是否已经拷贝
     */
    public static boolean getLottieResCopy(){
        // Defaults to false until setLottieResCopy(true) is stored.
        return SharePreUtil.getBooleanData(AppContextHolder5.context(), "duia_share_common", "app_lottie_res_copy", false);
    }
    public static void setLottieResCopy(boolean state){
         SharePreUtil.saveBooleanData(AppContextHolder5.context(), "duia_share_common", "app_lottie_res_copy", state);
    }

    /**
     * app 班级tab 状态
     */
    public static boolean getClassTipState(Context context,boolean defaultState) {
        // The caller supplies the default returned when the flag was never saved.
        return SharePreUtil.getBooleanData(context, "duia_share_common",  "app_class_tip", defaultState);
    }
    public static void setClassTipState(Context context,boolean state) {
        SharePreUtil.saveBooleanData(context, "duia_share_common",  "app_class_tip", state);
    }

    /**
     * app 班级tab 获取存储的tip数据
     */

    public static String getClassTabTipData(Context context) {
       String data="";
        // The key includes UserInfoHelper.getUserId(), so each user has their own tip data. With
        // an id of 0 or less, nothing is read and "" is returned.
        if(UserInfoHelper.getUserId()>0){
             data=SharePreUtil.getStringData(context, "app_",  "class_tab_tip_"+ UserInfoHelper.getUserId(), "");
       }else {
         data="";
        }
        return data;
    }
    public static void setClassTabTipData(Context context,String tipDataJson) {
        // With no positive user id the write is skipped, so data is never stored under an id of 0
        // or less.
        if(UserInfoHelper.getUserId()>0){
            SharePreUtil.saveStringData(context, "app_",  "class_tab_tip_"+ UserInfoHelper.getUserId(), tipDataJson);
        }
    }

    public static int getJobId(Context context,int defaultVaule) {
        // The caller supplies the default job id.
        return SharePreUtil.getIntData(context, "duia_share_common",  "app_job_id", defaultVaule);
    }
    public static void setJobId(Context context,int state) {
        SharePreUtil.saveIntData(context, "duia_share_common",  "app_job_id", state);
    }

    public static boolean getMeOrderRedNeedShow(Context mContxt) {
        // Uses the "app_" store and defaults to false. setMeOrderRedNeedShow and
        // setMeHHRRedNeedShow, further down, write the same keys.
        return SharePreUtil.getBooleanData(mContxt, "app_","me_order_red_show", false);
    }

    public static boolean getMeHHRRedNeedShow(Context mContxt) {
        return SharePreUtil.getBooleanData(mContxt, "app_","me_hhr_red_show", false);
    }
    /**
     * 我的tab显示
     */

    public static boolean getMeTabShow() {
        // Defaults to false until setMeTabShow(true) is saved.
        return SharePreUtil.getBooleanData(AppContextHolder5.context(), "duia_share_common", "app_Me_tab_show", false);
    }

    public static void setMeTabShow(boolean isShow) {
        SharePreUtil.saveBooleanData(AppContextHolder5.context(), "duia_share_common", "app_Me_tab_show", isShow);
    }
    public static void setRecruitADCloseTime(Context context,long closeTime) {
        // Stores the time the caller gives; getRecruitADCloseTime returns 0 if none was saved.
        SharePreUtil.saveLongData(context, "duia_share_common",  "app_recruit_close_time", closeTime);
    }
    public static long getRecruitADCloseTime(Context context) {
        return   SharePreUtil.getLongData(context, "duia_share_common",  "app_recruit_close_time", 0);
    }

    /**
     *  设置我的页红点是否显示
     */
    public static void setMeOrderRedNeedShow(Context context,boolean isShow) {
        SharePreUtil.saveBooleanData(context, "app_", "me_order_red_show",isShow);
    }
    public static void setMeHHRRedNeedShow(Context context,boolean isShow) {
        SharePreUtil.saveBooleanData(context, "app_", "me_hhr_red_show", isShow);
    }

    public static long getPastTodayTime() {
        // Uses the "app_" store and defaults to 0.
        return SharePreUtil.getLongData(AppContextHolder5.context(),  "app_","past_today_net",0L);
    }
    public static void setPastTodayTime(long time) {
        SharePreUtil.saveLongData(AppContextHolder5.context(),  "app_","past_today_net",time);
    }


    public static long getPastClassesTime() {
        // Uses the "banji_" store, not the "app_" store that getPastTodayTime uses.
        return SharePreUtil.getLongData(AppContextHolder5.context(),  "banji_","past_classes_net",0L);
    }
    public static void setPastClassesTime(long time) {
        SharePreUtil.saveLongData(AppContextHolder5.context(),  "banji_","past_classes_net",time);
    }

    public static boolean getTKSyncSubjectSelect(Context context,boolean defaultState) {
        // Reads the flag written by saveTKSyncSubjectSelect.
        return SharePreUtil.getBooleanData(context, "app_",  "app_tk_subject_sync", defaultState);
    }

    public static boolean getTodayIntegralDakaState(Context context) {
        // Today's value of DateTimeUtils.getTimesmorning(), the same function
        // setTodayIntegralDakaState stores as the stamp.
        long today=DateTimeUtils.getTimesmorning();
        long daka_time=SharePreUtil.getLongData(context, "app_", "integral_daka_state_time",0);
        // The stored flag counts only if it was saved with today's stamp. A stamp from another
        // day, or none (0), gives false whatever the flag holds.
        if(daka_time==today){
            return SharePreUtil.getBooleanData(context, "app_", "integral_daka_state", false);
        }else {
            return false;
        }
    }

    public static void resetTodayIntegralDakaState(Context context,boolean isShow) {
        DateTimeUtils.getTimesmorning();
        // Writes a stamp of 0, so getTodayIntegralDakaState compares today's stamp with 0 and
        // returns false for any nonzero stamp, regardless of isShow.
        SharePreUtil.saveLongData(context, "app_","integral_daka_state_time",0L);
        SharePreUtil.saveBooleanData(context, "app_", "integral_daka_state", isShow);
    }

    public static void setTodayIntegralDakaState(Context context,boolean isShow) {
        // The stamp is written first and then the flag; getTodayIntegralDakaState needs both to
        // return the flag today.
        SharePreUtil.saveLongData(context, "app_","integral_daka_state_time", DateTimeUtils.getTimesmorning());
        SharePreUtil.saveBooleanData(context, "app_", "integral_daka_state", isShow);
    }

    public static  boolean isShowPrompt(Context context,int classId) {
        // Defaults to true per class until setPromptTag stores false for it.
        return SharePreUtil.getBooleanData(context, "duia_share_common", "banji_prompt_" + classId, true);
    }
    public static  void setPromptTag(Context context,int classId) {
         SharePreUtil.saveBooleanData(context, "duia_share_common", "banji_prompt_" + classId, false);
    }


    public static boolean getClassSynchTag(Context context, int classId) {

        // The class id is appended with no separator: class 12 gives "banji_class_synch_resume12".
        // The default is false until setClassSynchTag runs.
        return SharePreUtil.getBooleanData(context, "duia_share_common", "banji_class_synch_resume" +classId, false);
    }

    public static void  setClassSynchTag(Context context, int classId) {
        SharePreUtil.saveBooleanData(context, "duia_share_common", "banji_class_synch_resume" +classId, true);
    }

    public static boolean getCreateResumeIsFirst(Context context,int classId){
        // Defaults to true per class until setCreateResumeIsFirst stores false.
        return SharePreUtil.getBooleanData(context,"duia_share_common","banji_is_first_to_create_resume"+classId,true);
    }
    public static void setCreateResumeIsFirst(Context context,int classId){
         SharePreUtil.saveBooleanData(context,"duia_share_common","banji_is_first_to_create_resume"+classId,false);
    }


    public static boolean getResumeDialogIsShow(String resumeCode) {
        // The resume code is appended directly: code "A1" gives "banji_resumeA1". The default is
        // false.
        return SharePreUtil.getBooleanData(AppContextHolder5.context(), "duia_share_common", "banji_resume" + resumeCode, false);
    }

    public static void setResumeDialogIsShow(String resumeCode, boolean b) {
        SharePreUtil.saveBooleanData(AppContextHolder5.context(), "duia_share_common", "banji_resume" + resumeCode, b);
    }

    public static long getResumeDialogTime(String resumeCode) {
        // The default -1 marks "no time saved", which stays distinct from any stored time of 0.
        return SharePreUtil.getLongData(AppContextHolder5.context(), "duia_share_common", "banji_resume_time" + resumeCode, -1);
    }

    public static void setResumeDialogTime(String resumeCode, long currentTimeMillis) {
        SharePreUtil.saveLongData(AppContextHolder5.context(), "duia_share_common", "banji_resume_time" + resumeCode, currentTimeMillis);
    }


}
