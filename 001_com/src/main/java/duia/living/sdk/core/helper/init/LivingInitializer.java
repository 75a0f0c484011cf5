/*
 * Runs the live module's startup steps in a fixed order. First the Application is stored in
 * AppContextHolder5, then the save path is set up, SystemTimeHelper is created, the
 * DuiaLivingChain of data-loading interceptors runs, and DWLiveEngine is started if it does not
 * exist yet. The context step comes first because later steps and the interceptors read the
 * context through AppContextHolder5.context(). doGenseeInit is a separate entry that configures
 * VodSite and GenseeConfig, then marks the shared LivingCreater as no longer needing that step.
 */
package duia.living.sdk.core.helper.init;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.gensee.common.GenseeConfig;
import com.gensee.taskret.OnTaskRet;
import com.gensee.vod.VodSite;

import duia.living.sdk.R;
import duia.living.sdk.core.helper.init.chain.DuiaLivingChain;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppContextHolder5;
import unnamed.FileUtils3;
import com.evdanix.onlineconfig.api.SystemTimeHelper;

/**
 * 集成直播初始化内容
 */

public class LivingInitializer {

    /**
     * 初始化直播平台
     *
     * @param app
     */
    public static void doGenseeInit(Application app) {
        // Only errors are acted on: they are printed and written to the xlog error log; the other
        // callbacks do nothing with the emitted value.
        Observable.just(initGenSee(app))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        com.tencent.mars.xlog.Log.printErrStackTrace("BindingClickHelper>runInMainThread", e, "UTF-8", "");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // The flag is cleared as soon as the subscription is made, without waiting for a result.
        LivingCreater.getInstance().isShouldGenseeInit = false;
    }

    /**
     * 初始化
     *
     * @param app
     */
    public static void init(Application app) {
        Context context = app.getApplicationContext();
        //初始化应用上下文
        initApplication(app);
        //初始化文件系统
        initFileSystem(context);
        //初始化系统时间
        initSystemTime();
        //初始化需要的数据（interceptor方式）
        initNeedDatas(context);
        // CC_Live 初始化
        doCCinit();
    }

    /**
     * The null check keeps repeated init calls from starting the engine twice; a second call only
     * logs.
     */
    private static void doCCinit() {
        if (DWLiveEngine.getInstance() == null) {
            DWLiveEngine.init(AppContextHolder5.context(), true);
        } else {
            Log.e("LivingInitializer", "DWLiveEngine has init");
        }
    }

    private static void initApplication(Application app) {
        AppContextHolder5.getInstance().init(app);
    }

    private static void initFileSystem(Context context) {
        FileUtils3 fileUtils = new FileUtils3();
        fileUtils.initSavePath(context, 1);
    }

    private static boolean initGenSee(Context context) {
        // The task result is ignored, and the method returns true whatever VodSite reports.
        VodSite.init(context.getApplicationContext(), new OnTaskRet() {
            @Override
            public void onTaskRet(boolean isSuccess, int requestId, String msg) {
            }
        });

        // 设置初始化后的appName
        GenseeConfig.setAppName(context.getResources().getString(R.string.app_name));

        // Turns off the isDocDataPng option in GenseeConfig.
        GenseeConfig.isDocDataPng = false;
        com.tencent.mars.xlog.Log.e("LivingInitializer>>[]>>00000", "初始化LivingInitializer>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
        return true;

    }

    private static void initNeedDatas(Context context) {
        // proceed(null) starts the chain with no StateMessage; ChatEmojiInterceptor creates its
        // own when handed null.
        DuiaLivingChain duiaLivingChain = new DuiaLivingChain();
        duiaLivingChain.init();
        duiaLivingChain.proceed(null);
    }

    private static void initSystemTime() {
        // Called only to create the helper instance; the returned value is not used.
        SystemTimeHelper.getInstance();
    }
}
