/*
 * Dispatches menu actions by the "broadcastMeun" extra. 1 opens the customer service chat, and 2
 * and 5 both log an analytics event keyed by the current SKU id and open consultation. 3 opens
 * sharing and 4 opens the course menu page. Any other value, including a missing extra (0), does
 * nothing.
 */
package com.evdanix.kj.kjb.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evdanix.duiba.CourseNavigator;
import com.evdanix.duiba.base_core.global.config.SkuHelper;
import com.evdanix.duiba.util.DebugFlags;
import com.evdanix.duiba.util.ShareHelper;
import com.evdanix.library.duia_utils.StringUtil;
import com.evdanix.kj.kjb.ResourceIds;
import unnamed.XiaoNengUtils;
import com.umeng.analytics.MobclickAgent;

public class VideoReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		int flag=intent.getIntExtra("broadcastMeun", 0);
		if(flag==1) {//联系客服
			XiaoNengUtils.startXiaoNengActivity(context);
		}else if (flag==5) {//考试资讯
			MobclickAgent.onEvent(context, SkuHelper.INSTANCE.getSKU_ID_CURRENT()+"shipinzixun");
			DebugFlags.openConsultation(context, true,0,"");
		}else if (flag==3) {//分享好友

			// The same link, built from the package name, is passed three times. The app name,
			// share text and description strings fill the text arguments, with two empty strings
			// in between.
			ShareHelper.share(context,
					context.getString(ResourceIds.string.kjb_self_app_name),
					StringUtil.appendStrings("http://a.app.qq.com/o/simple.jsp?pkgname=",context.getPackageName()),
					context.getString(ResourceIds.string.shre_text),
					"",
					"",
					StringUtil.appendStrings("http://a.app.qq.com/o/simple.jsp?pkgname=",context.getPackageName()),
					context.getString(ResourceIds.string.kjb_exe_text_kjb_des),
					context.getString(ResourceIds.string.kjb_exe_text_kjb_des),
					StringUtil.appendStrings("http://a.app.qq.com/o/simple.jsp?pkgname=",context.getPackageName()));

		}else if (flag == 4) {
		    CourseNavigator.openMenuPage(context, true);//正式课入口
		}else if(flag == 2){//视频直播
			MobclickAgent.onEvent(context, SkuHelper.INSTANCE.getSKU_ID_CURRENT()+"shipinzixun");
			DebugFlags.openConsultation(context, true,0,"");
		}
	}

}
