package duia.living.sdk.core.net;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The live SDK's request threads: a request runs on the io threads and its answer comes back on
 * the main thread. One transformer serves the SDK's answers of either kind (the app host's
 * BaseModel, the question bank's BaseACEModel), as its callers apply it to both.
 */
public class RxSchedulers {

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> ObservableTransformer compose() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
