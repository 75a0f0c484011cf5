package unnamed

import com.evdanix.mock.entity.ClassMockExamRecordBean
import com.evdanix.mock.entity.OpenMockExamBean
import com.evdanix.onlineconfig.api.SystemTimeHelper

/**
 * 查询classMockExamRecord
 */
fun OpenMockExamBean.findClassMockExamRecordBean(mockExamId: Int): ClassMockExamRecordBean? {
    // Returns null when classMockExamRecord is null or no record's examId equals mockExamId.
    var bean: ClassMockExamRecordBean? = null
    // 取第一条匹配的记录
    bean = classMockExamRecord?.firstOrNull { it.examId == mockExamId }
    return bean
}

/**
 * 获取预约状态
 */
fun OpenMockExamBean.getAppointmentState(): Int {
    // 当前时间
    val currentTime = SystemTimeHelper.currentTimeMillis()
    // 隐藏考试开始时间1秒
    val verifyTime = this.examStartTime + 1
    // 出证时间前 && 考试开始后 && 有考试记录 && 首条记录的examStatus不为100
    if (currentTime < reportTime && verifyTime <= currentTime
            && CommonUtils2.checkList(classMockExamRecord)
            && classMockExamRecord[0].examStatus != 100) {
        // Rule 1 is checked first and wins over states. States 1 and 2 apply only when it fails.
        return 1
    } else if (states == 1) { // 已预约
        return 2
    } else if (states == 2) { // 考试已结束
        return 3
    }
    // Any other states value, including 0, gives 0.
    return 0
}
