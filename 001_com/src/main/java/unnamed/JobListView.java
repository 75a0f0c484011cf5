package unnamed;

import com.evdanix.recruit.entity.RecruitJobEntity;
import com.evdanix.recruit.entity.SelectorDemandEntity;

import java.util.List;

/**
 * The job search result page as JobListPresenter drives it.
 */
public interface JobListView {
    void resetList(List<RecruitJobEntity> list);

    /** No (more) jobs for the search, or the search failed. */
    void noData();

    void showDemandSelector(List<SelectorDemandEntity> mainDemand, List<SelectorDemandEntity> subDemand);
}
