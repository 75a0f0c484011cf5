package unnamed;

import io.reactivex.Flowable;

import java.lang.reflect.Type;

import org.reactivestreams.Publisher;

public interface FlowAdapter {
  /**
   * Creates a publisher of wrapped results for the given flowable.
   *
   * @param <T> the element type of the publisher
   * @return the created publisher
   */
  <T> Publisher<ResultWrapper<T>> flow(LifecycleHolder lifecycleHolder, String flowId, Flowable<T> tx, Type elementType);
}
