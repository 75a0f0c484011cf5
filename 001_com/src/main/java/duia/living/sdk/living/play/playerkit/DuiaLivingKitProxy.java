package duia.living.sdk.living.play.playerkit;

import android.content.Context;

import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.view.control.living.LivingPlayerFirstStartImpl;
import duia.living.sdk.living.play.presenter.DuiaLivingListener;

/**
 * The live room's player (DuiaLivingPresenter.getLivingKit): picks the kit for the room's
 * platform from the action config (32: Gensee, 64: CC; 32 first, as the app sets one of them)
 * and passes the room's calls on to it. With neither bit set there is no kit and the calls do
 * nothing.
 */
public class DuiaLivingKitProxy {

    private IDuiaLivingKit kit;

    public DuiaLivingKitProxy() {
        if (LVDataTransfer.getInstance().getLvData().containAction(32)) {//Gensee直播
            kit = new DuiaLivingGenseeKit();
        } else if (LVDataTransfer.getInstance().getLvData().containAction(64)) {//CC直播
            kit = new DuiaLivingCCKit();
        }
    }

    /** Sets the kit up; again on a reload, which keeps what the kit has already made. */
    public void init(Context context) {
        if (kit != null) kit.init(context);
    }

    public IDuiaLivingKit getIDuiaLivingKit() {
        return kit;
    }

    public void bind(ViewBuilder viewBuilder, DuiaLivingListener listener) {
        if (kit != null) {
            kit.bind(viewBuilder);
            kit.bindListener(listener);
        }
    }

    public void process() {
        if (kit != null) kit.process();
    }

    public void startPlay() {
        if (kit != null) kit.startPlay();
    }

    /** Told when the player shows its first picture. */
    public void setPlayerStart(LivingPlayerFirstStartImpl playerFirstStart) {
        if (kit != null) kit.setLivingPlayerFirstStartImpl(playerFirstStart);
    }

    public void resetLivingPlayUI() {
        if (kit != null) kit.resetLivingPlayUI();
    }

    public void onUpMic(int type) {
        if (kit != null) kit.onUpMic(type);
    }

    public void onConfigurationChanged() {
        if (kit != null) kit.onConfigurationChanged();
    }

    public void onResume() {
        if (kit != null) kit.onResume();
    }

    public void onPause() {
        if (kit != null) kit.onPause();
    }

    public void onStop() {
        if (kit != null) kit.onStop();
    }

    public void onDestory() {
        if (kit != null) kit.onDestory();
    }
}
