/*
 * View contract taking a learning report, possibly null, and a rank.
 */
package unnamed

import com.evdanix.ai_class.entity.ClassLearnReportBean

public interface ClassLearnReportView{

    fun updateStudyProgress(data:ClassLearnReportBean?)

    fun updateRank(num:Long)
}
