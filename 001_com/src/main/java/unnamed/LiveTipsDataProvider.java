package unnamed;

import com.android.duia.courses.model.PublicClassBean;
import com.android.duia.courses.net.CoursesApi;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The live-class reminder's data: the SKU's public classes of today (the reminder looks for the
 * one on air now), asked for with the user's id as the course lists ask. An answer without a list
 * gives an empty one, which the reminder reads as "no live".
 */
public class LiveTipsDataProvider {

    public static Observable<List<PublicClassBean>> getPublicClassesRecent(CoursesApi api, int skuId) {
        return api.getMainPagePublicClass(skuId, (int) UserInfoHelper.getUserId())
                .map(model -> model.getResInfo() != null
                        ? (List<PublicClassBean>) model.getResInfo()
                        : new ArrayList<PublicClassBean>());
    }
}
