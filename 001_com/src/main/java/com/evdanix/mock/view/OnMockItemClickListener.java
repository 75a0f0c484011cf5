package com.evdanix.mock.view;

import com.evdanix.mock.entity.OpenMockExamListBean;

import java.util.List;

/**
 * The open mock exam list page as MockExamPresenter.getOpenMockExamList feeds it: the loading
 * layout's state (0 loading, 1 content, 2 empty, 3 error) and the exams that are open.
 */
public interface OnMockItemClickListener {

    void setLoadingLayoutState(int type);

    void setListData(List<OpenMockExamListBean> list);
}
