/*
 * A service that, when created, starts a NotifyThread holding a reference to itself.
 * scheduleAlarms loads every stored course, works out each course's start instant, and for each
 * course still in the future asks NotificationHelper to schedule a booked or an unbooked
 * notification. Each start command first calls NotificationHelper.init.
 */
package com.evdanix.zhibo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.evdanix.zhibo.util.NotificationHelper;
import com.evdanix.zhibo.db.VedioListDao;
import com.evdanix.zhibo.httpretrofit.VedioList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Service 去查询 直播间
 */
public class NotifyService extends Service {
	private List<VedioList> videoList = new ArrayList<VedioList>();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		new NotifyThread(NotifyService.this).start();
	}

	/**
	 * 直播通知 获取直播间列表
	 */
	final void scheduleAlarms() {
		videoList = VedioListDao.getInstance().queryAll(NotifyService.this);
		Log.e("gouride", videoList.size() + "");
		if (videoList.size() > 0) {
			for (VedioList info : videoList) {
				long l = getTriggerTime(info);
				String title = info.getTitle();
				// A null title is turned into the empty string here, so the helpers never receive
				// a null title.
				if (title == null || "".equals(title))
                {
					title = "";
                }
				int id = info.getId();
				// A course whose start time is now or already past is skipped, and so is a course
				// whose start time came back as 0 from a failed parse.
				if (l > System.currentTimeMillis())
				{
					if (info.Getisyuyue())
					{
                        NotificationHelper.showBookedNotify(
                                getApplicationContext(), l, title, id, info);
                    }
					else
					{
						NotificationHelper.showUnbookedNotify(
								getApplicationContext(), l, title, id, info);
					}
				}

			}
		}
	}

	/**
	 * rightDate is read as epoch milliseconds, and only its calendar day is kept, formatted in the
	 * default time zone. That day is joined with the "HH:mm" start time plus ":00", so a start
	 * time of 19:30 becomes 19:30:00 on that day. A parse failure returns 0, and a rightDate that
	 * is not a number throws NumberFormatException.
	 */
	private long getTriggerTime(VedioList info) {
		long time = Long.parseLong(info.getRightDate());
		String sDate = new SimpleDateFormat("yyyy-MM-dd").format(time) + " "
				+ info.getStartTime() + ":00";
		long millisecond = 0;
		SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date time2;
		try {
			time2 = ft.parse(sDate);
			millisecond = time2.getTime();
			Log.e("huiping", millisecond + "");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return millisecond;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// init runs on every start command, before the default start mode is returned.
		NotificationHelper.init();
		return super.onStartCommand(intent, flags, startId);
	}
}
