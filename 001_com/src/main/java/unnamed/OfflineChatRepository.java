/*
 * Supplies chat message lists to callers, either read from a JSON file or fetched from a server,
 * and writes lists back to disk as JSON. Each operation runs in its own AsyncTask: LoadChatTask
 * parses and sorts file contents, FilterChatTask rewrites server messages through iteratorRemove,
 * and SaveChatTask serialises and writes. Results reach the caller through
 * ChatDataCallback.onSuccess after the task finishes, and are null when there is no data. The
 * server path stores the latest response in the chatInfo and messages fields, and the filter task
 * then changes that same list in place.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.evdanix.downtool.gensee.downchat.castchatbiz.vod.VodChatMessage;
import com.evdanix.downtool.gensee.downchat.castchatbiz.vod.VodChatMessageItem;
import com.evdanix.duiadown.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OfflineChatRepository implements ChatDataSource {

    private VodChatMessage chatInfo;
    private ArrayList<VodChatMessageItem> messages;

    /**
     * Sorts in place by getTime parsed as a long, ascending, and returns the same list. Times
     * "300" and "45" come out as 45 then 300, where string order would put "300" first.
     */
    private ArrayList<VodChatMessageItem> sortByOrde(ArrayList<VodChatMessageItem> datas) {
        Collections.sort(datas, new Comparator<VodChatMessageItem>() {

            @Override
            public int compare(VodChatMessageItem o1, VodChatMessageItem o2) {
                if (Long.parseLong(o1.getTime()) > Long.parseLong(o2.getTime())) {
                    return 1;
                } else if (Long.parseLong(o1.getTime()) < Long.parseLong(o2
                        .getTime())) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        return datas;
    }

    @Override
    public void getOffLineChatData(String filePath, String tag, ChatDataCallback callback) {
        // Returns at once. The callback gets the sorted list, or null, once the background read
        // and parse finish.
        new LoadChatTask(filePath, tag, callback).execute();
    }

    @Override
    public void postHttpGetChatData(String recordId, String recordInfoId, Context context, ChatDataCallback callback) {

        VodRecordApi fourBiz = new VodRecordApi();
        fourBiz.getvodRecordChatData(recordId, recordInfoId, new ApiObserver<ResultHolder<VodChatMessage>>(context) {
            @Override
            public void onSuccess(ResultHolder<VodChatMessage> response) {
                chatInfo = response.getResInfo();
                // A missing resInfo or an empty message list both give onSuccess(null), so callers
                // see the same result for either case.
                if (chatInfo == null) {
                    callback.onSuccess(null);
                } else {
                    messages = chatInfo.getList_vcmItem();
                    String startTime = chatInfo.getStartTime();
                    if (messages != null && messages.size() != 0) {
                        new FilterChatTask(messages,startTime,context,callback).execute();
                    } else {
                        callback.onSuccess(null);
                    }
                }
            }

            @Override
            public void onException(ResultHolder response) {
                // Failure paths use onFaile. A server exception passes its response holder, while
                // a transport failure passes null.
                callback.onFaile(response);
            }

            @Override
            public void onFailure() {
                callback.onFaile(null);
            }
        });
    }

    /**
     * 过滤msg数据
     */
    public ArrayList<VodChatMessageItem> iteratorRemove(ArrayList<VodChatMessageItem> messages,
                                                        String chatStartTime, Context context) {
        // Times are rebased relative to chatStartTime only when the item is not earlier than the
        // start. With start "1000", "1250" becomes "250", but "900" stays "900".
        for (VodChatMessageItem ite : messages) {
            if (Long.parseLong(chatStartTime) <= Long
                    .parseLong(ite.getTime())) {
                ite.setTime(String.valueOf(Long.parseLong(ite
                        .getTime()) - Long.parseLong(chatStartTime)));
            }
            String msg = ite.getMsg();
            // Wrapping happens before the checks below, so a bare "1" becomes "<span>1</span>" and
            // is caught by the first "<span>1</span>" comparison.
            if (!msg.contains("span") && !msg.contains("SPAN")) {
                msg = "<span>" + msg + "</span>";
            }
            if (msg.contains("<span class=\"name\"><img src='/resources/common/images/index/vip-icon.png' width='15'style='position:relative;top:3px;' />：</span>")) {
                msg = msg
                        .replace(
                                "<span class=\"name\"><img src='/resources/common/images/index/vip-icon.png' width='15'style='position:relative;top:3px;' />：</span>",
                                "");
            }
            // **替换聊天内容中的特殊字符
            if (msg.contains("&lt;") || msg.contains("&gt;")) {
                msg = msg.replaceAll("&lt;", "<");
                msg = msg.replaceAll("&gt;", ">");
            }
            // 判断获取到的聊天内容是否为数字1
            if (msg.equals("<span>1</span>")
                    || msg.equals("<SPAN>1</SPAN>")) {
                msg = context.getResources().getString(
                        R.string.liaotiankou1);
            }
            // 判断获取到的聊天内容是否为数字2
            if (msg.equals("<span>2</span>")
                    || msg.equals("<SPAN>2</SPAN>")) {
                msg = context.getResources().getString(
                        R.string.liaotiankou2);
            }
            // 判断获取到的聊天内容是否为数字1
            if (msg.equals("<span class=\"live-chat-text\">1</span>")) {
                msg = context.getResources().getString(
                        R.string.liaotiankou1);
            }
            // 兼容
            if (msg.equals("1")
                    || msg.contains("<span class=\"live-chat-text\">1</span>")) {
                msg = context.getResources().getString(
                        R.string.liaotiankou1);

            }
            // 兼容
            if (msg.equals("2")
                    || msg.contains("<span class=\"live-chat-text\">2</span>")) {
                msg = context.getResources().getString(
                        R.string.liaotiankou2);
            }
            ite.setMsg(msg);
            // Every item is marked with chat type 0, whatever its content.
            ite.setChatType(0);
        }
        ArrayList<VodChatMessageItem> arrayList = (ArrayList<VodChatMessageItem>) messages;
        // The items are changed in place, so the list given in is the same list that is sorted and
        // returned.
        return sortByOrde(arrayList);
    }

    @Override
    public void saveChatData(String filePath, ArrayList<VodChatMessageItem> vodChatMessageList) {
        try {
            // Any exception while starting the task is swallowed here. Errors during serialisation
            // or writing are logged from the background thread.
            new SaveChatTask(filePath, vodChatMessageList).execute();
        } catch (Exception e) {
        }
    }

    private class LoadChatTask extends AsyncTask<Integer, Integer, Object> {
        String filePath;
        String tag;
        ChatDataCallback callback;
        public LoadChatTask(String filePath, String tag, ChatDataCallback callback) {
            this.filePath = filePath;
            this.tag = tag;
            this.callback = callback;
        }

        @Override
        protected ArrayList<VodChatMessageItem> doInBackground(Integer... params) {
            // Parse errors are logged and leave datas as null. Only a non-empty list is sorted
            // before it is passed back.
            String chatJson = FileUtils3.readFile2String(filePath, "");
            Gson gson = new Gson();

            ArrayList<VodChatMessageItem> datas = null;
            try {
                datas = gson.fromJson(chatJson, new TypeToken<List<VodChatMessageItem>>() {}.getType());
            } catch (Exception e) {
                Log.e("OffLineChatDataBiz", "json 解析错误，有可能是聊天记录不正规,或者数据太大造成oom" + e.toString());
            }
            if (datas != null && datas.size() > 0) {
                datas = sortByOrde(datas);
            }
            return datas;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(Object obj) {
            // The background result goes straight to the callback: a sorted list or null.
            callback.onSuccess(obj);
        }
    }

    private class SaveChatTask extends AsyncTask<Integer, Integer, Object> {

        private String filePath;
        ArrayList<VodChatMessageItem> vodChatMessageList;

        public SaveChatTask(String filePath, ArrayList<VodChatMessageItem> vodChatMessageList) {
            this.filePath = filePath;
            this.vodChatMessageList = vodChatMessageList;
        }
        @Override
        protected Object doInBackground(Integer... integers) {
            try {
                Gson gson = new Gson();
                String json = gson.toJson(vodChatMessageList);
                FileUtils3.writeFileFromString(filePath, json, false);
            } catch (Exception e) {
                Log.e("VODFragmentModel", "有肯能tojson失败");
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(Object obj) {
        }
    }

    private class FilterChatTask extends AsyncTask<Integer, Integer, Object> {
        ArrayList<VodChatMessageItem> messages;
        String startTime;
        Context context;
        ChatDataCallback callback;
        public FilterChatTask(ArrayList<VodChatMessageItem> messages, String startTime, Context context, ChatDataCallback callback) {
            this.messages = messages;
            this.startTime = startTime;
            this.context = context;
            this.callback = callback;
        }

        @Override
        protected ArrayList<VodChatMessageItem> doInBackground(Integer... integers) {
            // The rewrite and sort run off the main thread. The context is used only for string
            // resource lookups.
            messages = iteratorRemove(messages, startTime, context);
            return messages;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(Object obj) {
            callback.onSuccess(obj);
        }
    }


}
