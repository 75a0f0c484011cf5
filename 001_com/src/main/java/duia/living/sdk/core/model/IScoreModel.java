package duia.living.sdk.core.model;

import com.evdanix.tool_core.net.MVPModelCallbacks;

/**
 * Sends a student's score of a class lesson's teacher.
 */
public interface IScoreModel {

    void teacherScore(int currentClassId, int courseId, int gradeType, int studentId, int scoreGrade, int mDataType,
                      String scoreRemark, String weekNo, MVPModelCallbacks<String> mMVPModelCallbacks);
}
