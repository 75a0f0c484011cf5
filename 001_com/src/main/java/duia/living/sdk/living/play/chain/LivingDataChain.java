package duia.living.sdk.living.play.chain;

import java.util.ArrayList;
import java.util.List;

import duia.living.sdk.core.helper.init.chain.DuiaInterceptor;
import duia.living.sdk.core.helper.init.chain.StateMessage;
import duia.living.sdk.living.play.playerkit.DataBuilder;
import duia.living.sdk.living.play.playerkit.ViewBuilder;

/**
 * The live room's data chain (DuiaChatPresenter.init): the room's data steps, lined up by
 * {@link #init} for the room's views and data, run one after another; each step calls
 * {@link #proceed} when its part is started, as in the SDK's start-up chain (DuiaLivingChain).
 * The room's quiz and coupon steps (LivingACEQBankInterceptor, YHQNumInterceptor,
 * YHQDrawInterceptor) are not in the build yet, so the line is empty for now.
 */
public class LivingDataChain implements DuiaInterceptor.DuiaChain {

    private final List<DuiaInterceptor> interceptors = new ArrayList<>();
    private int index;
    private ViewBuilder viewBuilder;
    private DataBuilder dataBuilder;

    public void init(ViewBuilder viewBuilder, DataBuilder dataBuilder) {
        this.viewBuilder = viewBuilder;
        this.dataBuilder = dataBuilder;
        interceptors.clear();
        index = 0;
    }

    @Override
    public void proceed(StateMessage state) {
        if (index >= interceptors.size()) {
            return;
        }
        DuiaInterceptor next = interceptors.get(index++);
        next.intercept(this, state);
    }
}
