package duia.living.sdk.record.play.chain.interceptor;

import duia.living.sdk.core.helper.init.chain.DuiaInterceptor;
import duia.living.sdk.core.helper.init.chain.StateMessage;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.model.LivingConfigEntity;
import duia.living.sdk.record.play.playerkit.RecordDataBuilder;
import duia.living.sdk.record.play.playerkit.RecordViewBuilder;

/**
 * The replay's configuration step (RecordChatFragment, once its bottom menu is on the builder):
 * the room's function names from the replay's configuration (share, night, consult, ...) go to
 * the room's data, which the bottom menu's guides read, and to the bottom menu, which shows its
 * entries for them. Without a configuration the menu keeps what it shows.
 */
public class RecordConfigsInterceptor implements DuiaInterceptor {

    private final RecordViewBuilder viewBuilder;
    private final RecordDataBuilder dataBuilder;

    public RecordConfigsInterceptor(RecordViewBuilder viewBuilder, RecordDataBuilder dataBuilder) {
        this.viewBuilder = viewBuilder;
        this.dataBuilder = dataBuilder;
    }

    @Override
    public void intercept(DuiaChain chain, StateMessage stateMessage) {
        if (chain != null) {
            if (stateMessage == null) {
                stateMessage = new StateMessage();
            }
            stateMessage.setMessage("proceed_回放数据_配置");
            chain.proceed(stateMessage);
        }
        if (viewBuilder == null || dataBuilder == null) {
            return;
        }
        LivingConfigEntity config = dataBuilder.getConfigEntity();
        if (config == null || config.getAppLiveConfigs() == null || config.getAppLiveConfigs().isEmpty()) {
            return;
        }
        String function = config.getAppLiveConfigs().get(0).getFunction();
        LVDataTransfer.getInstance().getDataBean().function = function;
        if (viewBuilder.getVodBottomMenu() != null && function != null) {
            viewBuilder.getVodBottomMenu().setActionData(function);
        }
    }
}
