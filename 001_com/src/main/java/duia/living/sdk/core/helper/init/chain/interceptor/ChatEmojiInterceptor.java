/*
 * Keeps local emoji and gift resources in step with the server as one step of the init interceptor
 * chain. intercept fires an asynchronous version check and passes control on at once, without
 * waiting. When the server version differs from the one saved under SPKEY_EMOJIVERSION, the image
 * zip is downloaded and then unzipped on a new thread into imgsource. Only then is the emoji and
 * gift text list fetched and written out as emoji.json and gift.json. The version is saved last,
 * so a run that stops early is repeated at the next check.
 */
package duia.living.sdk.core.helper.init.chain.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.google.gson.Gson;

import duia.living.sdk.chat.tools.ChatResourceManager;
import duia.living.sdk.core.helper.init.chain.DuiaInterceptor;
import duia.living.sdk.core.helper.init.chain.StateMessage;
import duia.living.sdk.core.net.HttpDownloader;
import duia.living.sdk.core.net.LivingRestApi;
import duia.living.sdk.living.play.bean.EmojiVersionEntity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import unnamed.AppContextHolder5;
import unnamed.ApiUrls;
import unnamed.FileUtils3;
import com.evdanix.living_sdk.core.util.SPUtils;

/**
 * @desc: 表情文案拦截器处理
 */
public class ChatEmojiInterceptor implements DuiaInterceptor {
    private String filePath = ChatResourceManager.RESOURCE_FILE_PATH;
    /**
     * Starts at 2 and is counted down once by the zip download result and once by the text-list
     * result. A run where both succeed reaches zero, while a failed download counts down only once
     * because the list is then never requested.
     */
    private CountDownLatch countDownLatch = new CountDownLatch(2);

    @Override
    public void intercept(DuiaChain chain, StateMessage state) {
        // reflectInit passes null for both arguments, so a fresh StateMessage keeps setMessage
        // from failing and proceed is skipped when there is no chain.
        if (state==null){
            state=new StateMessage();
        }
        state.setMessage("proceed_获取表情");
        // Only starts the request; the chain proceeds before the server answers.
        checkVersion();
        if (chain!=null){
            chain.proceed(state);
        }
    }

    /**
     * Created lazily in checkVersion or downZip, then shared with the network callbacks that read
     * and write the saved version.
     */
    SPUtils spUtils;

    public void reflectInit() {
       intercept(null,null);
    }

    private void checkVersion() {
        if (spUtils == null) {
            spUtils = new SPUtils(AppContextHolder5.context(), "SPNAME_LIVING");
        }
        ServiceGenerator.getCustomService(ApiUrls.apiOldURL(), LivingRestApi.class)
                .getGiftAndEmojiVersion(1)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<EmojiVersionEntity>() {
                    @Override
                    protected void onSuccess(EmojiVersionEntity entity) {
                        // A null response ends the check with no download.
                        if (entity == null) return;
                        try {
                            Log.e("表情礼物下载", "版本号接口请求成功 ChatEmojiInterceptor>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                            String version = spUtils.getString("SPKEY_EMOJIVERSION");
                            // Example: saved "3" and server "3" skips the download, while saved
                            // "2" or nothing saved downloads. An empty saved value always counts
                            // as a mismatch.
                            if (!TextUtils.isEmpty(version) && version.equals(entity.getVersion())) {
                                //本地版本号一致，不下载
                                Log.e("表情礼物下载", " 本地版本号一致，不下载ChatEmojiInterceptor>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                            } else {
                                Log.e("表情礼物下载", " 本地版本号不一致，去下载ChatEmojiInterceptor>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                                //版本号不一致，重新下载
                                downZip(entity, entity.getUrl());//2.下载压缩包
                            }
                        } catch (Exception e) {
                            // Any exception thrown while comparing or starting the download is
                            // printed and swallowed, so the check simply ends.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requested only after the zip has been unzipped, so the text files are written after the
     * images they describe are in place.
     */
    private void downInfo(EmojiVersionEntity entity) {
        //获取表情礼物文案
        ServiceGenerator.getCustomService(ApiUrls.apiOldURL(), LivingRestApi.class)
                .getGiftAndEmojiInfo(1)
                .compose(RxSchedulers.<List<ChatResourceManager.EmojiInfoEntity>>compose())
                .subscribe(new BaseObserver<List<ChatResourceManager.EmojiInfoEntity>>() {
                    @Override
                    protected void onSuccess(List<ChatResourceManager.EmojiInfoEntity> list) {
                        Log.e("表情礼物下载", " 下载表情礼物文案完成 - ChatEmojiInterceptor>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                        // Splits by type: 1 goes to emoji, 2 goes to gifts, and any other type is
                        // dropped. Example: types [1, 2, 2, 5] give one emoji entry and two gift
                        // entries.
                        List<ChatResourceManager.EmojiInfoEntity> emojiList = new ArrayList<>();
                        List<ChatResourceManager.EmojiInfoEntity> giftList = new ArrayList<>();
                        for (ChatResourceManager.EmojiInfoEntity item : list) {
                            if (1 == item.getType()) {//表情
                                emojiList.add(item);
                            } else if (2 == item.getType()) {//礼物
                                giftList.add(item);
                            }
                        }
                        // Each list is written only when non-empty, so an empty part leaves any
                        // earlier file in place.
                        if (!emojiList.isEmpty()) {//3. 存储表情文案到本地
                            String result = new Gson().toJson(emojiList);
                            FileUtils3.writeFileFromString(filePath + File.separator + "emoji.json", result, false);
                            Log.e("表情礼物下载", " 表情文案存储本地 - ChatEmojiInterceptor>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                        }
                        if (!giftList.isEmpty()) {//3. 存储礼物文案到本地
                            String result = new Gson().toJson(giftList);
                            FileUtils3.writeFileFromString(filePath + File.separator + "gift.json", result, false);
                            Log.e("表情礼物下载", " 礼物文案存储本地 - ChatEmojiInterceptor>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                            // The version is saved only when gift entries came back, so a response
                            // with no gifts leaves the old version and the next check downloads
                            // again.
                            spUtils.putString("SPKEY_EMOJIVERSION", entity.getVersion());
                        }
                        countDownLatch.countDown();
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        // Both failure paths still count the latch down, like success does.
                        super.onException(baseModel);
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        countDownLatch.countDown();
                    }
                });


    }

    private void downZip(final EmojiVersionEntity entity, final String url) {
        // spUtils is created here as well, so downZip works even when called without checkVersion
        // having run first.
        if (entity == null) return;
        if (spUtils == null) {
            spUtils = new SPUtils(AppContextHolder5.context(), "SPNAME_LIVING");
        }
        final String fileName = filePath + File.separator + "imgsource.zip";
        // The url from the version response is relative and gets the file host prefixed.
        String url_ = ApiUrls.fileURL() + url;
        Log.e("表情礼物下载", (url_ + fileName) + "下载表情礼物准备 -  ChatEmojiInterceptor>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        HttpDownloader.get().download(url_, fileName, new HttpDownloader.OnDownloadListener() {
            @Override
            public void onDownload(int progress) {
            }

            @Override
            public void onSuccess() {
                // Unzipping runs on a new thread, not on the thread that delivers onSuccess. If
                // upZipFile throws IOException, downInfo is skipped and the version is not saved,
                // so the next check downloads again.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //2.解压
                        File file = new File(fileName);
                        String toPath = filePath + File.separator + "imgsource";
                        try {
                            Log.e("表情礼物下载", "下载表情礼物完成 - 解压 ChatEmojiInterceptor>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                            FileUtils3.upZipFile(file, toPath);
                            Log.e("表情礼物下载", " 下载表情礼物完成 - 解压完成 - 去下载表情礼物的json文案ChatEmojiInterceptor>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());

                            //2. 获取json
                            downInfo(entity);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                // Counted down as soon as the unzip thread has started, not when unzipping ends.
                countDownLatch.countDown();
            }

            @Override
            public void onFailed() {
                countDownLatch.countDown();
            }
        });
    }
}
