package duia.living.sdk.record.play.playerkit;

import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.view.control.living.LivingPlayerFirstStartImpl;

/**
 * The replay page's player: picks the kit for the replay's platform from the action config as
 * LivingVodHelper sets it (32 online or 128 cached: Gensee; otherwise the CC replay, online or,
 * with 256, cached) and passes the page's calls on to it.
 */
public class DuiaRecordKitProxy {

    private final IDuiaRecordKit kit;

    public DuiaRecordKitProxy() {
        if (LVDataTransfer.getInstance().getLvData().containAction(32)
                || LVDataTransfer.getInstance().getLvData().containAction(128)) {
            kit = new DuiaRecordGenseeKit();
        } else {
            kit = new DuiaRecordCCKit();
        }
    }

    public IDuiaRecordKit getIDuiaRecordKit() {
        return kit;
    }

    public void init() {
        kit.init();
    }

    public void bind(RecordViewBuilder viewBuilder, RecordDataBuilder dataBuilder) {
        kit.bind(viewBuilder, dataBuilder);
    }

    public void startPlay() {
        kit.startPlay();
    }

    public void setPlayerStart(LivingPlayerFirstStartImpl playerFirstStart) {
        kit.setLivingPlayerFirstStartImpl(playerFirstStart);
    }

    public void onConfigurationChanged() {
        kit.onConfigurationChanged();
    }

    public void onResume() {
        kit.onResume();
    }

    public void onPause() {
        kit.onPause();
    }

    public void onStop() {
        kit.onStop();
    }

    public void onDestroy() {
        kit.onDestroy();
    }
}
