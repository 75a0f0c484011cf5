package com.evdanix.kj.kjb.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evdanix.duiba.kjb_lib.util.StringUtils;
import com.evdanix.kj.kjb.ResourceIds;
import com.evdanix.kj.kjb.NavigationHelper;
import com.evdanix.kj.kjb.config.SkuConfigHolder;
import com.evdanix.kj.kjb.util.ConsultationHelper;
import com.evdanix.kj.kjb.util.ShareHelper;
import com.umeng.analytics.MobclickAgent;

public class VideoReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		int flag=intent.getIntExtra("broadcastMeun", 0);
		if(flag==1) {//联系客服
			NavigationHelper.contactCustomerService(context);
		}else if (flag==5) {//考试资讯
			MobclickAgent.onEvent(context, SkuConfigHolder.getCurrentSkuInfo(context).getSkuId()+"shipinzixun");
			ConsultationHelper.openConsultation(context, true,0,"");
		}else if (flag==3) {//分享好友

			ShareHelper.share(context,
					context.getString(ResourceIds.string.kjb_self_app_name),
					StringUtils.join("http://a.app.qq.com/o/simple.jsp?pkgname=",context.getPackageName()),
					context.getString(ResourceIds.string.shre_text),
					"",
					"",
					StringUtils.join("http://a.app.qq.com/o/simple.jsp?pkgname=",context.getPackageName()),
					context.getString(ResourceIds.string.kjb_exe_text_kjb_des),
					context.getString(ResourceIds.string.kjb_exe_text_kjb_des),
					StringUtils.join("http://a.app.qq.com/o/simple.jsp?pkgname=",context.getPackageName()));

		}else if (flag == 4) {
		    NavigationHelper.openFormalCourse(context, true);//正式课入口
		}else if(flag == 2){//视频直播
			MobclickAgent.onEvent(context, SkuConfigHolder.getCurrentSkuInfo(context).getSkuId()+"shipinzixun");
			ConsultationHelper.openConsultation(context, true,0,"");
		}
	}

}
