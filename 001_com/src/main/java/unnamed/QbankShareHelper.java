/*
 * Fetches common share texts for the current app type and turns them into a local broadcast that
 * another receiver acts on. share() runs the request on the io scheduler and handles the result on
 * the main thread. The chain is bound to the caller's lifecycle provider, so no result is handled
 * after that lifecycle ends. A bad state, missing text or any error shows the same "not available"
 * toast. A usable reply becomes an Intent carrying the source, an action type and the share
 * fields.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.evdanix.qbankbase.bean.QbankShareContentVo;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QbankShareHelper {
    /**
     * Created lazily on the first getInstance call and kept for the life of the process; the
     * helper itself holds no other state.
     */
    private static QbankShareHelper instance;
    private QbankShareHelper() {
    }

    public static QbankShareHelper getInstance() {
        if (instance == null) {
            instance = new QbankShareHelper();
        }
        return instance;
    }

    /**
     * sharePath is null here, and it is only read for the answer source.
     */
    public void share(LifecycleProvider provider, final String source) {
        share(provider, source, null);
    }

    public void share(LifecycleProvider provider, final String source, final String sharePath) {

        QbankServiceFactory.INSTANCE.getKTService()
                .findCommonShareList(AppInfo.INSTANCE.getAppType(), 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(provider.bindToLifecycle())
                .subscribe(new Observer<QbankShareContentVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(QbankShareContentVo value) {
                        // Sharing needs state 0 plus a non-empty title and content; a missing link
                        // or weibo text does not block it.
                        if (value.getState() != 0 || value.getResInfo() == null
                                        || TextUtils.isEmpty(value.getResInfo().getTxContent()) || TextUtils.isEmpty(value.getResInfo().getTxTitle())) {
                                Toast.makeText(AppContextHolder.context(), "该功能暂未开通", Toast.LENGTH_SHORT).show();
                            } else {
                                QbankShareContentVo.ShareBean shareMessage = value.getResInfo();

                                Intent intent = new Intent();
                                // The action is prefixed with the package name, so a receiver must
                                // register for exactly this string.
                                intent.setAction(AppContextHolder.context().getPackageName() + ".QBANK_ACTION");
                                intent.putExtra("qbank_share_source", source);
                                // Type 1 is used for every source except
                                // SHARE_SOURCE_QBANK_ANSWER, which switches to 6 and adds a
                                // mini-program app id and path. source must be non-null for this
                                // comparison.
                                int actionType = 1;

                                if (source.equals("SHARE_SOURCE_QBANK_ANSWER")) {
                                    intent.putExtra("qbank_action_share_appid", "YOUR_MINI_PROGRAM_APPID");
                                    intent.putExtra("qbank_action_share_path", sharePath);
                                    actionType = 6;
                                }

                                intent.putExtra("QBANK_ACTION_TYPE", actionType);
                                // Every "TK" in the title is replaced by the sku name; for
                                // example, "Try TK today" with sku name "Math" becomes "Try Math
                                // today".
                                intent.putExtra("qbank_action_share_title", shareMessage.getTxTitle().replace("TK", AppInfo.INSTANCE.getSkuName()));
                                intent.putExtra("qbank_action_share_content", shareMessage.getTxContent());
                                intent.putExtra("qbank_action_share_weibo_content", shareMessage.getWeiboContent());
                                intent.putExtra("qbank_action_share_link", shareMessage.getTxLink());
                                intent.putExtra("qbank_action_share_weibo_link", shareMessage.getWeiboLink());
                                intent.putExtra("qbank_action_share_url", shareMessage.getTxUrl());
                                // The broadcast only hands over the data; the share itself is done
                                // by whoever receives this action.
                                LocalBroadcaster.getInstance(AppContextHolder.context()).sendBroadcast(intent);
                            }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing errors end in the same toast as an empty reply, so
                        // the user cannot tell them apart.
                        Toast.makeText(AppContextHolder.context(), "该功能暂未开通", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
