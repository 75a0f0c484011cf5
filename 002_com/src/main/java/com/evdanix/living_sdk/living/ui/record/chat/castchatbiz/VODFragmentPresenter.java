/*
 * Links the recorded-chat view to VODFragmentModel. It reads the webcast and relive ids from the
 * view, asks the model for server or cached chat data, and turns the model's callbacks into
 * view.chatDataOK or view.chatDataFaile with a failure type. Saving is passed straight to the
 * model with no result returned.
 */
package com.evdanix.living_sdk.living.ui.record.chat.castchatbiz;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdanix.living_sdk.core.util.FileUtils;
import com.evdanix.living_sdk.living.duiachat.record.chat.VodChatMessageItem;

import java.io.File;
import java.util.ArrayList;

public class VODFragmentPresenter {

    private static final String TAG = "GeenseePresenter";
    private VODFragmentContract.view view;
    private VODFragmentContract.model model;
    private Context context;
    private SharedPreferences sharedPreferences;

    public VODFragmentPresenter(VODFragmentContract.view view, Context context) {
        this.view = view;
        this.context = context;
        this.model = new VODFragmentModel();
    }

    public void postHttpGetChatData(int type) {
        // A success with null data still goes to chatDataOK, so the view must handle null as "no
        // messages".
        model.postHttpGetChatData(view.getwebcastId(), view.getreLiveId(), context, new VODFragmentContract.OnChatDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                view.chatDataOK(data);
            }

            @Override
            public void onFaile(Object t) {

                // onFailure passes null and becomes FAILETYPE_T1; onException passes the error
                // response and becomes FAILETYPE_T2.
                if (t == null) {
                    view.chatDataFaile(t, VODFragmentContract.view.FAILETYPE_T1);
                } else {
                    view.chatDataFaile(t, VODFragmentContract.view.FAILETYPE_T2);
                }


            }
        });
    }

    public void getOffLineChatData() {
        // The cache path ends in duialiving/0/chatcache/<reLiveId>.txt under
        // FileUtils.PHOENVIDEOPATH; for reLiveId "123" the file is chatcache/123.txt.
        String chatPath = FileUtils.PHOENVIDEOPATH + "duialiving" + File.separator + "0" + "/" + "chatcache/" + view.getreLiveId() + ".txt";
        if (FileUtils.isFileExists(chatPath)) {
            model.getOffLineChatData(chatPath, "", new VODFragmentContract.OnChatDataCallBack() {
                @Override
                public void onSuccess(Object data) {
                    // Null means the file could not be parsed; an empty list is non-null and still
                    // goes to chatDataOK.
                    if (data != null)
                        view.chatDataOK(data);
                    else {
                        view.chatDataFaile(null, VODFragmentContract.view.FAILETYPE_T3);
                    }
                }

                @Override
                public void onFaile(Object t) {
                    view.chatDataFaile(null, VODFragmentContract.view.FAILETYPE_T3);
                }
            });
        } else {
            // A missing cache file is reported at once as FAILETYPE_T3 and no background task is
            // started.
            view.chatDataFaile(null, VODFragmentContract.view.FAILETYPE_T3);
        }
    }


    /**
     * The write runs in the background and its result is not reported back.
     */
    public void saveChatData(String chatJsonPath, ArrayList<VodChatMessageItem> list) {
        model.saveChatData(chatJsonPath, list);
    }
}
