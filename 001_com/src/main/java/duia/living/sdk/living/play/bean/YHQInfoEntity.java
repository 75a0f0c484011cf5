/*
 * Serializable holder for the jump type, display time and display count returned by the
 * coupon-number request, with a toString listing all three.
 */
package duia.living.sdk.living.play.bean;

import java.io.Serializable;

/**
 * 优惠券信息实体
 */
public class YHQInfoEntity implements Serializable{

    public int jumpType;
    public int displayTime;
    public int displayNum;

    @Override
    public String toString() {
        return "YHQInfoEntity{" +
                "jumpType=" + jumpType +
                ", displayTime=" + displayTime +
                ", displayNum=" + displayNum +
                '}';
    }
}
