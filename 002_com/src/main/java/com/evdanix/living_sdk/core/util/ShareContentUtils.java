package com.evdanix.living_sdk.core.util;

import android.content.Context;

import com.evdanix.library.share.ShareSdkUtil;
import com.evdanix.living_sdk.R;

/**
 * 分享内容
 * 对应分享方法
 * 默认直播课分享 免费直播分享
 */
public class ShareContentUtils {

	/**录播课分享
	 * 调用弹出分享页面
	 * @param context 上下文
	 * @param title 课程名字
	 * @param createTitle 公开课名字
	 * @param url 链接 
	 * @param isTest 为2时分享课程内容，否则分享免费课内容
	 */
	public static void showVodContent(final Context context,final String title,final String createTitle,final String url,int isTest,String iconurl) {
		if (isTest==2) {//直播课分享内容
			ShareSdkUtil.showShare(context, "【"+context.getResources().getString(R.string.share_appname)+"】我在《"+title+"》学习",
					"我正在听示例课堂《"+title+"》的课程，快来跟我一起学习吧！"
					,context.getResources().getString(R.string.share_picurl), url, R.drawable.v3_0_ic_share_launcher);
		}else {//免费课分享内容
			ShareSdkUtil.showShare(context,"【"+context.getResources().getString(R.string.share_appname)+"】免费课程《"+title+"》",
					"我正在听示例课堂《"+createTitle+"》的公开课，快来跟我一起学习吧！"
					,context.getResources().getString(R.string.share_picurl), url, R.drawable.v3_0_ic_share_launcher);
		}
	}

	/**直播课分享
	 * 调用弹出分享页面
	 * @param context 上下文
	 * @param chatName 直播课名字
	 * @param createTime 公开课名字
	 * @param url 链接 
	 * @param isTest 为2时分享直播课内容，否则分享免费直播内容
	 * @param livingName 直播课名字
	 */
	public static void showLivingContent(final Context context,final String chatName,final String createTime,final String url,int isTest,String livingName) {
		if (isTest==2) {//直播课分享内容
			ShareSdkUtil.showShare(context, "【"+context.getResources().getString(R.string.share_appname)+"】我正在《"+livingName+"》学习",
					"我正在听示例课堂《"+livingName+"》的直播课，快来跟我一起学习吧！"
					,context.getResources().getString(R.string.share_picurl), url, R.drawable.v3_0_ic_share_launcher);
		}else {//免费直播课分享内容
			ShareSdkUtil.showShare(context,"【"+context.getResources().getString(R.string.share_appname)+"】正在免费直播《"+chatName+"》",
					"我正在听示例课堂《"+createTime+"》的公开课直播，快来跟我一起学习吧！"
					,context.getResources().getString(R.string.share_picurl), url, R.drawable.v3_0_ic_share_launcher);
		}
	}
}
