package duia.living.sdk.living.play.presenter;

import android.content.Context;

import duia.living.sdk.chat.tools.DuiaChatMessage;
import duia.living.sdk.core.base.basemvp.LivingSdkBasePresenter;
import duia.living.sdk.living.play.manager.LivingAudioPhoneReceiverManager;
import duia.living.sdk.living.play.playerkit.DuiaLivingKitProxy;
import duia.living.sdk.living.play.playerkit.ViewBuilder;
import duia.living.sdk.living.play.view.DuiaLivingView;

/**
 * The live room's presenter: holds the room's player (DuiaLivingKitProxy), sets it up on the
 * room's views (init, again on reload), lets it fetch and join the room (process) and play
 * (start), passes it the page's life and orientation, and passes the kit's chat to the room.
 * Once the kit has joined, the headset and phone watch (LivingAudioPhoneReceiverManager) tells it
 * of headsets and calls until the room closes.
 */
public class DuiaLivingPresenter extends LivingSdkBasePresenter<DuiaLivingView> implements DuiaLivingListener {

    private final Context context;
    private final DuiaLivingView livingView;
    private final DuiaLivingKitProxy livingKit;
    private ViewBuilder viewBuilder;
    private LivingAudioPhoneReceiverManager audioPhoneReceiverManager;

    public DuiaLivingPresenter(Context context, DuiaLivingView livingView) {
        this.context = context;
        this.livingView = livingView;
        this.livingKit = new DuiaLivingKitProxy();
    }

    public DuiaLivingKitProxy getLivingKit() {
        return livingKit;
    }

    public void init() {
        livingKit.init(context);
        viewBuilder = livingView.initViewBuilder();
        livingKit.bind(viewBuilder, this);
    }

    public void process() {
        livingKit.process();
        if (audioPhoneReceiverManager == null) {
            audioPhoneReceiverManager = new LivingAudioPhoneReceiverManager(viewBuilder, livingKit);
            audioPhoneReceiverManager.init();
        }
    }

    public void start() {
        livingKit.startPlay();
    }

    public void onConfigurationChanged() {
        livingKit.onConfigurationChanged();
    }

    @Override
    public void onResume() {
        livingKit.onResume();
    }

    @Override
    public void onPause() {
        livingKit.onPause();
    }

    @Override
    public void onStop() {
        livingKit.onStop();
    }

    @Override
    public void onDestroy() {
        if (audioPhoneReceiverManager != null) {
            audioPhoneReceiverManager.onDestroy();
            audioPhoneReceiverManager = null;
        }
        livingKit.onDestory();
    }

    @Override
    public void onHaveMessage(DuiaChatMessage message) {
        livingView.onBottomHaveMessage(message);
    }

    @Override
    public void clearDatas() {
        livingView.clearDatas();
    }
}
