package unnamed;

import com.evdanix.recruit.entity.RecruitAdEntity;
import com.evdanix.recruit.entity.RecruitJobEntity;
import com.evdanix.recruit.entity.RecruitNewestEntity;
import com.evdanix.recruit.entity.SelectorDemandEntity;
import com.evdanix.tool_core.entity.SelectorJobEntity;

import java.util.List;

/**
 * The recruit home page as RecruitPresenter drives it.
 */
public interface RecruitView {
    void showWait();

    void hideWait();

    /** Whether an answer's filters are still the page's current ones. */
    boolean judgeChoose(long cityId, long jobMainId, long jobSubId, int demandMainId, int demandSubId);

    void resetList(List<RecruitJobEntity> list, boolean isCache);

    void cancelLoadMore(int page, int totalPage, boolean startBuss);

    void noDate();

    void noList(int page);

    void noNet();

    void resetAD(List<RecruitAdEntity> adEntities);

    void resetTitleRightRed(int unreadNum);

    void restSpeechView(RecruitNewestEntity bean);

    void restSpeechGoodView(int praiseId);

    void showJobSelector(int type, List<SelectorJobEntity> list);

    void showJobSelectorError();

    void showDemandSelector(List<SelectorDemandEntity> mainDemand, List<SelectorDemandEntity> subDemand);

    void showFastRecruitDialog();

    void noFastRecruitDialogByNet();
}
