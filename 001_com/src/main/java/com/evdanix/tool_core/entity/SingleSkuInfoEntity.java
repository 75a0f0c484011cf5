/*
 * Parcelable with no fields: CREATOR builds an instance through the Parcel constructor, and
 * newArray allocates arrays for the framework.
 */
package com.evdanix.tool_core.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 单个 sku 的信息（getSkuDetail 的返回），可放进 Bundle 传给下一页。
 */
public class SingleSkuInfoEntity implements Parcelable {

    public SingleSkuInfoEntity() {
    }

    /**
     * Reads nothing, and writeToParcel writes nothing; any field added must be written and read in
     * the same order in both.
     */
    protected SingleSkuInfoEntity(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SingleSkuInfoEntity> CREATOR = new Creator<SingleSkuInfoEntity>() {
        @Override
        public SingleSkuInfoEntity createFromParcel(Parcel in) {
            return new SingleSkuInfoEntity(in);
        }

        @Override
        public SingleSkuInfoEntity[] newArray(int size) {
            return new SingleSkuInfoEntity[size];
        }
    };
}
