/*
 * Wraps two remote calls made through the FlashApiManager singleton. Each is returned as an
 * Observable with SchedulerTransformer applied.
 */
package unnamed;

import com.evdanix.teach_material.bean.TeachMaterialVo;
import com.evdanix.teach_material.http.FlashApiManager;
import com.evdanix.teach_material.http.FunctionRespRowData;

import com.evdanix.push.alliance.network.SchedulerTransformer;

import io.reactivex.Observable;

public class TeachBookRepository {
    public Observable<TeachMaterialVo> getBookList(int pageSize, int currentPage, int kid) {
        // The response is flat-mapped through FunctionRespRowData into a TeachMaterialVo before
        // the scheduler transform. The paging values and kid are passed to the API unchanged.
        return FlashApiManager.getInstance().getFlashApi().getBookList(pageSize, currentPage, kid)
                .flatMap(new FunctionRespRowData<TeachMaterialVo>())
                .compose(new SchedulerTransformer<>());
    }


    /**
     * Unlike getBookList, this response is not unwrapped and stays typed as Object.
     */
    public Observable<Object> postBookClick(int id) {
        return FlashApiManager.getInstance().getFlashApi().postBookClick(id)
                .compose(new SchedulerTransformer<>());
    }
}
