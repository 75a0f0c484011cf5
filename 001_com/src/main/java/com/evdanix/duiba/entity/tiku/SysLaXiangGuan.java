/*
 * Maps one row of the SysLaXiangGuan table through xUtils annotations; each row is keyed by a sku
 * id and stores two integer values for that sku.
 */
package com.evdanix.duiba.entity.tiku;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * sku对应表
 *
 */
@Table(name = "SysLaXiangGuan")
public class SysLaXiangGuan {

    @Column(column = "id")
    @NoAutoIncrement
    private  int skuId;//对应skuID
    /**
     * isHaveZiGe and isSysLaXiangGuan are ints rather than booleans, so nothing here limits them
     * to 0 or 1.
     */
    @Column(column = "isHaveZiGe")
    private  int   isHaveZiGe;
    @Column(column = "isSysLaXiangGuan")
    private  int    isSysLaXiangGuan;


    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getIsHaveZiGe() {
        return isHaveZiGe;
    }

    public void setIsHaveZiGe(int isHaveZiGe) {
        this.isHaveZiGe = isHaveZiGe;
    }

    public int getIsSysLaXiangGuan() {
        return isSysLaXiangGuan;
    }

    public void setIsSysLaXiangGuan(int isSysLaXiangGuan) {
        this.isSysLaXiangGuan = isSysLaXiangGuan;
    }

    /**
     * The argument order is sku id, then isHaveZiGe, then isSysLaXiangGuan, and because all three
     * are int a swap compiles unnoticed.
     */
    public SysLaXiangGuan(int skuId, int isHaveZiGe, int isSysLaXiangGuan) {
        this.skuId = skuId;
        this.isHaveZiGe = isHaveZiGe;
        this.isSysLaXiangGuan = isSysLaXiangGuan;
    }

    public SysLaXiangGuan() {
    }

    @Override
    public String toString() {
        return "SysLaXiangGuan{" +
                "skuId=" + skuId +
                ", isHaveZiGe=" + isHaveZiGe +
                ", isSysLaXiangGuan=" + isSysLaXiangGuan +
                '}';
    }
}
