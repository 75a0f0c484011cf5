/*
 * Contract for a news-list screen: delete dialogs, loading-layout state, list data, opening one
 * item, marking all read and deleting all.
 */
package unnamed;

import com.evdanix.ai_class.entity.MyNewsBean;

import java.util.List;

public interface MyNewsView {

    void showDelDialog();

    void setLoadingLayoutState(int loadingLayoutState);

    void setNewsListData(List<MyNewsBean> data);

    void toNewsDetail(MyNewsBean descUrl);

    void cancelLoadMore();

    void MarkAllAsRead();

    void delAllNews();

}
