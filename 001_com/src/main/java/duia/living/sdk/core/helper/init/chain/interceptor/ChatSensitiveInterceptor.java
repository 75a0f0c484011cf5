/*
 * Fetches the chat sensitive-word lists for LIVING_OPEN (0) and LIVING_CLASS (1), and stores each
 * one as text in the LIVING_CACHE CacheStore under its own key. intercept starts both requests and
 * hands the state to the next interceptor at once, so the cache is filled later, whenever the
 * responses arrive.
 */
package duia.living.sdk.core.helper.init.chain.interceptor;

import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.living.sdk.core.helper.init.chain.DuiaInterceptor;
import duia.living.sdk.core.helper.init.chain.StateMessage;
import duia.living.sdk.core.net.LivingRestApi;

import java.util.List;

import unnamed.AppContextHolder5;
import unnamed.ApiUrls;
import unnamed.CacheStore;

/**
 * @desc: 敏感词
 */
public class ChatSensitiveInterceptor implements DuiaInterceptor {
    private final int LIVING_OPEN = 0;
    private final int LIVING_CLASS = 1;

    @Override
    public void intercept(DuiaChain chain, StateMessage state) {
        // Sets state 10 and a progress message on the shared StateMessage before passing it on.
        state.setState(10);
        state.setMessage("proceed_获取关键词");
        getSensitive(LIVING_OPEN);
        getSensitive(LIVING_CLASS);
        chain.proceed(state);
    }

    public void getSensitive(final int type) {
        ServiceGenerator.getCustomService(ApiUrls.apiOldURL(),LivingRestApi.class)
                .getLivingChatSensitive(type)
                .compose(RxSchedulers.<List<String>>compose())
                .subscribe(new BaseObserver<List<String>>() {
                    @Override
                    protected void onSuccess(List<String> list) {
                        //将数据存入缓存
                        String data = list.toString();
                        String key = null;
                        CacheStore cacheStore = CacheStore.get(AppContextHolder5.context(),"LIVING_CACHE");
                        switch (type) {
                            case LIVING_OPEN:
                                key = "LIVING_SENSITIVE_OPEN";
                                break;
                            case LIVING_CLASS:
                                key = "LIVING_SENSITIVE_CLASS";
                                break;
                            // Any other type leaves key null, so nothing is stored.
                            default:
                                break;
                        }
                        if (key==null){
                            return;
                        }
                        cacheStore.put(key, data);
                    }
                });
    }
}
