package duia.living.sdk.living.play.chain;

import java.util.ArrayList;
import java.util.List;

import duia.living.sdk.core.helper.init.chain.DuiaInterceptor;
import duia.living.sdk.core.helper.init.chain.StateMessage;
import duia.living.sdk.living.play.chain.interceptor.LivingACEQBankInterceptor;
import duia.living.sdk.living.play.playerkit.DataBuilder;
import duia.living.sdk.living.play.playerkit.ViewBuilder;

/**
 * The live room's data chain (DuiaChatPresenter.init): the room's data steps, lined up by
 * {@link #init} for the room's views and data, run one after another; each step calls
 * {@link #proceed} when its part is started, as in the SDK's start-up chain (DuiaLivingChain).
 * The line holds the room's quiz step (LivingACEQBankInterceptor: the quiz's paper, its questions
 * and its settings). The coupon steps (YHQNumInterceptor, YHQDrawInterceptor) follow an order
 * that a teacher gives, not the room's opening, so they are not in this line.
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
        interceptors.add(new LivingACEQBankInterceptor(viewBuilder, null));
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
