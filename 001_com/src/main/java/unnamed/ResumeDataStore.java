package unnamed;

import com.evdanix.recruit.api.DataCallBack;

/**
 * Saves or deletes one section of the resume on the server, reporting to the callback.
 */
public interface ResumeDataStore<T> {

    void delDate(T data, DataCallBack callBack);

    void saveDate(T data, DataCallBack callBack);
}
