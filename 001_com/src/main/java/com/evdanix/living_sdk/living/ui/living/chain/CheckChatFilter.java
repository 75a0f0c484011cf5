/*
 * Prepares chat settings for a player session as one link of a filter chain. For an
 * InitPlayStartParam request it fetches the sensitive-word list when DataCache holds none. It
 * rebuilds the static ConstantsUtils.isAllowMap from the "LocalIsAllowMap" preferences when that
 * map is empty, records today's flag for the session and prunes entries from other days.
 * handleData must run before prepareData, because prepareData reads the month, day and non-null
 * map that handleData sets.
 */
package com.evdanix.living_sdk.living.ui.living.chain;

import android.content.Context;
import android.content.SharedPreferences;

import com.cache.util.disk.store.DataCache;
import com.evdanix.living_sdk.living.api.ServerApi;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.living_sdk.living.http.ApiCallBack;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaLivingInterface;
import com.evdanix.living_sdk.living.util.SPUtils;
import com.gensee.view.ConstantsUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckChatFilter implements DuiaLivingInterface.FunctionFilter {

    private Context context;

    public CheckChatFilter(Context context) {
        this.context = context;
        mCache = DataCache.getInstance(context);
    }

    @Override
    public void doFilter(PlayerRequest request, PlayerResponse response, KitFilterChain chain) {

        if (request instanceof InitPlayStartParam) {

            // The word list is fetched asynchronously, so handleData and prepareData below run
            // without waiting for it.
            if (mCache.get("sensitiveString") == null) {
                intentNet(((InitPlayStartParam) request).getLivingAction());
            }
            handleData();
            prepareData(((InitPlayStartParam) request).getUrlAddress(), ((InitPlayStartParam) request).getStartTime());

        }

        // Reached for every request type, so this filter never stops the chain.
        chain.doFilter(request, response, chain);
    }


    private int month;
    private int day;
    private final int CASTING = 0;//录播
    private final int LIVING = 1;//直播
    DataCache mCache;


    private void intentNet(String livingAction) {

        // Only "living_class" selects LIVING (1); any other value, null included, selects CASTING
        // (0).
        if ("living_class".equals(livingAction)) {
            getChatKeyWord(LIVING);//直播
        } else {
            getChatKeyWord(CASTING);//录播
        }
    }

    /*
    * 敏感词汇接口
    */
    private void getChatKeyWord(int type) {

        new ServerApi().getChatKeyWord(type, new ApiCallBack<BaseModel<List<String>>>(context) {
            @Override
            public void onSuccess(BaseModel<List<String>> modle) {
                String resInfo = modle.getResInfo() == null ? null : modle.getResInfo().toString();
                // Only a non-null result is cached, so after an error or failure the next
                // InitPlayStartParam request asks the server again.
                if (resInfo != null) {
                    mCache.put("sensitiveString", resInfo, 300);
                }
            }

            @Override
            public void onException(BaseModel modle) {

            }

            @Override
            public void onFailure() {

            }
        });
    }


    private void handleData() {

        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so March gives 2 and month becomes 3.
        month = cal.get(Calendar.MONTH) + 1;
        day = cal.get(Calendar.DAY_OF_MONTH);

        // An in-memory map that already has entries wins, and preferences are read only to rebuild
        // an empty or missing map. The cast holds because prepareData writes only booleans to this
        // file.
        if (ConstantsUtils.isAllowMap == null || ConstantsUtils.isAllowMap.size() == 0) {
            ConstantsUtils.isAllowMap = new HashMap<String, Boolean>();
            Map<String, ?> spMap = context.getSharedPreferences("LocalIsAllowMap", context.MODE_PRIVATE).getAll();

            if (spMap != null && spMap.size() > 0) {
                for (Map.Entry<String, ?> entry : spMap.entrySet()) {
                    ConstantsUtils.isAllowMap.put(entry.getKey(), (Boolean) entry.getValue());
                }
            }

        }
    }


    private void prepareData(String urlAddress, String startTime) {

        SharedPreferences mPerferences = context.getSharedPreferences("LocalIsAllowMap", Context.MODE_PRIVATE);

        //如果isAllowMap不包含该直播当天的存根,说明还未存放
        if (!ConstantsUtils.isAllowMap.containsKey(urlAddress + startTime + "==" + month + day)) {

            //留下存根
            ConstantsUtils.isAllowMap.put(urlAddress + startTime + "==" + month + day, ConstantsUtils.isAllow);
            mPerferences.edit().putBoolean(urlAddress + startTime + "==" + month + day, ConstantsUtils.isAllow).commit();

            /*
             * 删除历史存根:
             * 这里使用isAllowMap来过滤可以节省磁盘读写,不使用mPerferences
             */
            Map<String, Boolean> clone = ConstantsUtils.isAllowMap;
            // Stale keys are collected and removed after the loop, because removing from the map
            // while iterating its keySet would throw.
            ArrayList<String> toRemoveBodyInfo = new ArrayList<String>();
            for (String body : clone.keySet()) {
                // Parses the digits after "==" and compares them with today's. For example, 315
                // against 316 on the next day marks the key stale, and its preference copy is
                // deleted only when its value is true.
                int dataInfo = Integer.parseInt(body.substring(body.indexOf("==") + 2, body.length()));
                int NowInfo = Integer.parseInt(month + "" + day);
                if (dataInfo != NowInfo) {
                    boolean info = clone.get(body);
                    if (info)
                        context.getSharedPreferences("LocalIsAllowMap", context.MODE_PRIVATE).edit().remove(body).commit();
                    toRemoveBodyInfo.add(body);
                }
            }
            if (toRemoveBodyInfo.size() > 0) {
                for (int i = 0; i < toRemoveBodyInfo.size(); i++) {
                    ConstantsUtils.isAllowMap.remove(toRemoveBodyInfo.get(i));
                    // Clearing "record_lession" drops EmotionFilter's first-entry records, so the
                    // assistant info is shown again after a day change.
                    new SPUtils(context, "record_lession").clear();
                }
            }
        }

    }
}
