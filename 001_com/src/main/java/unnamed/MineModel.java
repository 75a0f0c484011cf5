package unnamed;

import com.evdanix.duiba.base_core.global.config.AppTypeHelper;
import com.evdanix.duiba.base_core.global.config.SkuHelper;
import com.evdanix.duiba.base_core.global.config.UserHelper;
import com.evdanix.duiba.base_core.http.BaseModle;
import com.evdanix.duiba.duiabang_core.bean.CouponInfo;
import com.evdanix.duiba.duiabang_core.bean.HottestAdvertiseInfo;

import io.reactivex.Observable;

/**
 * The Me page's data (MinePrecenter): its banner advert of the current exam (SKU) and the user's largest coupon of
 * that SKU.
 */
public class MineModel {

    /** The banner place of the Me page (the home page's is 1, the learn page's 5). */
    private static final int MINE_AD_POSITION = 2;

    public Observable<BaseModle<HottestAdvertiseInfo>> getMineAdList() {
        return ApiManager.Companion.getBang().getMineAdv(SkuHelper.INSTANCE.getSKU_ID_CURRENT(),
                AppTypeHelper.INSTANCE.getAPP_TYPE(), MINE_AD_POSITION, 1);
    }

    public Observable<BaseModle<CouponInfo>> getCouponData() {
        return ApiManager.Companion.getKeTang().getMineCouponData(UserHelper.INSTANCE.getUSERID(),
                AppTypeHelper.INSTANCE.getAPP_TYPE(), SkuHelper.INSTANCE.getSKU_ID_CURRENT());
    }
}
