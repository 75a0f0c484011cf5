package unnamed;

import com.evdanix.ai_class.entity.OtherClassListBean;

/**
 * The other-classes list page as OtherClassPresenter sees it.
 */
public interface OtherClassView {

    void setListData(OtherClassListBean otherClassListBean);

    void showContent();

    void showEmptyView();
}
