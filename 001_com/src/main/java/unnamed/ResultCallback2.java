package unnamed;

/**
 * Callback for paged loads; every method echoes back the request parameters so the caller can
 * match a result to the page and refresh flag that asked for it.
 * InteractManager uses the same interface with onSuccess/onFailure only, so every method has an
 * empty default and each caller implements just its own methods.
 */
public interface ResultCallback2<T> {
     default void noNetCallBack(long enppriseId,long employeeId,long identity,int status,int action_type, int pageIndex,int pageSize,boolean isRefresh) {}
     default void noDataCallBack(long enppriseId,long employeeId,long identity,int status,int action_type, int pageIndex,int pageSize,boolean isRefresh) {}
     default void successCallBack(T t,long enppriseId,long employeeId,long identity,int status,int action_type, int pageIndex,int pageSize,boolean isRefresh) {}

  default void onSuccess(T t) {}

  default void onFailure(int errorCode, String message) {}
}
