/*
 * Both helpers return transformers meant for compose() and keep no state.
 */
package unnamed;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * bang ViewModel 的请求：随界面生命周期结束而取消，在 io 线程请求、主线程回调。
 */
public class RxLifecycleUtils {

    public static <T> LifecycleTransformer<T> bindToLifecycle(LifecycleProvider lifecycle) {
        return lifecycle.bindToLifecycle();
    }

    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        // observeOn moves only the events after this point to the main thread, so operators added
        // after the transformer also run there.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
