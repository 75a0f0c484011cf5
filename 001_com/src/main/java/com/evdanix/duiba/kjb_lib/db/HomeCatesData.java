/*
 * Builds an in-memory list of fixed home-page tabs as CategoryAppType objects. Each has id 0, a
 * category type and a label read from string resources. Nothing is read from or written to the
 * database.
 */
package com.evdanix.duiba.kjb_lib.db;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.KjbLibResourceIds;
import com.evdanix.duiba.kjb_lib.entity.CategoryAppType;

import java.util.ArrayList;
import java.util.List;

public class HomeCatesData {
	
	public static List<CategoryAppType> getData(Context context, int... type){
		List<CategoryAppType> categoryAppTypeList = new ArrayList<CategoryAppType>();
		// Requested types come out in the order given. Only 1, 6 and 5 produce entries; other
		// values are skipped, and a repeated value adds a repeated tab. For example, getData(ctx,
		// 5, 9, 1) gives two tabs, type 5 then type 1.
		if(type != null && type.length != 0){
			for(int i = 0; i < type.length; i++){
				if(type[i] == 1){
					CategoryAppType categoryAppType = new CategoryAppType();
					categoryAppType.setId(0);
					categoryAppType.setCategoryType(1);
					categoryAppType.setCategory(context.getString(KjbLibResourceIds.StringIds.kjb_lib_text_tuijian));
					categoryAppTypeList.add(categoryAppType);
				}else if(type[i] == 6){
					CategoryAppType categoryAppType = new CategoryAppType();
					categoryAppType.setId(0);
					categoryAppType.setCategoryType(6);
					categoryAppType.setCategory(context.getString(KjbLibResourceIds.StringIds.kjb_lib_text_zuixin));
					categoryAppTypeList.add(categoryAppType);
				}else if(type[i] == 5){
					CategoryAppType categoryAppType = new CategoryAppType();
					categoryAppType.setId(0);
					categoryAppType.setCategoryType(5);
					categoryAppType.setCategory(context.getString(KjbLibResourceIds.StringIds.kjb_lib_text_jinghua));
					categoryAppTypeList.add(categoryAppType);
				}
			}
		}else {
			// With no arguments or a null array, the default set of all three tabs is returned in
			// the order 1, 6, 5.
			CategoryAppType categoryAppType = new CategoryAppType();
			categoryAppType.setId(0);
			categoryAppType.setCategoryType(1);
			categoryAppType.setCategory(context.getString(KjbLibResourceIds.StringIds.kjb_lib_text_tuijian));
			categoryAppTypeList.add(categoryAppType);
			
			categoryAppType = new CategoryAppType();
			categoryAppType.setId(0);
			categoryAppType.setCategoryType(6);
			categoryAppType.setCategory(context.getString(KjbLibResourceIds.StringIds.kjb_lib_text_zuixin));
			categoryAppTypeList.add(categoryAppType);
			
			categoryAppType = new CategoryAppType();
			categoryAppType.setId(0);
			categoryAppType.setCategoryType(5);
			categoryAppType.setCategory(context.getString(KjbLibResourceIds.StringIds.kjb_lib_text_jinghua));
			categoryAppTypeList.add(categoryAppType);
		}
		return categoryAppTypeList;
	}
	
}
