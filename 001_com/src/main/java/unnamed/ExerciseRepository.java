/*
 * Serves the special area's calendar, video-and-question, compare and ranking data. Each call is
 * forwarded unchanged to the remote SpecialLearningService that the config supplies. No result is
 * cached or altered, and the returned Observable goes straight to the caller, which subscribes and
 * picks the threads.
 */
package unnamed;

import com.evdanix.specialarea.model.bean.ResultBean;
import com.evdanix.specialarea.model.bean.SpecialCompareBean;
import com.evdanix.specialarea.model.bean.SpecialLearnCalendarBean;
import com.evdanix.specialarea.model.bean.SpecialRankingBean;
import com.evdanix.specialarea.model.bean.SpecialVideoAndQuestionBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * The special area's study data, straight from the remote service.
 */
public class ExerciseRepository extends BaseWorker implements SpecialLearningService {
    public ExerciseRepository(ServiceLocator config) {
        super(config);
    }

    private SpecialLearningService remote() {
        // The service is looked up from config on every call; this class keeps no reference to it.
        return config.getRemoteService(SpecialLearningService.class);
    }

    @Override
    public Observable<ResultBean<List<SpecialLearnCalendarBean>>> getLearnCalendarBean(long userId, long areaId,
                                                                                      long startTime, long endTime) {
        return remote().getLearnCalendarBean(userId, areaId, startTime, endTime);
    }

    @Override
    public Observable<ResultBean<SpecialVideoAndQuestionBean>> getVideoAndQuestion(long userId, long areaId) {
        return remote().getVideoAndQuestion(userId, areaId);
    }

    @Override
    public Observable<ResultBean<SpecialCompareBean>> getCompare(long userId, long areaId) {
        return remote().getCompare(userId, areaId);
    }

    @Override
    public Observable<ResultBean<List<SpecialRankingBean>>> getRanking(long startTime, long endTime) {
        // Ranking takes only a time range, with no user or area.
        return remote().getRanking(startTime, endTime);
    }
}
