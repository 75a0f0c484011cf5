/*
 * Reads the first stored NpsBean each time a broadcast arrives, logs its user id and the current
 * time, and acts only when its version symbol is 0 or -2. A bean marked resumed posts an
 * NpsAdvertisement event on the default EventBus. Any other bean gets its symbol set to -2. In
 * both cases the bean is written back.
 */
package com.evdanix.nps_sdk.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.statistics.agent.StatisticsAgent;
import com.evdanix.nps_sdk.bean.NpsAdvertisement;
import com.evdanix.nps_sdk.bean.NpsBean;
import com.evdanix.nps_sdk.db.DBNps;
import com.lidroid.xutils.exception.DbException;

import de.greenrobot.event.EventBus;


public class OneShotAlarm extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			NpsBean npsBean = DBNps.getDB(context).findFirst(NpsBean.class);
			if(npsBean!=null){
				StatisticsAgent.instance.log("1334",""+npsBean.getUserId());
				StatisticsAgent.instance.log("1334",""+System.currentTimeMillis());
				// The else branch writes -2, so a bean that is not yet resumed still qualifies on
				// the next broadcast and is checked again.
				if(npsBean.getVersionSymbol()==0||npsBean.getVersionSymbol()==-2){
					if(npsBean.isResume()){
						NpsAdvertisement npsbean = new NpsAdvertisement(true);
						EventBus.getDefault().post(npsbean);
					}else{
						npsBean.setVersionSymbol(-2);
					}
					DBNps.getDB(context).update(npsBean);
				}
			}
		} catch (DbException e) {
		}
	}
}
