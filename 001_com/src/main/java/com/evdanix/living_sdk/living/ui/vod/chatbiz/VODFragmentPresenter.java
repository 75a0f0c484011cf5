/*
 * Connects the VOD chat view to VODFragmentModel. It reads the webcast and relive ids from the
 * view and asks the model for chat data, either online or from a cached text file. Each outcome
 * becomes view.chatDataOK or view.chatDataFaile with a numeric code: online failures give 1 when
 * the model passes null and 2 otherwise, and every offline failure gives 3.
 */
package com.evdanix.living_sdk.living.ui.vod.chatbiz;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdanix.living_sdk.living.util.FileUtils;

import java.io.File;

public class VODFragmentPresenter {
    private static final String TAG = "GeenseePresenter";
    VODFragmentContract.view view;
    private Context context;
    private VODFragmentContract.model model;
    private SharedPreferences sharedPreferences;

    public VODFragmentPresenter(VODFragmentContract.view view, Context context) {
        this.view = view;
        this.context = context;
        this.model = new VODFragmentModel();
    }

    public void postHttpGetChatData(int type) {
        this.model.postHttpGetChatData(view.getwebcastId(), view.getreLiveId(), context, new VODFragmentContract.OnChatDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                view.chatDataOK(o);
            }

            @Override
            public void onFaile(Object o) {
                // VODFragmentModel$1 passes null from onFailure and the response body from
                // onException, which is what separates code 1 from code 2.
                if (o == null) {
                    view.chatDataFaile(o, 1);
                } else {
                    view.chatDataFaile(o, 2);
                }

            }
        });

    }

    public void getOffLineChatData() {
        // For relive id 42 this reads <base>duialiving/0/chatcache/42.txt, since getSavePath
        // already ends with a separator.
        String chatPath = getSavePath() + "0/chatcache/" + view.getreLiveId() + ".txt";
        if (FileUtils.isFileExists(chatPath)) {
            model.getOffLineChatData(chatPath, "", new VODFragmentContract.OnChatDataCallBack() {
                @Override
                public void onSuccess(Object o) {
                    if (o != null) {
                        view.chatDataOK(o);
                    } else {
                        view.chatDataFaile(null, 3);
                    }

                }

                @Override
                public void onFaile(Object o) {
                    view.chatDataFaile(null, 3);
                }
            });
        } else {
            view.chatDataFaile(null, 3);
        }

    }


    public String getSavePath() {
        new FileUtils().isSDCardExsit(context);

        sharedPreferences = context.getSharedPreferences("cet-setting",
                Context.MODE_MULTI_PROCESS);
        boolean saveInSDCard = sharedPreferences.getBoolean("saveInSDCard",
                false);
        // The SD card path is used only when the saveInSDCard preference is true and
        // FileUtils.ISSDCARDEXSIT is set; every other case falls back to PHOENVIDEOPATH.
        return saveInSDCard ? (FileUtils.ISSDCARDEXSIT ? FileUtils.SDCARDVIDEOPATH
                + "duialiving" + File.separator : FileUtils.PHOENVIDEOPATH
                + "duialiving" + File.separator)
                : FileUtils.PHOENVIDEOPATH + "duialiving" + File.separator;
    }

}
