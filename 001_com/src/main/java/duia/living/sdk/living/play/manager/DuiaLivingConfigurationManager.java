/*
 * Provides one process-wide instance, created lazily on the first get(). Its configuration-change
 * hook and its two initView overloads (one for a live ViewBuilder, one for a RecordViewBuilder)
 * have empty bodies, so calling them has no effect.
 */
package duia.living.sdk.living.play.manager;

import android.content.res.Configuration;

import duia.living.sdk.living.play.playerkit.ViewBuilder;
import duia.living.sdk.record.play.playerkit.RecordViewBuilder;

public class DuiaLivingConfigurationManager {

    /**
     * The JVM initialises this holder class once, on the first access from get(), which is when
     * INSTANCE is built.
     */
    private static class SingletonHolder {
        public static DuiaLivingConfigurationManager INSTANCE = new DuiaLivingConfigurationManager();
    }
    private DuiaLivingConfigurationManager() {

    }
    public static DuiaLivingConfigurationManager get() {
        return DuiaLivingConfigurationManager.SingletonHolder.INSTANCE;
    }

    public void onConfigurationChanged(Configuration newConfig, ViewBuilder viewBuilder) {
    }

    //初始化界面
    public void initView(ViewBuilder viewBuilder){
    }

    //初始化界面
    public void initView(RecordViewBuilder viewBuilder){
    }
}
