/*
 * Contract for saving a top-list entry by ids and category, answering with an Integer list.
 */
package unnamed;

import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.List;

public interface TopListRepository {
    void saveTop(int ids,int categroyId,MVPModelCallbacks<List<Integer>> mvpModelCallbacks);
}
