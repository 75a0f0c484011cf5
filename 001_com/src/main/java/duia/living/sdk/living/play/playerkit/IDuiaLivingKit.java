package duia.living.sdk.living.play.playerkit;

import android.content.Context;

import duia.living.sdk.core.view.control.living.LivingPlayerFirstStartImpl;
import duia.living.sdk.living.play.presenter.DuiaLivingListener;

/**
 * A live player kit (DuiaLivingCCKit for CC rooms, DuiaLivingGenseeKit for Gensee rooms) as the
 * room's DuiaLivingKitProxy drives it: set up, bound to the room's views and listener, started,
 * told of the page's life, of headsets and calls, and of the user going on the microphone.
 */
public interface IDuiaLivingKit {

    void init(Context context);

    void bind(ViewBuilder viewBuilder);

    void bindListener(DuiaLivingListener listener);

    DuiaLivingListener getListener();

    /** The engine behind the kit (CC's DWLive, Gensee's Player). */
    Object getCore();

    void process();

    void startPlay();

    void reloadVideoAndDoc();

    void resetLivingPlayUI();

    void setLivingPlayerFirstStartImpl(LivingPlayerFirstStartImpl livingPlayerFirstStart);

    void onUpMic(int type);

    void onConfigurationChanged();

    void dofinishAtFirst();

    void headsetcon();

    void headsetDiscon();

    void bluetoothCon();

    void bluetoothDiscon();

    void phoneBussy(String bussyType);

    void phoneIdle();

    void onResume();

    void onPause();

    void onStop();

    void onDestory();
}
