package unnamed;

import com.evdanix.specialarea.model.bean.ResultBean;
import com.evdanix.specialarea.model.bean.SpecialCompareBean;
import com.evdanix.specialarea.model.bean.SpecialLearnCalendarBean;
import com.evdanix.specialarea.model.bean.SpecialRankingBean;
import com.evdanix.specialarea.model.bean.SpecialVideoAndQuestionBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The special area's study requests (paths named after the methods; the tree names none): the
 * study calendar between two times, the video courses and papers, the user's figures against
 * the average, and the ranking between two times.
 */
public interface SpecialLearningService {
    @GET("area/learnCalendar")
    Observable<ResultBean<List<SpecialLearnCalendarBean>>> getLearnCalendarBean(@Query("userId") long userId,
            @Query("areaId") long areaId, @Query("startTime") long startTime, @Query("endTime") long endTime);

    @GET("area/videoAndQuestion")
    Observable<ResultBean<SpecialVideoAndQuestionBean>> getVideoAndQuestion(@Query("userId") long userId,
            @Query("areaId") long areaId);

    @GET("area/compare")
    Observable<ResultBean<SpecialCompareBean>> getCompare(@Query("userId") long userId, @Query("areaId") long areaId);

    @GET("area/ranking")
    Observable<ResultBean<List<SpecialRankingBean>>> getRanking(@Query("startTime") long startTime,
            @Query("endTime") long endTime);
}
