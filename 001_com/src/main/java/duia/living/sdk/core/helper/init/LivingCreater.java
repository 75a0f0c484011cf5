/*
 * Holds the live module's process-wide configuration as a lazily created singleton and starts the
 * module from it. That configuration is the environment, app type, device id, channel, points flag
 * and float-view click callback. Callers either build one through LivingBuilder and pass it to
 * init, or call a reflectInit overload, which builds it from plain values. Every init path
 * replaces the static instance before LivingInitializer.init runs, so the initializers see the new
 * values. getInstance falls back to a default-built instance when init has not been called.
 */
package duia.living.sdk.core.helper.init;

import android.app.Application;

import com.bokecc.sdk.mobile.live.DWLiveEngine;

import duia.living.sdk.core.utils.ForegroundCallbacks;
import duia.living.sdk.core.view.control.floatview.IFloatViewClickCallback;

import java.util.HashMap;

import unnamed.AppContextHolder5;

/**
 * @desc:直播平台创建者
 */
public class LivingCreater {
    public String api_env = "release";
    public int appType = 1;
    public String IMEI = "";//手机设备Id
    public String Channel;
    public IFloatViewClickCallback floatViewClickCallBack;
    public boolean ifHasIntgral = true;//当前APP是否有积分功能
    /**
     * Starts true on every new instance; LivingInitializer.doGenseeInit sets it to false on the
     * shared instance once that setup has been requested.
     */
    public boolean isShouldGenseeInit = true;


    /**
     * Replaced wholesale by init, so any flag set on the previous instance, such as
     * isShouldGenseeInit, is back to its initial value afterwards.
     */
    private static LivingCreater instance;

    /**
     * Synchronized so two threads racing on the first call cannot create two default instances. A
     * default instance ends with appType 0, not 1, because LivingBuilder's own appType is never
     * set and the constructor copies it over the field's initial value.
     */
    public static synchronized LivingCreater getInstance() {
        if (instance == null) {
            instance = new LivingCreater(new LivingBuilder());
        }
        return instance;
    }

    /**
     * isShouldGenseeInit is not copied from the builder, so it stays true on every new instance.
     */
    private LivingCreater(LivingBuilder builder) {
        this.appType = builder.appType;
        this.api_env = builder.api_env;
        this.IMEI = builder.IMEI;
        this.Channel = builder.Channel;
        this.ifHasIntgral = builder.ifHasIntgral;
        this.floatViewClickCallBack=builder.mFloatViewClickCallBack;
    }

    /**
     * 直播初始化
     *
     * @param application
     * @param instance    需要进行必要的配制项
     */
    public static void init(Application application, LivingCreater instance) {
        // The instance is stored before initLiving so that code run by the initializers and
        // reading getInstance gets this configuration rather than a default one.
        LivingCreater.instance = instance;
        initLiving(application);
    }

    /**
     * 结束时释放直播引擎
     */
    public static void onTerminate() {
        DWLiveEngine.getInstance().onTerminate();
    }

    /**
     * 初始化直播模块
     *
     * @param application
     */
    private static void initLiving(Application application) {
        LivingInitializer.init(application);
    }


    /**
     * Only env, appType and channel are set, so IMEI stays empty, ifHasIntgral stays true and the
     * click callback stays null.
     */
    public static void reflectInit(String env, int appType,String channel) {
        LivingCreater livingCreater = new LivingBuilder()
                .setApi_env(env)
                .setAppType(appType)
                .setChannel(channel)
                .build();
        LivingCreater.init(AppContextHolder5.context(), livingCreater);
    }

    /**
     * The keys "env", "appType" and "channel" are required. A missing env or channel throws
     * NullPointerException at toString, and a missing appType throws at unboxing. "ifHasIntgral"
     * is optional and defaults to true, but when present it must hold a Boolean or the cast fails.
     */
    public static void reflectInit(HashMap<String, Object> map) {
        boolean ifHaveint=true;
        if (map.get("ifHasIntgral")!=null){
            ifHaveint= (boolean) map.get("ifHasIntgral");
        }
        LivingCreater livingCreater = new LivingBuilder()
                .setApi_env(map.get("env").toString())
                .setAppType((Integer) map.get("appType"))
                .setChannel(map.get("channel").toString())
                .ifHasIntgral(ifHaveint)
                .build();
        LivingCreater.init(AppContextHolder5.context(), livingCreater);
    }

    /**
     * 直播配置构建器
     */
    public static class LivingBuilder extends Builder {
        /**
         * Builder defaults: "release" environment, empty IMEI and channel, points enabled, appType
         * 0.
         */
        public String api_env = "release";
        private int appType;
        public String IMEI = "";
        public String Channel="";
        public boolean ifHasIntgral = true;
        IFloatViewClickCallback mFloatViewClickCallBack;

        @Override
        public LivingCreater build() {
            // Each build call registers ForegroundCallbacks with the app context before creating
            // the instance.
            ForegroundCallbacks.init(AppContextHolder5.context());
            return new LivingCreater(this);
        }

        /**
         * Setters return the Builder type so calls chain and end in build.
         */
        @Override
        public Builder setFloatViewClickCallBack(IFloatViewClickCallback mFloatViewClickCallBack) {
            this.mFloatViewClickCallBack = mFloatViewClickCallBack;
            return this;
        }

        @Override
        public Builder setApi_env(String api_env) {
            this.api_env = api_env;
            return this;
        }

        @Override
        public Builder setIMEI(String IMEI) {
            this.IMEI = IMEI;
            return this;
        }

        @Override
        public Builder setAppType(int appType) {
            this.appType = appType;
            return this;
        }

        @Override
        public Builder setChannel(String channel) {
            this.Channel = channel;
            return this;
        }

        @Override
        public Builder ifHasIntgral(boolean isHasIntgral) {
            this.ifHasIntgral = isHasIntgral;
            return this;
        }
    }

}
