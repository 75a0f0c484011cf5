/*
 * Retrofit interface that POSTs to app/subject/list and returns an RxJava Observable of the
 * wrapped subject list.
 */
package unnamed;

import com.evdanix.duiabang.bean.qbank.QbankASList;
import com.evdanix.duiabang.bean.qbank.QbankBaseModle;
import com.evdanix.duiabang.bean.qbank.QbankSubject;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface QbankSubjectService {
    /**
     * serialNum, skuCode, userId and createTime go into the URL query, and hashMap is sent as the
     * body.
     */
    @POST("app/subject/list")
    Observable<QbankBaseModle<QbankASList<QbankSubject>>> getSwitchSubjectList(@Query("serialNum") String serialNum, @Body HashMap<String, Object> hashMap, @Query("skuCode") String skuCode, @Query("userId") String userId, @Query("createTime") String createTime);
}
