/*
 * Acts as a filter in the player start chain and does work only for InitPlayStartParam requests.
 * It starts an asynchronous fetch of chat keywords and caches the list text in ACache. It then
 * loads the shared ConstantsUtils.isAllowMap from the "LocalIsAllowMap" preferences and records an
 * allow flag for today's url and start time. When that key is new, it purges entries from other
 * days. Every request, of any type, is then passed on to the chain.
 */
package com.evdanix.living_sdk.living.ui.living.chain;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evdanix.tool_core.net.ACache;
import duia.living.sdk.core.helper.common.Logger;
import com.evdanix.living_sdk.core.util.SPUtils;
import com.evdanix.living_sdk.living.api.ServerApi;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.living_sdk.living.http.ApiCallBack;
import com.evdanix.living_sdk.living.ui.helper.LivingVodAction;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaLivingInterface;
import com.gensee.view.ConstantsUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CheckChatFilter implements DuiaLivingInterface.FunctionFilter {


    private Context context;
    private final int LIVING_OPEN_FREE = 0;
    private final int LIVING_CLASS = 1;
    /**
     * month and day are set by handleData and read by prepareData to build today's key suffix.
     */
    private int month;
    private int day;
    ACache mCache;

    public CheckChatFilter(Context context) {
        this.context = context;
        mCache = ACache.get(context);
    }

    @Override
    public void doFilter(PlayerRequest request, PlayerResponse response, KitFilterChain chain) {
        if (request instanceof InitPlayStartParam) {
            boolean isLiving = LivingVodHelper.containAction(((InitPlayStartParam) request).getActionConfig(), LivingVodAction.ACTION_LIVING_OPENFREE);
            if (isLiving) intentNet(((InitPlayStartParam) request).getActionConfig());
            else intentNet(((InitPlayStartParam) request).getActionConfig());
            // handleData must run before prepareData, because it sets month and day and guarantees
            // that isAllowMap is not null.
            handleData();
            prepareData(((InitPlayStartParam) request).getUrlAddress(), ((InitPlayStartParam) request).getStartTime());
        }

        // This runs for every request type, so the filter never stops the chain.
        chain.doFilter(request, response, chain);
    }

    private void intentNet(int actionConfig) {
        // The CLASS bit selects keyword type 1; any other config selects type 0.
        boolean isLiving = LivingVodHelper.containAction(actionConfig, LivingVodAction.ACTION_LIVING_CLASS);
        if (isLiving) getChatKeyWord(LIVING_CLASS);
        else getChatKeyWord(LIVING_OPEN_FREE);
    }

    private void getChatKeyWord(final int type) {
        ServerApi mServerApi = new ServerApi();
        mServerApi.getChatKeyWord(type, new ApiCallBack<BaseModel<List<String>>>(context) {
            @Override
            public void onSuccess(BaseModel<List<String>> model) {
                List<String> chatKeyWords = model.getResInfo();
                String ParameterValue = "";
                if (chatKeyWords != null) {
                    // The list's toString text, such as "[a, b]", is what gets cached. An empty
                    // list still caches "[]", and a null list leaves the cache unchanged.
                    ParameterValue = chatKeyWords.toString();
                }
                if (!TextUtils.isEmpty(ParameterValue)) {
                    // The literal 1 matches LIVING_CLASS and picks the "LIVING_CLASS" cache key.
                    if (type == 1) {
                        mCache.put("LIVING_CLASS", ParameterValue);
                    } else {
                        mCache.put("LIVING_OPEN_FREE", ParameterValue);
                    }
                }
            }

            @Override
            public void onException(BaseModel model) {
                // Both failure paths only log, so the cache keeps whatever it held before.
                Logger.e("onException" + model);
            }

            @Override
            public void onFailure() {
                Logger.e("onFailure");
            }
        });
    }

    private void handleData() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added. March then becomes 3.
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        // The map is reloaded from disk only when it is null or empty, so a filled map from an
        // earlier call is reused.
        if (ConstantsUtils.isAllowMap== null || ConstantsUtils.isAllowMap.size() == 0) {
            ConstantsUtils.isAllowMap = new HashMap<String, Boolean>();
            SharedPreferences perferences = context.getSharedPreferences("LocalIsAllowMap", Context.MODE_PRIVATE);
            Map<String, ?> allMap = perferences.getAll();
            if (allMap != null && allMap.size() > 0) {
                Iterator iterator = allMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    Object key = entry.getKey();
                    Object val = entry.getValue();
                    // Each value in "LocalIsAllowMap" must be a Boolean, or this cast throws
                    // ClassCastException.
                    ConstantsUtils.isAllowMap.put((String) key, (Boolean) val);
                }
            }
        }
    }

    private void prepareData(String rootAddress, String mStartTime) {
        SharedPreferences local = context.getSharedPreferences("LocalIsAllowMap", Context.MODE_PRIVATE);
        //如果当前字符串下没有该链接的话
        if (!ConstantsUtils.isAllowMap.containsKey(rootAddress + mStartTime + "==" + month + day)) {
            ConstantsUtils.isAllowMap.put(rootAddress + mStartTime + "==" + month + day, ConstantsUtils.isAllow);
            // commit writes synchronously, so the new entry is on disk before the purge below.
            local.edit().putBoolean(rootAddress + mStartTime + "==" + month + day,ConstantsUtils.isAllow).commit();

            Map map = ConstantsUtils.isAllowMap;
            Set<String> set = map.keySet();
            // Keys to drop are collected here and removed after the loop. Removing them while
            // iterating the keySet would throw ConcurrentModificationException.
            ArrayList timeList = new ArrayList();
            Iterator<String> tempIterator = set.iterator();
            while (tempIterator.hasNext()) {
                String key = tempIterator.next();
                //取出键值中的时间
                int startTime = Integer.parseInt(key.substring(key.indexOf("==") + 2, key.length()));
                // Unpadded month-day numbers do not order by date (Oct 1 gives 101, Sep 30 gives
                // 930), so every key not of today is expired.
                if (startTime != Integer.parseInt("" + month + day)) {
                    Boolean isAllow = (Boolean) map.get(key);
                    if (isAllow) {
                        SharedPreferences mSP = context.getSharedPreferences("LocalIsAllowMap", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ed = mSP.edit();
                        //把过期昨天或者之前的付费过的记录都移除掉，都改成免费
                        ed.remove(key);
                        ed.commit();
                    }
                    // A key from any other day is dropped from the map whatever its value.
                    timeList.add(key);
                }
            }
            if (timeList.size() > 0) {
                for (int i = 0; i < timeList.size(); i++) {
                    ConstantsUtils.isAllowMap.remove(timeList.get(i));
                    //同时把之前的播放数据都去掉
                    SPUtils spUtils = new SPUtils(context, "record_lession");
                    spUtils.clear();
                }
            }
        }

    }



}
