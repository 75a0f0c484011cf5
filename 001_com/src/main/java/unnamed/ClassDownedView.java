package unnamed;

import com.evdanix.module_frame.offline.ClassDownedBean;

import java.util.List;

/**
 * View of a class's downloaded recorded lessons (MyClassRecordFragment), in normal and edit
 * states, with the entry to add more lessons.
 */
public interface ClassDownedView {
    void setDataToList(List<ClassDownedBean> list);

    void delCache();

    void toNormalState();

    void toModifyState();

    void selectAll();

    void toAddOfflineActivity(int classId);
}
