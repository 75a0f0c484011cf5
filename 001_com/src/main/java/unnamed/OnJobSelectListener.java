/*
 * Reports the job picked in the picker, together with its main category, or reports that the
 * picker closed.
 */
package unnamed;

import com.evdanix.tool_core.entity.SelectorJobEntity;

/**
 * 职位选择弹层的回调：选中了职位大类和职位，或弹层收起。
 */
public interface OnJobSelectListener {

    void onSelect(SelectorJobEntity mainJob, SelectorJobEntity.JobEntity subJob);

    void viewGone();
}
