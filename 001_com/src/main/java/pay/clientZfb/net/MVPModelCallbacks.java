package pay.clientZfb.net;

import com.evdanix.tool_core.net.BaseModel;

/**
 * 支付 Model 层请求结果回调：成功（state 为 0）给出数据，state 不为 0 给出整个 BaseModel，请求失败给出异常。
 */
public interface MVPModelCallbacks<T> {

    void onSuccess(T data);

    void onException(BaseModel model);

    void onError(Throwable throwable);
}
