/*
 * Passes the search filters and page straight to a RecruitRepositoryImpl and turns its callback
 * into view calls. A non-empty job list replaces the view's list, while an empty or null list, a
 * no-data reply or a no-network reply all end in noData(). getDemandList sends no request: it
 * builds the company-size and salary choices through RecruitPresenter.demands and hands both to
 * the view.
 */
package unnamed;

import com.evdanix.recruit.entity.MapJsonEntity;
import com.evdanix.recruit.entity.RecruitJobEntity;
import com.evdanix.recruit.entity.RecruitListEntity;

import java.util.List;

/**
 * Job search results: the recruit job list (RecruitRepositoryImpl) filtered by city, demand and
 * the search key, page by page; and the demand choices.
 */
public class JobListPresenter {
    private final JobListView view;
    private final RecruitRepository repository = new RecruitRepositoryImpl();

    public JobListPresenter(JobListView view) {
        this.view = view;
    }

    public void getListByNet(long cityId, long jobMainId, long jobSubId, int demandMainId, int demandSubId, int page, String searchKey) {
        repository.getListByNet(cityId, jobMainId, jobSubId, demandMainId, demandSubId, page, searchKey,
                new ResultCallback2<RecruitListEntity>() {
                    @Override
                    public void successCallBack(RecruitListEntity entity, long cityId, long jobMainId, long jobSubId, int demandMainId, int demandSubId, int page, int requestCode, boolean isCache) {
                        // Every successful page, later ones included, goes to resetList, so the
                        // view is given only this page's jobs; the echoed filters, requestCode and
                        // isCache are not used.
                        List<RecruitJobEntity> list = entity.getList();
                        if (list == null || list.isEmpty()) {
                            view.noData();
                        } else {
                            view.resetList(list);
                        }
                    }

                    @Override
                    public void noDataCallBack(long cityId, long jobMainId, long jobSubId, int demandMainId, int demandSubId, int page, int requestCode, boolean isCache) {
                        // No-data and no-network replies are treated alike, so the view cannot
                        // tell them apart.
                        view.noData();
                    }

                    @Override
                    public void noNetCallBack(long cityId, long jobMainId, long jobSubId, int demandMainId, int demandSubId, int page, int requestCode, boolean isCache) {
                        view.noData();
                    }
                });
    }

    public void getDemandList() {
        view.showDemandSelector(RecruitPresenter.demands(MapJsonEntity.COMSIZE), RecruitPresenter.demands(MapJsonEntity.SALARY));
    }
}
