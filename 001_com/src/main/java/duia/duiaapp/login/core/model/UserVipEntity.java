/*
 * Plain Serializable holder for three id lists, each with a getter and setter. The lists are
 * stored and returned by reference, so a caller changing a returned list changes this object.
 * skuIds pairs each SKU id with a state.
 */
package duia.duiaapp.login.core.model;

import java.io.Serializable;
import java.util.List;

/**
 * 用户开通的会员：会员班级、会员 SKU（含分期状态）和题库会员 SKU。
 */
public class UserVipEntity implements Serializable {

    /**
     * All three lists are null until set, so readers must null-check before iterating.
     */
    private List<Integer> classIds;
    private List<SkuIdsBean> skuIds;
    private List<Long> vipSkuIds;

    public List<Integer> getClassIds() {
        return classIds;
    }

    public void setClassIds(List<Integer> classIds) {
        this.classIds = classIds;
    }

    public List<SkuIdsBean> getSkuIds() {
        return skuIds;
    }

    public void setSkuIds(List<SkuIdsBean> skuIds) {
        this.skuIds = skuIds;
    }

    public List<Long> getVipSkuIds() {
        return vipSkuIds;
    }

    public void setVipSkuIds(List<Long> vipSkuIds) {
        this.vipSkuIds = vipSkuIds;
    }

    public static class SkuIdsBean implements Serializable {

        private long skuId;
        private int state; // 1 为分期开通

        public long getSkuId() {
            return skuId;
        }

        public void setSkuId(long skuId) {
            this.skuId = skuId;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
