package duia.living.sdk.core.model;

import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.List;

/**
 * The live room's Q&A board requests: ask the same question as a post, find the class board, and
 * list the board's posts.
 */
public interface IQuestionModel {

    void bbsSameQuestion(String key, long currentQuestionId, long questionId,
                         MVPModelCallbacks<SameQuestionEntity> mMVPModelCallbacks);

    void getGbbsChilds(long gbbsOldId, long questionId, int pageIndex,
                       MVPModelCallbacks<List<GbbsChildsEntity>> mMVPModelCallbacks);

    void getQuestionPosts(long entityId, long studentId, long courseId, long questionId, long botId, int modeType,
                          MVPModelCallbacks<List<LivingQuestionEntity>> mvpModelCallbacks);
}
