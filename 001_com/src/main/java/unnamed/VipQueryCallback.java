package unnamed;

import com.evdanix.module_frame.integral.IntegralVipCallback;

/**
 * IntegralStaticFacade.getVipBySkuAndTime 的结果回调，同 IntegralVipCallback。
 */
public interface VipQueryCallback extends IntegralVipCallback {
}
