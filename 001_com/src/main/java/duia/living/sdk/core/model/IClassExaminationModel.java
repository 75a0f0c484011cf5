package duia.living.sdk.core.model;

import com.evdanix.tool_core.net.MVPModelCallbacks;

/**
 * The classroom quiz requests a model answers: the class's quiz set.
 */
public interface IClassExaminationModel {

    void getQuizzes(int chapterId, int type, int page, int size, MVPModelCallbacks<QuizzesEntity> mvpModelCallbacks);
}
