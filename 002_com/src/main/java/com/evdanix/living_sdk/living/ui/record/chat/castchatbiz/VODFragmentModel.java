/*
 * Loads a recording's chat messages from the server or from a cached JSON file, and writes such a
 * list to a file. Each path does its work in an AsyncTask and reports through
 * OnChatDataCallBack.onSuccess from onPostExecute; null data there means nothing usable came back.
 * Server data goes through iteratorRemove, which makes each time relative to the recording start,
 * normalises the message HTML and sorts by time. Cached data is only parsed and sorted.
 */
package com.evdanix.living_sdk.living.ui.record.chat.castchatbiz;

import android.content.Context;
import android.os.AsyncTask;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.core.util.FileUtils;
import com.evdanix.living_sdk.living.api.ServerApi;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.living_sdk.living.duiachat.record.chat.VodChatMessage;
import com.evdanix.living_sdk.living.duiachat.record.chat.VodChatMessageItem;
import com.evdanix.living_sdk.living.http.ApiCallBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mars.xlog.Log;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class VODFragmentModel implements VODFragmentContract.model {
    private static final String TAG = "GeenseeBizModel";
    /**
     * Holds the latest server response; each request overwrites it and listVCM.
     */
    private VodChatMessage vcm;
    private ArrayList<VodChatMessageItem> listVCM;

    /**
     * post使用 返回结果
     */
    @Override
    public void postHttpGetChatData(final String webcastId, final String reLiveId, final Context context,
                                    final VODFragmentContract.OnChatDataCallBack onChatDataCallBack) {
        // Errors travel two ways: onException forwards the error response, onFailure forwards
        // null, which the presenter maps to FAILETYPE_T2 and FAILETYPE_T1.
        new ServerApi().getvodRecordChatData(webcastId, reLiveId, new ApiCallBack<BaseModel<VodChatMessage>>(context) {
            @Override
            public void onSuccess(BaseModel<VodChatMessage> response) {
                vcm = response.getResInfo();
                //服务器错误
                if (vcm == null) {
                    onChatDataCallBack.onSuccess(null);
                } else {
                    listVCM = vcm.getList_vcmItem();
                    String startTime = vcm.getStartTime();
                    //服务器请求的有数据才整理
                    if (listVCM == null || listVCM.size() == 0) {
                        onChatDataCallBack.onSuccess(null);
                    } else {
                        // Only a non-empty list is normalised, and that work runs on the
                        // background thread.
                        new ChatDataBiz(listVCM, startTime, context, onChatDataCallBack).execute();
                    }
                }

            }

            @Override
            public void onException(BaseModel response) {
                onChatDataCallBack.onFaile(response);
            }

            @Override
            public void onFailure() {

                onChatDataCallBack.onFaile(null);
            }
        });
    }

    @Override
    public void getOffLineChatData(String chatJsonPath, String charsetName, VODFragmentContract.OnChatDataCallBack back) {
        new OffLineChatDataBiz(chatJsonPath, charsetName, back).execute();


    }

    @Override
    public void saveChatData(String chatJsonPath, ArrayList<VodChatMessageItem> list) {
        try {
            // Any exception while starting the task is swallowed, so the caller gets no signal
            // that nothing was saved.
            new saveChatData(chatJsonPath, list).execute();
        } catch (Exception e) {

        }

    }

    /**
     * 从网上获取到的数据需要进行一下修正在子线程中
     */
    private class ChatDataBiz extends AsyncTask<Integer, Integer, Object> {
        /**
         * Shadows the outer listVCM; the task works on the list it was given.
         */
        ArrayList<VodChatMessageItem> listVCM;
        String startTime;
        Context ctx;
        VODFragmentContract.OnChatDataCallBack onChatDataCallBack;

        public ChatDataBiz(ArrayList<VodChatMessageItem> listVCM, String startTime, Context ctx, VODFragmentContract.OnChatDataCallBack onChatDataCallBack) {
            this.listVCM = listVCM;
            this.startTime = startTime;
            this.ctx = ctx;
            this.onChatDataCallBack = onChatDataCallBack;
        }

        @Override
        protected ArrayList<VodChatMessageItem> doInBackground(Integer... integers) {

            // iteratorRemove edits the items in place and sorts the same list, so the returned
            // list is the one passed in.
            listVCM = iteratorRemove(listVCM, startTime, ctx);
            return listVCM;

        }


        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(Object s) {
            onChatDataCallBack.onSuccess(s);
        }

    }

    private class OffLineChatDataBiz extends AsyncTask<Integer, Integer, Object> {
        String chatJsonPath;
        String charsetName;
        VODFragmentContract.OnChatDataCallBack onChatDataCallBack;

        public OffLineChatDataBiz(String chatJsonPath, String charsetName, VODFragmentContract.OnChatDataCallBack onChatDataCallBack) {
            this.chatJsonPath = chatJsonPath;
            this.charsetName = charsetName;
            this.onChatDataCallBack = onChatDataCallBack;
        }

        @Override
        protected ArrayList<VodChatMessageItem> doInBackground(Integer... integers) {
            String json = FileUtils.readFile2String(chatJsonPath, "");
            Gson gson = new Gson();
            ArrayList<VodChatMessageItem> list;
            Type type = new TypeToken<List<VodChatMessageItem>>() {
            }.getType();
            try {
                // A file holding an empty JSON array yields a non-null empty list, which skips
                // sorting and still reaches onSuccess.
                list = gson.fromJson(json, type);

                if (list != null && list.size() > 0) {
                    list = sortByOrde(list);
                }
            } catch (Exception e) {
                Log.e("OffLineChatDataBiz", "json 解析错误，有可能是聊天记录不正规,或者数据太大造成oom" + e.toString());
                // A parse exception turns into null, which the presenter reports as FAILETYPE_T3.
                list = null;
            }

            return list;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(Object s) {
            onChatDataCallBack.onSuccess(s);
        }
    }

    /**
     * Rewrites every item in place and never removes one. startTime and each item's time must
     * parse as long and each message must be non-null, or an exception is thrown.
     */
    public ArrayList<VodChatMessageItem> iteratorRemove(ArrayList<VodChatMessageItem> list, String startTime,
                                                        Context ctx) {

        Iterator<VodChatMessageItem> iterator = list.iterator();
        while (iterator.hasNext()) {


            VodChatMessageItem vcmi = iterator.next();
            // Only times at or after the start are shifted: with startTime 1000, time 1500 becomes
            // 500, while time 900 stays 900.
            if (Long.parseLong(startTime) <= Long.parseLong(vcmi.getTime())) {
                vcmi.setTime(String.valueOf(Long.parseLong(vcmi.getTime()) - Long.parseLong(startTime)));
            }
            // A message with no span tag in either case gets wrapped, so "hello" becomes
            // "<span>hello</span>" and a bare "1" becomes "<span>1</span>".
            String chatMessage = vcmi.getMsg();
            //1.过滤普通的消息
            if (!chatMessage.contains("span") && !chatMessage.contains("SPAN"))
                chatMessage = "<span>" + chatMessage + "</span>";

            //2.自己的消息，需要单独处理
            if (chatMessage.contains("<span class=\"name\"><img src='/resources/common/images/index/vip-icon.png' width='15'style='position:relative;top:3px;' />：</span>")) {
                chatMessage = chatMessage.replace("<span class=\"name\"><img src='/resources/common/images/index/vip-icon.png' width='15'style='position:relative;top:3px;' />：</span>", "");
            }
            //3.还原转义的尖括号
            if (chatMessage.contains("&lt;") || chatMessage.contains("&gt;")) {
                // Unescaping comes after the wrap and the prefix removal, so escaped tags inside
                // the text are turned into real tags.
                chatMessage = chatMessage.replaceAll("&lt;", "<").replaceAll("&gt;", ">");
            }
            // Because of the wrap above, a plain "1" or "2" message lands here and is replaced by
            // the liaotiankou1 or liaotiankou2 string resource.
            if (chatMessage.equals("<span>1</span>") || chatMessage.equals("<SPAN>1</SPAN>")) {
                chatMessage = ctx.getResources().getString(R.string.liaotiankou1);
            }
            if (chatMessage.equals("<span>2</span>") || chatMessage.equals("<SPAN>2</SPAN>")) {
                chatMessage = ctx.getResources().getString(R.string.liaotiankou2);

            }
            //需要单独判断一下，因为返回有的时候不统一
            if (chatMessage.equals("<span class=\"live-chat-text\">1</span>")) {
                chatMessage = ctx.getResources().getString(R.string.liaotiankou1);
            }
            // These later checks use contains, so a live-chat-text span holding 1 or 2 inside
            // longer HTML also replaces the whole message with the resource text.
            if (chatMessage.equals("1") || chatMessage.contains("<span class=\"live-chat-text\">1</span>")) {
                chatMessage = ctx.getResources().getString(R.string.liaotiankou1);
            }
            if (chatMessage.equals("2") || chatMessage.contains("<span class=\"live-chat-text\">2</span>")) {
                chatMessage = ctx.getResources().getString(R.string.liaotiankou2);
            }
            vcmi.setMsg(chatMessage);
            // Every item's chat type is reset to 0 whatever the server sent.
            vcmi.setChatType(0);
        }
        // Sorting after the rewrite orders items by the adjusted times.
        list = sortByOrde(list);
        return list;
    }

    /**
     * 按时间排序
     */
    private ArrayList<VodChatMessageItem> sortByOrde(ArrayList<VodChatMessageItem> list) {
        // Sorts ascending by time parsed as long on each comparison. Collections.sort is stable,
        // so items with equal times keep their server order.
        Collections.sort(list, new Comparator<VodChatMessageItem>() {
            @Override
            public int compare(VodChatMessageItem lhs, VodChatMessageItem rhs) {
                if (Long.parseLong(lhs.getTime()) > (Long.parseLong(rhs.getTime()))) {
                    return 1;
                } else if (Long.parseLong(lhs.getTime()) < (Long.parseLong(rhs.getTime()))) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        return list;
    }

    private class saveChatData extends AsyncTask<Integer, Integer, Object> {
        /**
         * The constructor copies the element references, so the caller may change its own list
         * after saveChatData returns without changing what is written.
         */
        ArrayList<VodChatMessageItem> list = new ArrayList<>();
        private String chatJsonPath;

        public saveChatData(String chatJsonPath, ArrayList<VodChatMessageItem> list) {
            this.chatJsonPath = chatJsonPath;
            this.list.addAll(list);
        }

        @Override
        protected Object doInBackground(Integer... params) {
            try {

                String json = new Gson().toJson(list);
                FileUtils.writeFileFromString(chatJsonPath, json, false);
                // The list is cleared on success and failure alike, dropping the references once
                // the task is done.
                list.clear();
            } catch (Exception e) {
                //有可能tojson失败
                Log.e("VODFragmentModel", "有肯能tojson失败");
                list.clear();
            }


            return null;
        }


        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(Object o) {

        }
    }

}
