/*
 * Asks TSpeakApi for the categories of the current user's sku and always hands the view a list.
 * That list is the server's own list when it is non-empty, and otherwise a fresh single-entry list
 * from allOnly. The request runs through RxSchedulers.compose, and the view is called from
 * whichever observer callback fires.
 */
package unnamed;

import android.app.Activity;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.wulivideo.entity.CategoryEntity;
import com.evdanix.wulivideo.helper.UserHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The T-speak pager's categories for the current sku. Without an answer the pager still gets the
 * "全部" category (id 0: every video), so its one page shows.
 */
public class TSpeakPresenter {

    private final MarkContract.CategoryView view;
    private final Activity activity;

    public TSpeakPresenter(MarkContract.CategoryView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void getCategoryData() {
        ServiceGenerator.getService(TSpeakApi.class).getCategory(UserHelper.getInstance().getSkuId())
                .compose(RxSchedulers.<List<CategoryEntity>>compose())
                .subscribe(new BaseObserver<List<CategoryEntity>>() {
                    @Override
                    protected void onSuccess(List<CategoryEntity> categories) {
                        // A null or empty success reply is treated like a failure, so the pager
                        // never receives zero categories.
                        view.categoryData(categories == null || categories.isEmpty() ? allOnly() : categories);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        view.categoryData(allOnly());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError is called first so the base observer's handling stays in
                        // place before the fallback is delivered.
                        super.onError(e);
                        view.categoryData(allOnly());
                    }
                });
    }

    /**
     * Builds a new list on each call, so a view that changes what it receives cannot alter later
     * fallbacks.
     */
    private static List<CategoryEntity> allOnly() {
        CategoryEntity all = new CategoryEntity();
        all.setName("全部");
        all.setId(0);
        List<CategoryEntity> list = new ArrayList<>();
        list.add(all);
        return list;
    }
}
