/*
 * Callbacks for a notice screen: wait and share loading indicators, openable course count, live
 * red-dot dialog, today's notices, and the recent notices with their no-network and empty
 * outcomes.
 */
package unnamed;

import com.evdanix.tool_core.entity.OpenClassesEntity;

import java.util.ArrayList;
import java.util.List;

public interface NoticeView {
    /**展示加载等待框*/
    void showWait();
    /**隐藏加载等待框*/
    void hideWait();
    /**展示分享框加载等待框*/
    void showShareLoading();
    /**隐藏分享框加载等待框*/
    void hideShareLoading();
    /**重置可上课数量*/
    void resetOpenCourseNum(int num);

    /**展示红点dialog*/
    void showLivingRedDialog(ArrayList<String> liveIds);
    /**重置今日公告*/
    void resetTodayNotice(List<OpenClassesEntity> openList);
    /**加载动态公告成功*/
    void resetRecentNotice(List<Object> noticeList);
    /**加载动态公告无网络*/
    void noNetRecentNotice();
    /**加载动态公告为空*/
    void nullRecentNotice();


}
