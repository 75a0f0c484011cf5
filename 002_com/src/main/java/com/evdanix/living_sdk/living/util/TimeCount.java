/*
 * A CountDownTimer that passes each tick to an optional intervalCall and the finish to an optional
 * onTimeListener. On finish it hands back the type number stored with that listener. A listener
 * that was never set is skipped.
 */
package com.evdanix.living_sdk.living.util;

import android.os.CountDownTimer;

/**
 * 计时工具类
 *
 */
public class TimeCount extends CountDownTimer {
	public static final int TIME_TYPE_1=1;
	public static final int TIME_TYPE_2=2;
	onTimeListener onTimeFinish;
	/**
	 * Passed back unchanged on finish; stays 0 if setOnTimeFinish is never called.
	 */
	int timeT=0;
	private intervalCall call;
	public TimeCount(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}
	@Override
	public void onFinish() {
		if(onTimeFinish!=null)
		{
			onTimeFinish.itsTimeToDo(timeT);
		}
	}
	@Override
	public void onTick(long millisUntilFinished) {
		
		if(call!=null){
			call.intervalTime();
		}

	}

	public void setOnTimeFinish(onTimeListener onTimeFinish,int time) {
		this.onTimeFinish = onTimeFinish;
		this.timeT=time;
	}
	
	public void setintervalCall(intervalCall call){
		this.call = call;
	}
	
	public interface onTimeListener
	{
		void itsTimeToDo(int timeType);
	}
	
	public interface intervalCall{
		void intervalTime();
	}

}
