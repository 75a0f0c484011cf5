package com.evdanix.module_frame.integral;

/**
 * 积分商城里可用积分兑换的 VIP 商品；拿到它即表示有积分商城。
 */
public class IntegralVipSkuEntity {
}
