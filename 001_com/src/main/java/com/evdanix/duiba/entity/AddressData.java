/*
 * Holds parallel address lookup tables built from string resources: a province list, a county list
 * for each province and a numeric id for each province. Entry i in PROVINCES, CITIES and P_ID must
 * describe the same province, and entry 0 of CITIES is the single "not set" choice, so the
 * resource arrays have to keep that same order.
 */
package com.evdanix.duiba.entity;

import android.content.Context;

import com.evdanix.duiba.R;

/**
 * 地址数据 
 */

public class AddressData {
    /**
     * Loads every array from resources on each construction; nothing is cached between instances.
     */
    public AddressData(Context context){
	    PROVINCES = context.getResources().getStringArray(R.array.address_sele_citys);
	    NO_LIMITS = new String[]{context.getString(R.string.text_no_set)};

	    // 35 rows: NO_LIMITS followed by 34 resource arrays. P_ID also has 35 entries, so adding
	    // or removing a row means changing both at the same position, along with the province
	    // resource array.
	    CITIES = new String[][]{
	            NO_LIMITS,
	            context.getResources().getStringArray(R.array.beijing_county),
	            context.getResources().getStringArray(R.array.tianjin_county),
	            context.getResources().getStringArray(R.array.hebei_county),
	            context.getResources().getStringArray(R.array.shaixi_county),
	            context.getResources().getStringArray(R.array.neimeng_county),
	            context.getResources().getStringArray(R.array.liaoning_county),
	            context.getResources().getStringArray(R.array.jilin_county),
	            context.getResources().getStringArray(R.array.heilongjiang_county),
	            context.getResources().getStringArray(R.array.shanghai_county),
	            context.getResources().getStringArray(R.array.jiangsu_county),
	            context.getResources().getStringArray(R.array.zhejiang_county),
	            context.getResources().getStringArray(R.array.anhui_county),
	            context.getResources().getStringArray(R.array.fujian_county),
	            context.getResources().getStringArray(R.array.jiangxi_county),
	            context.getResources().getStringArray(R.array.shandong_county),
	            context.getResources().getStringArray(R.array.henan_county),
	            context.getResources().getStringArray(R.array.hubei_county),
	            context.getResources().getStringArray(R.array.hunan_county),
	            context.getResources().getStringArray(R.array.guangdong_county),
	            context.getResources().getStringArray(R.array.guangxi_county),
	            context.getResources().getStringArray(R.array.hainan_county),
	            context.getResources().getStringArray(R.array.chongqing_county),
	            context.getResources().getStringArray(R.array.sichuan_county),
	            context.getResources().getStringArray(R.array.guizhou_county),
	            context.getResources().getStringArray(R.array.yunnan_county),

	            context.getResources().getStringArray(R.array.xizang_county),
	            context.getResources().getStringArray(R.array.shanxi_county),
	            context.getResources().getStringArray(R.array.gansu_county),
	            context.getResources().getStringArray(R.array.qinghai_county),
	            context.getResources().getStringArray(R.array.ningxia_county),
	            context.getResources().getStringArray(R.array.xinjiang_county),
	            context.getResources().getStringArray(R.array.taiwan_county),
	            context.getResources().getStringArray(R.array.xianggang_county),
	            context.getResources().getStringArray(R.array.aumen_county)
	    };
    }

    /**
     * Leaves PROVINCES, CITIES and NO_LIMITS null; only P_ID is filled.
     */
    public AddressData() {
    }


    //@formatter:off
    public String[] PROVINCES;
    /**
     * A two-dimensional array of strings; the brackets after the name add the second dimension.
     */
    public String[] CITIES[];
    /**
     * Holds one string and also serves as CITIES[0], so the same array object appears in both
     * places.
     */
    public String[] NO_LIMITS;

    public int[] P_ID={0,11,12,13,14,15,21,22,
            23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82};


}
