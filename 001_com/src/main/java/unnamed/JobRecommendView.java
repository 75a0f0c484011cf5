/*
 * Callbacks a job recommendation screen implements so callers can end refresh or paging, replace
 * or append job rows, read the row count, and switch content, error, empty and loading frames.
 */
package unnamed;

import com.evdanix.recruit.entity.JobRecommendEntity;

import java.util.List;

public interface JobRecommendView {

    void stopRefresh(boolean enableLoadMore);

    void stopLoading(boolean enableLoadMore);

    void refreshJobList(List<JobRecommendEntity.DataBean> jobList);

    void addJobList(List<JobRecommendEntity.DataBean> jobList);

    int getListCount();

    void showContentFrame();

    void showErrorFrame();

    void showEmptyFrame();

    void showLoadingFrame();
}
