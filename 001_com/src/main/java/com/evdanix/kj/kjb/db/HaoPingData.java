/*
 * Builds a fixed list of twelve HaoPing entries. Each entry is made from string resources for a
 * title and a description plus one drawable resource id, and the order of the adds sets the order
 * of the list.
 */
package com.evdanix.kj.kjb.db;

import android.content.Context;

import com.evdanix.kj.kjb.ResourceIds;
import com.evdanix.duiba.entity.HaoPing;

import java.util.ArrayList;

public class HaoPingData
{
	/**
	 * Each call reads the resources again through the given Context and returns a new list, so a
	 * caller can change its copy without affecting others.
	 */
	public static ArrayList<HaoPing> getHaoPingPerson(Context context)
	{
		ArrayList<HaoPing> list = new ArrayList<HaoPing>();
		// The first entry's title is a single string resource. Every later title joins a role
		// string and a name string with one space, so role "A" and name "B" give "A B".
		HaoPing operations = new HaoPing(context.getString(ResourceIds.StringRes.haoping_bangzhu), context.getString(ResourceIds.StringRes.haoping_bangzhu_des),
				ResourceIds.DrawableRes.kjb_head_developer_yunying_denglixuan);
		// Seven entries, from here through the second iOS one, share the develop role prefix and
		// the same description string; only their name strings and drawables differ.
		HaoPing firstAndroidDeveloper = new HaoPing(context.getString(ResourceIds.StringRes.haoping_develop) + " " + context.getString(ResourceIds.StringRes.haoping_guoweili), context.getString(ResourceIds.StringRes.haoping_develop_des),
				ResourceIds.DrawableRes.kjb_head_developer_android_guoweili);

		HaoPing secondAndroidDeveloper = new HaoPing(context.getString(ResourceIds.StringRes.haoping_develop) + " " + context.getString(ResourceIds.StringRes.haoping_liangchi), context.getString(ResourceIds.StringRes.haoping_develop_des),
				ResourceIds.DrawableRes.kjb_head_developer_android_liangchi);

		HaoPing firstServerDeveloper = new HaoPing(context.getString(ResourceIds.StringRes.haoping_develop) + " " + context.getString(ResourceIds.StringRes.haoping_jiangzhenya), context.getString(ResourceIds.StringRes.haoping_develop_des),
				ResourceIds.DrawableRes.kjb_head_developer_server_jiangzhenya);

		HaoPing secondServerDeveloper = new HaoPing(context.getString(ResourceIds.StringRes.haoping_develop) + " " + context.getString(ResourceIds.StringRes.haoping_renchunbing), context.getString(ResourceIds.StringRes.haoping_develop_des),
				ResourceIds.DrawableRes.kjb_head_developer_server_dabing);

		HaoPing thirdServerDeveloper = new HaoPing(context.getString(ResourceIds.StringRes.haoping_develop) + " " + context.getString(ResourceIds.StringRes.haoping_dutianzhao), context.getString(ResourceIds.StringRes.haoping_develop_des),
				ResourceIds.DrawableRes.kjb_head_developer_server_dutianzhao);

		HaoPing firstIosDeveloper = new HaoPing(context.getString(ResourceIds.StringRes.haoping_develop) + " " + context.getString(ResourceIds.StringRes.haoping_lvbenkun), context.getString(ResourceIds.StringRes.haoping_develop_des),
				ResourceIds.DrawableRes.kjb_head_developer_ios_lvbenkun);

		HaoPing secondIosDeveloper = new HaoPing(context.getString(ResourceIds.StringRes.haoping_develop) + " " + context.getString(ResourceIds.StringRes.haoping_liuyushuang), context.getString(ResourceIds.StringRes.haoping_develop_des),
				ResourceIds.DrawableRes.kjb_head_developer_ios_liuyushuang);

		// The last four entries each take their role and description strings from their own
		// resources: product, UI, and two that share the test role.
		HaoPing productManager = new HaoPing(context.getString(ResourceIds.StringRes.haoping_productor) + " " + context.getString(ResourceIds.StringRes.haoping_caozhu), context.getString(ResourceIds.StringRes.haoping_productor_des),
				ResourceIds.DrawableRes.kjb_head_chanpin_caozhu);

		HaoPing designer = new HaoPing(context.getString(ResourceIds.StringRes.haoping_ui) + " " + context.getString(ResourceIds.StringRes.haoping_zhangtong), context.getString(ResourceIds.StringRes.haoping_ui_des),
				ResourceIds.DrawableRes.kjb_head_ui_zhangtong);

		HaoPing firstTester = new HaoPing(context.getString(ResourceIds.StringRes.haoping_ceshi) + " " + context.getString(ResourceIds.StringRes.haoping_zhangxiaopei), context.getString(ResourceIds.StringRes.haoping_ceshi_des),
				ResourceIds.DrawableRes.kjb_head_testor_zhangxiaopei);

		HaoPing secondTester = new HaoPing(context.getString(ResourceIds.StringRes.haoping_ceshi) + " " + context.getString(ResourceIds.StringRes.haoping_chenbo), context.getString(ResourceIds.StringRes.haoping_ceshi_des),
				ResourceIds.DrawableRes.kjb_head_testor_chenbo);

		// The list order is operations first, then two Android, three server and two iOS
		// developers, the product manager, the designer and two testers: twelve in all.
		list.add(operations);
		list.add(firstAndroidDeveloper);
		list.add(secondAndroidDeveloper);
		list.add(firstServerDeveloper);
		list.add(secondServerDeveloper);
		list.add(thirdServerDeveloper);
		list.add(firstIosDeveloper);
		list.add(secondIosDeveloper);
		list.add(productManager);
		list.add(designer);
		list.add(firstTester);
		list.add(secondTester);

		return list;

	}
}
