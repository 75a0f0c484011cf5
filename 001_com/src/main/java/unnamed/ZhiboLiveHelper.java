/*
 * Picks, sorts and subscribes to open live sessions, which carry an integer state: 1 for live now,
 * 0 for not yet started and 2 for ended. The list helpers scan in list order and return the first
 * match. sortAll groups sessions by state, then orders each group by a start instant rebuilt from
 * the date and time fields. The fetch methods query today's sessions, choose one by priority and
 * fall back to a recent-sessions query, reporting a choice code through LivePlayCallback.
 * Subscription toggles go to the server, and their outcome is mirrored into shared preferences
 * under a key built from the sku id and the live id.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.openlive.bean.OpenLive;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZhiboLiveHelper {
    private static final String ZHIBO_SUBSCRIBE_CANCELABLE_KEY = "ZHIBO_SUBSCRIBE_CANCELABLE_KEY";
    private static final String ZHIBO_SUBSCRIBE_EVENT_ENABLE_KEY = "ZHIBO_SUBSCRIBE_EVENT_ENABLE_KEY";
    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own formatter, created lazily
     * by the getters below.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormatCache = new ThreadLocal<>();
    private static final ThreadLocal<SimpleDateFormat> timeFormatCache = new ThreadLocal<>();

    /**
     * Returns the first session with state 1 in list order, or null when none matches.
     */
    public static OpenLive getNowLiving(List<OpenLive> datas) {
        for (OpenLive l : datas) {
            if (l.getStates() == 1) {
                return l;
            }
        }
        return null;
    }

    /**
     * An ended session (state 2) qualifies only if it has the playback reference its operator
     * uses. Operator 1 needs a non-empty CC playback id and operator 2 a non-empty record room id.
     * Any other operator value is skipped.
     */
    public static OpenLive getRecentLive(List<OpenLive> datas) {
        for (OpenLive l : datas) {
            if (l.getStates() == 2) {
                if (l.getOperatorCompany() == 1) {
                    if (!TextUtils.isEmpty(l.getCcPlaybackId())) {
                        return l;
                    }
                } else if (l.getOperatorCompany() == 2) {
                    if (!TextUtils.isEmpty(l.getRecordRoomId())) {
                        return l;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the first session with state 0, or null when none matches.
     */
    public static OpenLive getUnSubLive(List<OpenLive> datas) {
        for (OpenLive l : datas) {
            if (l.getStates() == 0) {
                return l;
            }
        }
        return null;

    }
    /**
     * Builds a new list with state-1 sessions first, then state 0, then state 2. Sessions with any
     * other state are dropped. Null or empty input is returned as is. For example, states
     * [2,1,0,2] become [1,0,2,2], with the two ended sessions oldest first because other groups
     * exist.
     */
    public static List<OpenLive> sortAll(List<OpenLive> datas){
        if (datas==null||datas.size()==0){
            return datas;
        }
        List<OpenLive> nowLiving=new ArrayList<>();
        List<OpenLive> playedLive=new ArrayList<>();
        List<OpenLive> playingLive=new ArrayList<>();
        // The loop walks backwards, so each group starts in reverse input order. Collections.sort
        // is stable, so sessions with equal start times stay in that reversed order.
        for (int i=datas.size()-1;i>=0;i--){
            OpenLive l = datas.get(i);
            if (l.getStates() == 1) {
                nowLiving.add(l);
            }else if (l.getStates()==2){
                playedLive.add(l);
            }else if (l.getStates()==0){
                playingLive.add(l);
            }
        }
        // The result is a fresh list, so the caller's list is left unchanged.
        datas=new ArrayList<>();
        // ended lives are shown newest first only when nothing is live or upcoming
        boolean isMoreL=true;
        if (nowLiving.size()!=0){
            isMoreL=false;
            sortByTime(nowLiving);
            datas.addAll(nowLiving);
        }
        if (playingLive.size()!=0){
            isMoreL=false;
            sortByTime(playingLive);
            datas.addAll(playingLive);
        }
        if (playedLive.size()!=0){
            if (isMoreL){
                // Only ended sessions are present here, so they are ordered newest first.
                sortByTimeReverse(playedLive);
            }else {
                sortByTime(playedLive);
            }
            datas.addAll(playedLive);
        }
        return datas;
    }

    /**
     * Sorts in place by ascending start instant. A null or empty list is ignored.
     */
    public static void sortByTime(List<OpenLive> liveList) {
        if (liveList == null || liveList.size() == 0) {
            return;
        }
        Collections.sort(liveList, new Comparator<OpenLive>() {
            @Override
            public int compare(OpenLive l, OpenLive r) {
                long left = convertVideoListTime(l);
                long right = convertVideoListTime(r);
                // Explicit three-way comparison of the longs, so no subtraction is done that could
                // overflow an int.
                if (left < right) {
                    return -1;
                } else if (left == right) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
    }
    /**
     * Same as sortByTime but descending, so the latest start comes first.
     */
    public static void sortByTimeReverse(List<OpenLive> liveList) {
        if (liveList == null || liveList.size() == 0) {
            return;
        }
        Collections.sort(liveList, new Comparator<OpenLive>() {
            @Override
            public int compare(OpenLive l, OpenLive r) {
                long left = convertVideoListTime(l);
                long right = convertVideoListTime(r);
                if (left < right) {
                    return 1;
                } else if (left == right) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
    }

    /**
     * Formats the start-date millis as "yyyy-MM-dd", appends a space and the startTime string,
     * then parses the result with "yyyy-MM-dd HH:mm". startTime must therefore look like "19:30"
     * for the parse to line up.
     */
    private static long convertVideoListTime(OpenLive lives) {
        String date = com.blankj.utilcode.util.TimeUtils.millis2String(lives.getStartDate(), getDateFormat());
        date += " ";
        String time = date + lives.getStartTime();
        return com.blankj.utilcode.util.TimeUtils.string2Millis(time, getTimeFormat());
    }
    private static SimpleDateFormat getTimeFormat() {
        ThreadLocal<SimpleDateFormat> cache = timeFormatCache;
        SimpleDateFormat tf = cache.get();
        if (tf == null) {
            // Uses the device default locale and time zone, so the rebuilt instant depends on
            // them.
            tf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            cache.set(tf);
        }
        return tf;
    }

    private static SimpleDateFormat getDateFormat() {
        ThreadLocal<SimpleDateFormat> cache = dateFormatCache;
        SimpleDateFormat df = cache.get();
        if (df == null) {
            df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            cache.set(df);
        }
        return df;
    }

    public static String getApiEnv() {
        // Two specific environment codes map to "test" and "rdtest". Every other value, including
        // an unset one, yields "release".
        if (ConfigFacade.getEnvironment()== 127474) {
            return "test";
        } else if (ConfigFacade.getEnvironment()== 193010) {
            return "rdtest";
        }
        return "release";
    }

    public static Context getContext() {
        return AppContextHolder5.context();
    }

    public static boolean isNeedConsult() {
        return SharedPreferenceHelper.getBooleanData("zhibo_need_consult", false);
    }
    public static void setNeedConsult(boolean isNeedConsult) {
         SharedPreferenceHelper.saveBooleanData("zhibo_need_consult", isNeedConsult);
    }
    /**
     * Writes position and order as two separate preference entries. Their readers default to 2 and
     * 1 when nothing is saved.
     */
    public static void setADLocation(int position,int order){
        SharedPreferenceHelper.saveIntData("zhibo_ad_position",position);
        SharedPreferenceHelper.saveIntData("zhibo_ad_order",order);
    }

    public static int getADPosition(){
        return SharedPreferenceHelper.getIntData("zhibo_ad_position",2);
    }

    public static int getADOrder(){
        return SharedPreferenceHelper.getIntData("zhibo_ad_order",1);
    }

    /**
     * Defaults to true, so cancelling a subscription is allowed unless it has been turned off
     * explicitly.
     */
    public static boolean getSubscribeCancelable() {
        return SharedPreferenceHelper.getBooleanData(getContext(), ZHIBO_SUBSCRIBE_CANCELABLE_KEY, true);
    }

    public static void setSubscribeCancelable(boolean subscribeCancelable) {
        SharedPreferenceHelper.saveBooleanData(getContext(), ZHIBO_SUBSCRIBE_CANCELABLE_KEY, subscribeCancelable);
    }

    public static int getSkuId() {
        // The member sku id is cast to int. It forms the prefix of the per-live subscription keys.
        return (int) MemberInfoFacade.getSkuId(AppContextHolder5.context());
    }

    public static boolean getSubscribeEventEnable() {
        // Defaults to false when nothing is stored.
        return SharedPreferenceHelper.getBooleanData(getContext(), ZHIBO_SUBSCRIBE_EVENT_ENABLE_KEY, false);
    }

    public static void setSubscribeEventEnable(boolean subscribeEventEnable) {
        SharedPreferenceHelper.saveBooleanData(getContext(), ZHIBO_SUBSCRIBE_EVENT_ENABLE_KEY, subscribeEventEnable);
    }

    /**
     * A null or empty id returns false without touching preferences. Otherwise it reads the same
     * sku-and-id key that subscribeLiving writes.
     */
    public static boolean isSubscribe(String id) {
        if(TextUtils.isEmpty(id)) {
           return false;
        }
        return SharedPreferenceHelper.getBooleanData(getSkuId()+"_"+id+"_IS_SUBSCRIBE", false);
    }
    /**
     * @see SubscribeCallback#onResult(int)
     * @see SubscribeCallback#onFail()
     */
    public static void subscribeLiving(final OpenLive live, final SubscribeCallback callback) {
        // Already subscribed but cancelling is disabled: result code 4 is reported and no request
        // is sent.
        if(live.isSubscribe() && !getSubscribeCancelable()) {
            callback.onResult(4);
            return;
        }
        // Sends state 1 to cancel an existing subscription and 0 to subscribe. The inner callback
        // receives the server's subscriber count.
        requestSubscribe(live, live.isSubscribe() ? 1 : 0, new SubscribeCallback() {
            @Override
            public void onResult(int subscribeNum) {
                // Only after the server succeeds does the local flag flip. Then state, count and
                // the persisted flag are updated, and the caller gets 3 for now subscribed or 2
                // for now unsubscribed.
                live.setSubscribe(!live.isSubscribe());
                live.setState(live.isSubscribe() ? 1 : 0);
                live.setSubscribeNum(subscribeNum);
                SharedPreferenceHelper.saveBooleanData(getSkuId()+"_"+live.getId()+"_IS_SUBSCRIBE", live.isSubscribe());
                callback.onResult(live.isSubscribe() ? 3 : 2);
            }

            @Override
            public void onFail() {
                callback.onFail();
            }
        });
    }

    /**
     *
     * @param live  直播对象
     * @param state 0 订阅，1 取消订阅
     */
    public static void requestSubscribe(OpenLive live, int state, final SubscribeCallback callback) {
         // The request is asynchronous. Exactly one of onResult or onFail reaches the callback per
         // call.
         Call<BaseModel<Integer>> call = LiveHttpProvider.getDuiaHttp(getContext()).subscribeLiving(live.getId(), state,UserInfoHelper.getUserId());
         call.enqueue(new Callback<BaseModel<Integer>>() {
              @Override
              public void onResponse(Call<BaseModel<Integer>> call, Response<BaseModel<Integer>>  response) {
                  // A missing body or a null result value counts as failure, the same as a network
                  // error.
                  if(null == response.body() || null == response.body().getResInfo()) {
                      callback.onFail();
                      return ;
                  }
                  callback.onResult(response.body().getResInfo());
              }

              @Override
              public void onFailure(Call<BaseModel<Integer>> call, Throwable t) {
                  callback.onFail();
              }
         });
    }


    public interface SubscribeCallback {
        /**
         * Receives the subscriber count from requestSubscribe. Through subscribeLiving, the caller
         * instead receives the codes 2, 3 or 4.
         */
        void onResult(int subscribeNum);
        void onFail();
    }
    /**
     * Callback used for {@link #getZhiBo(OpenLive, int)}
     *
     */
    public interface LivePlayCallback {

        /**
         * The state codes are 1 for not started, 2 for live now, 3 for ended with playback, 4 for
         * the first recent session and 5 for nothing found or failure. In the last case live is
         * null.
         */
        void getZhiBo(OpenLive live, int state);
    }
    /**
     * Final fallback of the fetch chain. It reports the first returned session with code 4, and an
     * empty result or a failure with code 5.
     */
    public static void getRecentLive(final Context context, final LivePlayCallback callback, LifecycleTransformer<BaseModel<List<OpenLive>>> transformer) {
        OpenLiveApi.findRecentLiving(context, transformer, new OpenLiveListCallback<List<OpenLive>>() {
            @Override
            public void onFailed(int errCode, String excdMsg, List<OpenLive> models) {
                super.onFailed(errCode, excdMsg, models);
                callback.getZhiBo(null, 5);
            }

            @Override
            public void onSuccess(List<OpenLive> datas) {
                if (datas != null && datas.size() > 0) {
                    callback.getZhiBo(datas.get(0), 4);
                } else {
                    callback.getZhiBo(null, 5);
                }
            }
        });
    }


    /**
     * Prefers a live-now session (code 2), then a not-yet-started one (code 1). Otherwise, and
     * also on failure, it defers to the recent-sessions query.
     */
    public static void getCetOffLastLive(final Context context, final ZhiboLiveHelper.LivePlayCallback callback, LifecycleTransformer<BaseModel<List<OpenLive>>> transformer) {
        OpenLiveApi.findTodayLiving(context, transformer, new OpenLiveListCallback<List<OpenLive>>() {
            @Override
            public void onSuccess(List<OpenLive> datas) {
                if (datas != null && datas.size() > 0) {
                    OpenLive nowLive = getNowLiving(datas);
                    OpenLive unSubLive = getUnSubLive(datas);
                    if (nowLive != null) {
                        callback.getZhiBo(nowLive, 2);
                        return;
                    }
                    if (unSubLive != null) {
                        callback.getZhiBo(unSubLive, 1);
                        return;
                    }
                }
                getRecentLive(context, callback, transformer);
            }

            @Override
            public void onFailed(int errCode, String excdMsg, List<OpenLive> models) {
                super.onFailed(errCode, excdMsg, models);
                getRecentLive(context, callback, transformer);
            }
        });
    }

    /**
     * Like getCetOffLastLive, but an ended session with playback is tried third, reported with
     * code 3, before falling back to the recent-sessions query.
     */
    public static void getOffLastLive(final Context context, final ZhiboLiveHelper.LivePlayCallback callback, LifecycleTransformer<BaseModel<List<OpenLive>>> transformer) {
        OpenLiveApi.findTodayLiving(context, transformer, new OpenLiveListCallback<List<OpenLive>>() {
            @Override
            public void onSuccess(List<OpenLive> datas) {
                if (datas != null && datas.size() > 0) {
                    OpenLive nowLive = getNowLiving(datas);
                    OpenLive unSubLive = getUnSubLive(datas);
                    OpenLive part3LastLive = getRecentLive(datas);
                    // All three candidates are computed up front, but this order fixes the
                    // priority.
                    if (nowLive != null) {
                        callback.getZhiBo(nowLive, 2);
                        return;
                    }
                    if (unSubLive != null) {
                        callback.getZhiBo(unSubLive, 1);
                        return;
                    }
                    if (part3LastLive != null) {
                        callback.getZhiBo(part3LastLive, 3);
                        return;
                    }
                }
                getRecentLive(context, callback, transformer);
            }

            @Override
            public void onFailed(int errCode, String excdMsg, List<OpenLive> models) {
                super.onFailed(errCode, excdMsg, models);
                getRecentLive(context, callback, transformer);
            }
        });
    }
}
