/*
 * Serializable holder for a single coupon count value, with a toString that prints it.
 */
package duia.living.sdk.living.play.bean;

import java.io.Serializable;

/**
 * 优惠券领取信息实体
 */

public class YHQDrawEntity implements Serializable {

    public int couponNum;

    @Override
    public String toString() {
        return "YHQDrawEntity{" +
                "couponNum=" + couponNum +
                '}';
    }
}
