/*
 * Receives the combine result and reports it to the task's AdCallBack. It sends code 1 with the
 * combined stream URL, the summed duration of the kept ads and their elements, or code 2 with
 * nulls.
 */
package com.lecloud.ad;

import android.text.TextUtils;

import com.lecloud.ad.types.BaseAdElement;
import com.lecloud.leutils.LeLog;
import com.letv.adlib.sdk.types.AdElementMime;

import java.util.ArrayList;

class AdDataCombineCallBack implements AdManager.CombineBack {
	private static final String TAG = "LetvAdManager";
	final AdDataTask task;
	final ArrayList adInfo;
	final long time;

	AdDataCombineCallBack(AdDataTask task,ArrayList adInfo,long time){
		this.task = task;
		this.adInfo = adInfo;
		this.time = time;
	}

	@Override
	public void onEvent(int eventCode, AdModel adModel) {
		if(eventCode == 1 && !TextUtils.isEmpty(adModel.getAhs())){
			// 获取广告时长list
			String[] adDurationList = adModel.getAhs().split(",");
			ArrayList<BaseAdElement> combineAdList = new
					ArrayList<BaseAdElement>();
			int adLength = 0;
			// The ahs list is positional: entry i describes adInfo element i, so adInfo needs at
			// least as many entries. For example, ahs "15,0,30" keeps elements 0 and 2, and
			// adLength sums their own duration fields, not the ahs values.
			for (int i = 0; i < adDurationList.length; i++) {
				// 裁剪了
				if (adDurationList[i] != null
						&& (Integer.valueOf(adDurationList[i]).intValue() > 0)) {
					BaseAdElement baseAdElement = new BaseAdElement()
							.createFromAdElementMime((AdElementMime) adInfo.get(i));
					combineAdList.add(baseAdElement);
					adLength = adLength + ((AdElementMime) adInfo.get(i)).duration;
				} else {
					LeLog.dPrint(TAG, "某段广告拼接失败"
							+ ((AdElementMime) adInfo.get(i)).getShortPath());
				}
			}
			if (combineAdList.size() > 0) {
				LeLog.dPrint(TAG, "广告拼接成功"+" 广告个数 ： "+combineAdList.size()+"  耗时 ："+(System.currentTimeMillis()-time)+"  地址 ："+adModel.getMuri());
				task.mAdCallBack.onAdBack(1,
						adModel.getMuri(), adLength,
						combineAdList);
				return;
			}
		}
		// Reached on event 0, when ahs is empty, or when every segment was dropped; the event code
		// is tested first, so event 0's null model is never dereferenced.
		task.mAdCallBack.onAdBack(2, null,
				0, null);
		LeLog.dPrint(TAG, "广告拼接失败");
	}
}
