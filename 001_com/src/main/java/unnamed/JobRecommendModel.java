/*
 * Contract for loading one page of recommended jobs of a given type through callbacks, and for
 * releasing resources.
 */
package unnamed;

import com.evdanix.recruit.entity.JobRecommendEntity;
import com.evdanix.tool_core.net.MVPModelCallbacks;

public interface JobRecommendModel {
    void getJobRecommendList(int type,int page, MVPModelCallbacks<JobRecommendEntity>callbacks);
    void onDestroy();
}
