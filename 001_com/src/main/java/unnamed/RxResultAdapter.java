/*
 * Retrofit call-adapter contract that wraps each emitted value in a ResultWrapper. It has two
 * forms: execute for Observables and flow for Flowables. Both take a lifecycle holder and a tag.
 */
package unnamed;

import retrofit2.CallAdapter;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.lang.reflect.Type;

import org.reactivestreams.Publisher;

/**
 * RX调用的Call适配器
 * Observable<data> -> Observable<ResultWrapper<data>>
 */
public interface RxResultAdapter extends CallAdapter, FlowAdapter {

    <T> Observable<ResultWrapper<T>> execute(LifecycleHolder holder, String tag, Observable<T> call, Type responseType);

    /**
     * Narrows FlowAdapter's flow so it emits ResultWrapper values.
     */
    @Override
    <T> Publisher<ResultWrapper<T>> flow(LifecycleHolder holder, String tag, Flowable<T> call, Type responseType);
}
