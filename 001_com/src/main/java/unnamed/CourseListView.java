/*
 * View callbacks for progress, empty and reload states, an ID-list dialog, and chapter list data
 * with a count.
 */
package unnamed;

import com.evdanix.ai_class.entity.ChapterBean;

import java.util.ArrayList;
import java.util.List;

public interface CourseListView {
    void showEmpty();
    void showProgress();
    void hideProgress();
    void showReload();
    void showLivingRedDialog(ArrayList<String> list_id);
    void setCourseListData(List<ChapterBean> list, int size);
}
