package duia.living.sdk.core.helper.init.chain;

import duia.living.sdk.core.helper.init.chain.interceptor.ChatEmojiInterceptor;
import duia.living.sdk.core.helper.init.chain.interceptor.ChatSensitiveInterceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * The live SDK's start-up chain (LivingInitializer): {@link #init()} lines up the interceptors,
 * the emoji and gift resources first, then the chat's sensitive words; {@link #proceed} hands the
 * state to the next one in turn, and each interceptor calls proceed again when its part is started.
 */
public class DuiaLivingChain implements DuiaInterceptor.DuiaChain {

    private final List<DuiaInterceptor> interceptors = new ArrayList<>();
    private int index;

    public void init() {
        interceptors.clear();
        index = 0;
        interceptors.add(new ChatEmojiInterceptor());
        interceptors.add(new ChatSensitiveInterceptor());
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
