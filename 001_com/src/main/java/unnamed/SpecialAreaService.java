package unnamed;

import com.evdanix.specialarea.model.bean.ResultBean;
import com.evdanix.specialarea.model.bean.SpecialUserBean;
import com.evdanix.specialarea.model.bean.UserSign;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The special area's user requests: who is just behind the user in the ranking (their head
 * pictures), the user's sign-in and ranking figures, and the daily sign-in. The first two paths
 * are the keys SpecialAreaRepository caches their answers under; the sign-in path is named after
 * its method (the tree names none).
 */
public interface SpecialAreaService {
    @GET("area/myRankAfter")
    Observable<ResultBean<List<String>>> getRankAfter(@Query("userId") long userId, @Query("areaId") long areaId);

    @GET("area/userDate")
    Observable<ResultBean<SpecialUserBean>> getUserBean(@Query("userId") long userId, @Query("areaId") long areaId);

    @GET("area/userSign")
    Observable<ResultBean<UserSign>> userSign(@Query("userId") long userId, @Query("areaId") long areaId);
}
