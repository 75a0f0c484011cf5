package unnamed;

import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Unwraps a server answer: state 0 gives its resInfo, any other state an error carrying the
 * answer's stateInfo.
 */
public class ApiResultMapper<T> implements Function<BaseModel<T>, ObservableSource<T>> {

    @Override
    public ObservableSource<T> apply(BaseModel<T> result) {
        if (result.getState() == 0 && result.getResInfo() != null) {
            return Observable.just(result.getResInfo());
        }
        return Observable.error(new IllegalStateException(result.getStateInfo()));
    }
}
