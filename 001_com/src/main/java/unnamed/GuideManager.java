/*
 * A lazily created singleton that keeps the application context and a guide callback. init pushes
 * settings into GuideSettings, sets up ApiServiceFactory, and registers a LoginReceiver for login
 * and logout broadcasts. getContext and getmGuideTalkingCallback return null until init has run.
 * Whether the guide is finished is stored as a boolean in the "GUIDE_PREF" preferences file, under
 * a key of the same name.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.evdanix.guide.receiver.LoginReceiver;

public class GuideManager {

    private Context context = null;

    private GuideTalkingCallback guideTalkingCallback = null;

    /**
     * Volatile so that a thread reading it outside the lock sees a fully constructed instance.
     */
    private static volatile GuideManager instance = null;


    private GuideManager() {}

    public static GuideManager getInstance() {
        if (instance == null) {
            synchronized (GuideManager.class) {
                // Checked again inside the lock, because another thread may have created the
                // instance while this one was waiting.
                if (instance == null) {
                    instance = new GuideManager();
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public GuideTalkingCallback getmGuideTalkingCallback() {
        return guideTalkingCallback;
    }

    /**
     * The GuideSettings values are set before the network and receiver setup that follow in this
     * call.
     */
    public void init(Context context, int appType, String env, GuideTalkingCallback guideTalkingCallback) {
        this.context = context;
        GuideSettings.setContext(context);
        GuideSettings.setAPPTYPE(appType);
        GuideSettings.setEnv(env);
        this.guideTalkingCallback = guideTalkingCallback;
        initOkRetrofit();
        initReceiver(context);
    }

    private void initOkRetrofit() {
        ApiServiceFactory.getInstance().init("https://api.github.com/", true);
    }

    private void initReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        // This action name depends on the host package, so each app listens for its own
        // login-success broadcast.
        intentFilter.addAction(context.getPackageName() + ".loginSuccess");
        intentFilter.addAction("duia.login.outside.logout.success");
        LoginReceiver loginReceiver = new LoginReceiver();
        // A new receiver is registered on every init call, so calling init twice registers two
        // receivers.
        LocalBroadcaster.getInstance(context).registerReceiver(loginReceiver, intentFilter);

    }

    public boolean isGuidingFinished(Context context) {
        SharedPreferences sp = context.getSharedPreferences("GUIDE_PREF", Context.MODE_PRIVATE);
        // Reads false until setGuidingFinished has run.
        return sp.getBoolean("GUIDE_PREF", false);
    }

    public void setGuidingFinished(Context context) {
        SharedPreferences sp = context.getSharedPreferences("GUIDE_PREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("GUIDE_PREF", true);
        // apply writes in the background, but the new value is visible to the next read in this
        // process at once.
        editor.apply();
    }

    public interface GuideTalkingCallback {

        void selectSkuId(int skuId);

        void jumpToMain(Activity mActivity);
    }

}
