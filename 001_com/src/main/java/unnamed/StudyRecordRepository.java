/*
 * Each service method passes its arguments unchanged to the remote SpecialLogisticsService from
 * the ServiceLocator. It returns that Observable as is, with no caching, mapping or retry added
 * here.
 */
package unnamed;

import com.evdanix.specialarea.model.bean.LogsticsDetailBean;
import com.evdanix.specialarea.model.bean.ResultBean;
import com.evdanix.specialarea.model.bean.UserLogsticsBean;

import io.reactivex.Observable;

/**
 * The special area's shipments, straight from the remote service.
 */
public class StudyRecordRepository extends BaseWorker implements SpecialLogisticsService {
    public StudyRecordRepository(ServiceLocator config) {
        super(config);
    }

    /**
     * Looked up on every call instead of being cached, so each request uses whatever service the
     * locator returns at that moment.
     */
    private SpecialLogisticsService remote() {
        return config.getRemoteService(SpecialLogisticsService.class);
    }

    @Override
    public Observable<ResultBean<String>> getCloseLogstics(long logisticsNo) {
        return remote().getCloseLogstics(logisticsNo);
    }

    @Override
    public Observable<ResultBean<UserLogsticsBean>> getUserLogstics(long userId, long areaId) {
        return remote().getUserLogstics(userId, areaId);
    }

    @Override
    public Observable<ResultBean<LogsticsDetailBean>> getLogsticsDetail(String shipCode) {
        return remote().getLogsticsDetail(shipCode);
    }
}
