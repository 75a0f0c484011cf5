package unnamed;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * The download requests' retry rule: a request that failed for the network (no connection, a timeout) is sent
 * again after a pause, at most {@link #MAX_RETRIES} times; any other error, or the last network error, ends it.
 */
public class RetryOnError implements Function<Observable<Throwable>, ObservableSource<?>> {

    static final int MAX_RETRIES = 3;
    static final long DELAY_MILLIS = 3000;

    private int retries = 0;

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) {
                boolean network = throwable instanceof ConnectException
                        || throwable instanceof SocketTimeoutException
                        || throwable instanceof TimeoutException;
                if (network && ++retries <= MAX_RETRIES) {
                    return Observable.timer(DELAY_MILLIS, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
