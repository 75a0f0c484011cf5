/*
 * Refreshes live-room extras as one link of a filter chain. For an InitPlayStartParam request it
 * fetches the teacher's title, talks and image, and on a first visit to urlAddress it announces
 * them after a delay. It also compares the server's gift and emotion version with the DB copy;
 * when they differ, it downloads and unpacks a new expression zip and then rewrites the gift and
 * emotion XML files. All network work is asynchronous, so the chain proceeds before any of it
 * finishes.
 */
package com.evdanix.living_sdk.living.ui.living.chain;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.cache.util.disk.store.DataCache;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.living_sdk.living.api.ServerApi;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.living_sdk.living.emotion.AttachmentUpdate;
import com.evdanix.living_sdk.living.emotion.Expression;
import com.evdanix.living_sdk.living.emotion.LivingEmotionAssist;
import com.evdanix.living_sdk.living.emotion.LivingExpressionAssist;
import com.evdanix.living_sdk.living.emotion.LivingGiftAssist;
import com.evdanix.living_sdk.living.http.ApiCallBack;
import com.evdanix.living_sdk.living.ui.control.EventBradaBexMsg;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaLivingInterface;
import com.evdanix.living_sdk.living.util.DB;
import com.evdanix.living_sdk.living.util.LivingUtil;
import com.evdanix.living_sdk.living.util.SPUtils;
import com.lidroid.xutils.exception.DbException;

import de.greenrobot.event.EventBus;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmotionFilter implements DuiaLivingInterface.FunctionFilter {

    Context context;
    String urlAddress;
    private int month;
    private int day;
    private final int CASTING = 0;//录播
    private final int LIVING = 1;//直播
    DataCache mCache;

    public EmotionFilter(Context context, String urlAddress){
        this.context = context;
        this.urlAddress = urlAddress;
        mCache = DataCache.getInstance(context);
    }

    @Override
    public void doFilter(PlayerRequest request, PlayerResponse response, KitFilterChain chain) {

        if (request instanceof InitPlayStartParam) {
            int liveId = ((InitPlayStartParam) request).getLiveId();
            getLivingTeacherInfomation(liveId);
            getGiftAndEmotionVersion();
        }
        // Runs for every request, not only InitPlayStartParam, and uses LivingUtil.context rather
        // than this filter's context. It does not wait for the requests started above.
        LivingExpressionAssist.reload(LivingUtil.context);

        chain.doFilter(request, response, chain);
    }

    /*
  * 重新设置直播老师信息
  */
    private void getLivingTeacherInfomation(int liveId) {
        new ServerApi().getLivingTeacherInfomation(liveId + "", new ApiCallBack<BaseModel>(context) {
            @Override
            public void onSuccess(BaseModel modle) {
                Map<String, Object> resInfo = (Map<String, Object>) modle.getResInfo();
                // A null result leaves the map unbuilt and the first-entry record untouched.
                if (resInfo == null) {
                    return;
                }
                final HashMap<String, Object> map = new HashMap<>();
                // Each field is copied only when present and non-null, so the map may hold any
                // subset of title, talks and imgUrl.
                if (resInfo != null && resInfo.containsKey("title") && resInfo.get("title") != null) {
                    map.put("title", resInfo.get("title"));
                }
                if (resInfo != null && resInfo.containsKey("talks")) {
                    String talksStr = (String) resInfo.get("talks");
                    String[] strings;
                    if (!TextUtils.isEmpty(talksStr)) {
                        JSONObject jsonObject = JSON.parseObject(talksStr);
                        // The array length is the number of ":" in the raw string. For example,
                        // {"talk1":"hi","talk2":"bye"} has 2, giving slots for talk1 and talk2; a
                        // colon inside a value adds a slot that stays null unless a matching talkN
                        // key exists.
                        strings = new String[LivingUtil.count(talksStr, ":")];
                        for (int i = 0; i < strings.length; i++) {
                            if (jsonObject.getString("talk" + (i + 1)) != null) {
                                strings[i] = jsonObject.getString("talk" + (i + 1));
                            }
                        }
                        map.put("talks", strings);
                    }
                }
                if (resInfo != null && resInfo.containsKey("imgUrl") && resInfo.get("imgUrl") != null) {
                    map.put("imgUrl", resInfo.get("imgUrl").toString());
                }

                /*
                * 这里第一次进来展示助教信息,这里判断是是否是第一进入直播间
                * */
                SPUtils spUtils = new SPUtils(context, "record_lession");
                String s = spUtils.getString("record_lession_key" + urlAddress);
                // The record is written before the delay, so even an empty map counts as the first
                // visit. CheckChatFilter clears these records when a day's entries go stale.
                if (TextUtils.isEmpty(s)) {
                    spUtils.putString("record_lession_key" + urlAddress, urlAddress);
                    // new Handler() binds to the looper of the thread running this callback, which
                    // must have one. The event is built 2500 ms later, and only when the map is
                    // non-empty.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (map != null && map.size() > 0) {
                                EventBus.getDefault().c(new EventBradaBexMsg(13, map));
                            }
                        }
                    }, 2500);
                }
                return;
            }

            @Override
            public void onException(BaseModel modle) {

            }

            @Override
            public void onFailure() {

            }
        });

    }


    /*
 * 判断礼物资源版本是否需要更新
 */
    private void getGiftAndEmotionVersion() {
        new ServerApi().getGiftAndEmotionVersion(new ApiCallBack<BaseModel<AttachmentUpdate>>(context) {
            @Override
            public void onSuccess(BaseModel<AttachmentUpdate> modle) {
                AttachmentUpdate resInfo = modle.getResInfo();
                AttachmentUpdate attachmentUpdate = null;
                try {
                    // The DB keeps a single AttachmentUpdate row. A differing version replaces it
                    // and triggers a download, an empty table stores the server's row and
                    // downloads, and equal versions do nothing.
                    attachmentUpdate = (AttachmentUpdate) DB.getDB(context).findFirst(AttachmentUpdate.class);

                    if (null != attachmentUpdate) {//有数据就更新
                        if (!attachmentUpdate.getVersion().equals(resInfo.getVersion())) {
                            DB.getDB(context).delete(attachmentUpdate);
                            DB.getDB(context).saveOrUpdate(resInfo);
                            getZip(resInfo.getUrl());
                        }
                    } else {
                        if (resInfo != null) {
                            DB.getDB(context).saveOrUpdate(resInfo);
                            getZip(resInfo.getUrl());

                        }
                    }
                } catch (DbException e) {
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

    /**
     * Called only after the new version row is saved. A later check then sees equal versions,
     * whether or not this download succeeded.
     */
    final void getZip(String mUrl) {
        new ServerApi().downZip(mUrl, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        /* Response返回的ResponseBody对象调用byteStream()方法，即可得到输入流，输入流写入文件 */
                        InputStream is = response.body().byteStream();

                        // The zip is written under GIFTPATH in 1024-byte chunks, and any exception
                        // is swallowed.
                        File file = new File(LivingEmotionAssist.GIFTPATH);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        file = new File(file, "expression.zip");
                        FileOutputStream fos = new FileOutputStream(file);
                        BufferedInputStream bis = new BufferedInputStream(is);

                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = bis.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                            fos.flush();
                        }
                        fos.close();
                        bis.close();
                        is.close();
                    }

                } catch (Exception e) {
                } finally {
                    // The finally block runs after every response, so extraction from
                    // EXPRESSIONPATH and the XML rebuild happen even when the body is null or the
                    // write failed. A network failure goes to onFailure instead and does neither.
                    LivingUtil.Ectract(context,
                            LivingExpressionAssist.EXPRESSIONPATH + "expression.zip", LivingExpressionAssist.EXPRESSIONPATH + "expression/", "expression/", "expression.zip", "/expression/");
                    updateEmpressRes();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });

    }

    /*
    * 删除旧的xml,并重新生成新的xml
    * */
    final void updateEmpressRes() {
        new ServerApi().getEmotionAndGiftInfo(new ApiCallBack<BaseModel<List<Expression>>>(context) {
            @Override
            public void onSuccess(BaseModel<List<Expression>> modle) {
                List<Expression> resInfo = modle.getResInfo();

                // Both XML files are deleted before the list is split, so a type with no entries
                // leaves its file absent.
                File giftFile = new File(LivingExpressionAssist.EXPRESSIONPATH + "living_gift.xml");
                if (giftFile.isFile() && giftFile.exists()) {
                    giftFile.delete();
                }
                File emotionFile = new File(LivingExpressionAssist.EXPRESSIONPATH + "living_emotion.xml");
                if (emotionFile.isFile() && emotionFile.exists()) {
                    emotionFile.delete();
                }

                List<Expression> emotionList = new ArrayList<>();
                List<Expression> giftList = new ArrayList<>();
                // Type 2 goes to gifts and type 1 to emotions; any other type is dropped.
                for (Expression e : resInfo) {
                    if (e.getType() == 2) {
                        giftList.add(e);
                    } else if (e.getType() == 1) {
                        emotionList.add(e);
                    }
                }
                if (emotionList.size() > 0) {
                    LivingEmotionAssist.OperateGiftRes(context, emotionList);
                }
                if (giftList.size() > 0) {
                    LivingGiftAssist.OperateGiftRes(context, giftList);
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

}
