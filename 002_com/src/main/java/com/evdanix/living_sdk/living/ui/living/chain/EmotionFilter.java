/*
 * Runs as one link of the player's filter chain and, on a start-of-play request, loads the
 * teacher's profile and keeps the gift and emotion resources current. The teacher profile becomes
 * a map that is posted once per address as event 13 after a delay. The resource update is a
 * sequence of callbacks: a version check, then a zip download and extraction, then a fetch of the
 * item list that rewrites the gift and emotion XML files. A success flag and the last version in
 * the GAE_MSG preferences decide whether the next start downloads again.
 */
package com.evdanix.living_sdk.living.ui.living.chain;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.tool_core.net.ACache;
import com.evdanix.living_sdk.core.util.SPUtils;
import com.evdanix.living_sdk.living.api.ServerApi;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.living_sdk.living.emotion.AttachmentUpdate;
import com.evdanix.living_sdk.living.emotion.Expression;
import com.evdanix.living_sdk.living.emotion.LivingEmotionAssist;
import com.evdanix.living_sdk.living.emotion.LivingExpressionAssist;
import com.evdanix.living_sdk.living.emotion.LivingGiftAssist;
import com.evdanix.living_sdk.living.http.ApiCallBack;
import com.evdanix.living_sdk.living.ui.duiamsg.EventBradaBexMsg;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaLivingInterface;
import com.evdanix.living_sdk.living.util.LivingUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 1. 表情与礼物更新。 GAE_MSG.xml
 */

public class EmotionFilter implements DuiaLivingInterface.FunctionFilter {

    private final int CASTING = 0;
    private final int LIVING = 1;
    private Context context;
    private String urlAddress;

    /**
     * Opens the cache and the GAE_MSG preferences here, so both are ready before any callback
     * reads them; urlAddress also keys the once-only teacher notice.
     */
    public EmotionFilter(Context context, String urlAddress) {
        this.context = context;
        this.urlAddress = urlAddress;
        mCache = ACache.get(context);
        sp_gae = context.getSharedPreferences(SP_NAME, 0);
    }


    @Override
    public void doFilter(PlayerRequest request, PlayerResponse response, KitFilterChain chain) {
        // Only a start-of-play request triggers the two network lookups; the expression reload and
        // the hand-off to the next filter happen for every request type.
        if (request instanceof InitPlayStartParam) {
            getLivingTeacherInfomation(((InitPlayStartParam) request).getLiveId());
            getGiftAndEmotionVersion();
        }
        LivingExpressionAssist.reload(LivingUtil.context);
        // Nothing here waits for the callbacks of the lookups above before passing the request on.
        chain.doFilter(request, response, chain);
    }

    /**
     * 获取老师个人信息
     */
    private void getLivingTeacherInfomation(final String liveId) {

        ServerApi api = new ServerApi();
        api.getLivingTeacherInfomation("" + liveId, new ApiCallBack<BaseModel>(context) {
            @Override
            public void onSuccess(BaseModel baseModle) {
                // Only the title, talks and imgUrl entries are copied; a null resInfo leaves
                // nothing to post.
                final Map<String, Object> map = (Map<String, Object>) baseModle.getResInfo();
                if (map != null) {
                    final HashMap<String, Object> teacherInfo = new HashMap<String, Object>();
                    if (map.containsKey("title") && map.get("title") != null) {
                        teacherInfo.put("title", map.get("title"));
                    }

                    if (map.containsKey("title")) {
                        String talks = (String) map.get("talks");
                        if (!TextUtils.isEmpty(talks)) {
                            JSONObject jsnobj = JSON.parseObject(talks);
                            // talks holds a JSON object whose keys talk1, talk2 and so on fill
                            // slots 0, 1 and so on, with the length taken from
                            // LivingUtil.count(talks, ":"); for example, with length 2, slot 0
                            // gets talk1 and slot 1 gets talk2, and a slot whose key is missing
                            // stays null.
                            String[] talkArray = new String[LivingUtil.count(talks, ":")];
                            for (int i = 0; i < talkArray.length; i++) {
                                if (jsnobj.getString("talk" + (i + 1)) != null) {
                                    talkArray[i] = jsnobj.getString("talk" + (i + 1));
                                }
                            }
                            teacherInfo.put("talks", talkArray);
                        }
                    }

                    if(map.containsKey("imgUrl") && map.get("imgUrl") != null){
                        teacherInfo.put("imgUrl", map.get("imgUrl").toString());
                    }

                    // The record_lession preferences mark, per urlAddress, that the teacher notice
                    // was scheduled; the mark is written before posting, so the notice is
                    // scheduled at most once per address, even when teacherInfo turns out empty.
                    SPUtils sp = new SPUtils(context, "record_lession");
                    String val = sp.getString("record_lession_key" + urlAddress);
                    if (TextUtils.isEmpty(val)) {

                        sp.putString("record_lession_key" + urlAddress, urlAddress);

                        // A no-argument Handler binds to the looper of the thread running this
                        // callback, so the notice is posted 2.5 s later on that thread.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Event 13 carries the map only when at least one field was
                                // copied.
                                if (teacherInfo != null && teacherInfo.size() > 0) {
                                    //教师信息
                                    EventBus.getDefault().post(new EventBradaBexMsg(13, teacherInfo));
                                }
                            }
                        }, 2500);

                    }
                }
            }

            @Override
            public void onException(BaseModel baseModle) {

            }

            @Override
            public void onFailure() {

            }
        });
    }

    // 记录表情与礼物更新版本号 GAE:Gift And Emation
    private static final String SP_NAME = "GAE_MSG";
    /**
     * SP_GAE_SUCCESS is 1 only after the XML rebuild has finished and is reset to 0 when a
     * download begins; SP_GAE_VERSION holds the last version a download was started for.
     */
    private static final String SP_GAE_SUCCESS = "GAE_SUCCESS";
    private static final String SP_GAE_VERSION = "GAE_VERSION";

    ACache mCache;
    private SharedPreferences sp_gae;

    /**
     * 获取表情与礼物资源的升级信息:路径与版本号。
     */
    private void getGiftAndEmotionVersion() {
        ServerApi api = new ServerApi();
        api.getGiftAndEmotionVersion(new ApiCallBack<BaseModel<AttachmentUpdate>>(context) {
            @Override
            public void onSuccess(BaseModel<AttachmentUpdate> gaeVersionBaseModle) {

                AttachmentUpdate attachmentUpdate = gaeVersionBaseModle.getResInfo();
                // 检查最新版本号是否有更新，如果有更才去下载礼物表情。
                int success = sp_gae.getInt(SP_GAE_SUCCESS, 0);
                String version = sp_gae.getString(SP_GAE_VERSION, "");
                // 首次下载礼物表情或解压礼物表情失败
                if (success <= 0 || TextUtils.isEmpty(version)) {
                    // The version is saved before the download, so only the success flag shows
                    // whether that version really arrived; a failed download keeps the flag at 0,
                    // and this branch retries on the next start.
                    sp_gae.edit().putString(SP_GAE_VERSION, attachmentUpdate.getVersion()).commit();
                    getZip(attachmentUpdate.getUrl());
                } else {
                    // Example: stored version "5" with flag 1 and server version "6" starts a
                    // download, while server version "5" does nothing; the comparison is plain
                    // string equality, so any change, even to a lower version, triggers a
                    // download.
                    if (!version.equals(attachmentUpdate.getVersion())) {
                        sp_gae.edit().putString(SP_GAE_VERSION, attachmentUpdate.getVersion()).commit();
                        getZip(attachmentUpdate.getUrl());
                    }
                }
            }

            @Override
            public void onException(BaseModel gaeVersionBaseModle) {

            }

            @Override
            public void onFailure() {

            }
        });

    }

    /**
     * 从网络下载zip文件
     */
    private void getZip(String gaeZipUrl) {
        // 下载与拷贝操作 标记为 失败
        sp_gae.edit().putInt(SP_GAE_SUCCESS, 0).commit();
        ServerApi api = new ServerApi();
        api.downZip(gaeZipUrl, new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // saved becomes true only when the whole body was copied and all three streams
                // closed without an exception.
                boolean saved = false;
                try {
                    if (response.body() != null) {

                        InputStream inputStream = response.body().byteStream();
                        File dir = new File(LivingEmotionAssist.GIFTPATH);
                        // 目录不存在,创建新目录
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        // Each download overwrites expression.zip in the gift directory; the 1 KB
                        // loop copies until read returns -1 and flushes after every chunk.
                        File file = new File(dir, "expression.zip");
                        FileOutputStream fos = new FileOutputStream(file);
                        BufferedInputStream bis = new BufferedInputStream(inputStream);
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = bis.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                            fos.flush();
                        }
                        fos.close();
                        bis.close();
                        inputStream.close();
                        saved = true;
                    }
                } catch (Exception e) {
                    // 下载失败时仍解压已有的压缩包
                } finally {
                    // This runs in finally, so an I/O error or a null body still extracts whatever
                    // expression.zip already exists. Only a saved zip goes on to the XML rebuild that
                    // sets SUCCESS, so a failed download leaves it at 0 and the next start retries.
                    LivingUtil.Ectract(context, LivingExpressionAssist.EXPRESSIONPATH + "expression.zip", LivingExpressionAssist.EXPRESSIONPATH + "expression/", "expression/", "expression.zip", "/expression/");
                    if (saved) updateEmpressRes();
                }
            }

            // A failed request leaves SP_GAE_SUCCESS at 0, which getGiftAndEmotionVersion treats
            // as a reason to download again on the next start.
            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * 更新表情和礼物文件
     */
    private void updateEmpressRes() {
        // Called only after a saved zip, it rebuilds the XML files from the server list and is the
        // only place that sets the success flag to 1.
        ServerApi api = new ServerApi();
        api.getEmotionAndGiftInfo(new ApiCallBack<BaseModel<List<Expression>>>(context) {
            @Override
            public void onSuccess(BaseModel<List<Expression>> baseModle) {
                List<Expression> listExpression = baseModle.getResInfo();

                // 操作文件，存储表情礼物信息。
                File giftFile = new File(LivingExpressionAssist.EXPRESSIONPATH + "living_gift.xml");
                // Both XML files are deleted before rewriting, so entries missing from the new
                // list are not kept; an empty group also skips its OperateGiftRes call below.
                if (giftFile.isFile() && giftFile.exists()) {
                    giftFile.delete();
                }
                File emotionFile = new File(LivingExpressionAssist.EXPRESSIONPATH + "living_emotion.xml");
                if (emotionFile.isFile() && emotionFile.exists()) {
                    emotionFile.delete();
                }

                List<Expression> emotionList = new ArrayList<>();
                List<Expression> giftList = new ArrayList<>();
                // 2礼物  1表情
                for (Expression expression : listExpression) {
                    // Type 2 goes to gifts and type 1 to emotions; any other type is dropped.
                    if (expression.getType() == 2) {
                        giftList.add(expression);
                    } else if (expression.getType() == 1) {
                        emotionList.add(expression);
                    }
                }

                if (emotionList.size() > 0) {
                    LivingEmotionAssist.OperateGiftRes(context, emotionList);
                }
                if (giftList.size() > 0) {
                    LivingGiftAssist.OperateGiftRes(context, giftList);
                }
                // 所有操作都成功
                sp_gae.edit().putInt(SP_GAE_SUCCESS, 1).commit();
            }

            // A failed list fetch leaves the flag at 0, so the next start downloads and extracts
            // the zip again even when the version is unchanged.
            @Override
            public void onException(BaseModel baseModle) {

            }

            @Override
            public void onFailure() {

            }
        });
    }

}
