/*
 * Fetches the insurance video URL list through the AiClassApi service and reports the outcome to
 * the caller's callbacks. One method builds the request, moves it onto the schedulers from
 * RxSchedulers and subscribes with a BaseObserver that forwards error, exception and success to
 * the callbacks.
 */
package unnamed;

import com.evdanix.ai_class.api.AiClassApi;
import com.evdanix.ai_class.ui.home.event.VideoUrlBean;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class InsuranceVideoModel {
    /**
     * The second request argument is always the constant 1, and i and str are passed through
     * unchanged; the result arrives asynchronously through callbacks.
     */
    public void getInsuranceVideoUrl(int i, String str, final MVPModelCallbacks<List<VideoUrlBean>> callbacks) {
        ((AiClassApi) ServiceGenerator.getService(AiClassApi.class)).getInsuranceVideoUrl(i, 1, str).compose(RxSchedulers.compose()).subscribe(new BaseObserver<List<VideoUrlBean>>() {
            @Override
            public void onError(Throwable th) {
                // The base observer handles the error first, and only then is the caller told.
                super.onError(th);
                callbacks.onError(th);
            }

            @Override
            protected void onException(BaseModel baseModel) {
                super.onException(baseModel);
                callbacks.onException(baseModel);
            }

            // The base class is not called here, so the list goes straight to the caller.
            @Override
            protected void onSuccess(List<VideoUrlBean> list) {
                callbacks.onSuccess(list);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
            }
        });
    }
}
