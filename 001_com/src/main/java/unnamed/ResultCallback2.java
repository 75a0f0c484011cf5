package unnamed;

/**
 * Callback for paged loads; every method echoes back the request parameters so the caller can
 * match a result to the page and refresh flag that asked for it.
 */
public interface ResultCallback2<T> {
     void noNetCallBack(long enppriseId,long employeeId,long identity,int status,int action_type, int pageIndex,int pageSize,boolean isRefresh);
     void noDataCallBack(long enppriseId,long employeeId,long identity,int status,int action_type, int pageIndex,int pageSize,boolean isRefresh);
     void successCallBack(T t,long enppriseId,long employeeId,long identity,int status,int action_type, int pageIndex,int pageSize,boolean isRefresh);
}
