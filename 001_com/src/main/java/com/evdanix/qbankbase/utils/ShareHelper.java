/*
 * Shares the question bank's share text through one process-wide instance. The three-argument
 * share passes the page's lifecycle provider and source tag to QbankShareHelper. The listener
 * variant asks the server for the common share list for the app type. It checks the reply on the
 * main thread and opens the share sheet with the page's listener. A reply that can't be used, or a
 * failed request, shows a short toast instead.
 */
package com.evdanix.qbankbase.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.evdanix.library.share.ShareSdkUtil;
import com.evdanix.qbankbase.bean.QbankShareContentVo;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import unnamed.AppInfo;
import unnamed.QbankServiceFactory;
import unnamed.QbankShareHelper;

/**
 * Written for the older question bank pages: shares the app's question bank share text (the
 * server's common share list). Without a listener the app shares it (QbankShareHelper's broadcast
 * to the app's receiver); with one, the page shares it itself and hears how it ended.
 */
public class ShareHelper {

    /**
     * The instance is created eagerly and holds no state, so one object serves every page.
     */
    private static final ShareHelper INSTANCE = new ShareHelper();

    private ShareHelper() {
    }

    public static ShareHelper getInstance() {
        return INSTANCE;
    }

    public void share(LifecycleProvider provider, String source, Context context) {
        QbankShareHelper.getInstance().share(provider, source);
    }

    @SuppressWarnings("unchecked")
    public void share(LifecycleProvider provider, String source, final Context context,
                      final ShareSdkUtil.ShareSdkBackListener listener) {
        // The request runs on the io scheduler and its result is handled on the main thread, since
        // a Toast and the share sheet need the UI thread. bindToLifecycle ends the stream with the
        // provider's lifecycle, so no callback reaches a finished page.
        QbankServiceFactory.INSTANCE.getKTService()
                .findCommonShareList(AppInfo.INSTANCE.getAppType(), 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(provider.bindToLifecycle())
                .subscribe(new Consumer<QbankShareContentVo>() {
                    @Override
                    public void accept(QbankShareContentVo value) {
                        // A reply can be used only with state 0, a share bean, and a non-empty
                        // title and content. The link and image url are not checked and are passed
                        // on as they are.
                        if (value.getState() != 0 || value.getResInfo() == null
                                || TextUtils.isEmpty(value.getResInfo().getTxTitle())
                                || TextUtils.isEmpty(value.getResInfo().getTxContent())) {
                            Toast.makeText(context, "该功能暂未开通", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        QbankShareContentVo.ShareBean share = value.getResInfo();
                        // Every "TK" in the server's title is replaced with the app's sku name.
                        // The content is used unchanged.
                        ShareSdkUtil.showShare(context,
                                share.getTxTitle().replace("TK", AppInfo.INSTANCE.getSkuName()),
                                share.getTxContent(), share.getTxLink(), share.getTxUrl(), listener);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed request shows the same toast as an unusable reply, so the user
                        // sees one message either way.
                        Toast.makeText(context, "该功能暂未开通", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
