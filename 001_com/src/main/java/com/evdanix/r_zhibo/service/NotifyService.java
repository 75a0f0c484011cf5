/*
 * Schedules notification alarms for stored videos. onCreate starts an AlarmCheckThread and hands
 * it this service. checkAlarms loads every stored video, turns its date and start time into epoch
 * milliseconds, and schedules a booked or unbooked alarm for each start that is still in the
 * future. Every start command resets AlarmScheduler.
 */
package com.evdanix.r_zhibo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.evdanix.r_zhibo.util.AlarmScheduler;
import com.evdanix.r_zhibo.bean.VedioList;
import com.evdanix.r_zhibo.db.VideoListManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EService;

@EService
public class NotifyService extends Service {
	/**
	 * Replaced wholesale by each checkAlarms call.
	 */
	private List<VedioList> videos=new ArrayList<VedioList>(); 

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AlarmCheckThread thread = new AlarmCheckThread(this);
		thread.start();
	}

	final void checkAlarms() {
		videos = VideoListManager.getInstance().getAllVideos(this);
		Log.e("gouride", videos.size()+"");
		
		if (videos.size() > 0) {
			for (VedioList video : videos) {
				long alarmTime = getStartMillis(video);
				String title = video.getTitle();
				// A null title becomes empty, so the notification text never shows the word null
				// inside the brackets.
				if (title == null || "".equals(title)) {
					title = "";
				}

				int id = video.getId();
				// Start times already past are skipped, as are unparseable ones, which come back
				// as 0.
				if (alarmTime > System.currentTimeMillis()) {
					if (video.Getisyuyue()) {
						AlarmScheduler.scheduleBooked(getApplicationContext(), alarmTime, title, id, video);
					} else {
						AlarmScheduler.scheduleUnbooked(getApplicationContext(), alarmTime, title, id, video);
					}
				}
			}
		}
	}

	private long getStartMillis(VedioList video) {
		long starttime=0;
		// getRightDate holds epoch milliseconds and is cut to its day; a start time such as
		// "19:30" then becomes "19:30:00" on that day, in the device's default time zone.
		String datetime = new SimpleDateFormat("yyyy-MM-dd").format(Long.parseLong(video.getRightDate())) + " " + video.getStartTime() + ":00";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			starttime=sdf.parse(datetime).getTime();
			Log.e("StartTime",starttime+"");
		} catch (ParseException e) {
			// On a parse failure starttime stays 0, which the caller treats as past, so no alarm
			// is set.
			e.printStackTrace();
		}
		return starttime;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Runs on every start request, before the default start behaviour.
		AlarmScheduler.reset();
		return super.onStartCommand(intent, flags, startId);
	}

}
