package unnamed;

import com.evdanix.wulivideo.entity.ShishuoCollectBean;

import java.util.List;

/** The user's T-speak collection page, as its presenter tells it the list's state. */
public interface CollectView {

    void showLoadingView();

    void showLoadFailView();

    void showEmptyView();

    void showContentView(List<ShishuoCollectBean> data);
}
