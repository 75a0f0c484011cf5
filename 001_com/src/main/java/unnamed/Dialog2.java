package unnamed;

import android.content.Context;

public interface Dialog2
{
	/**
	 * 显示弹出框
	 */
	void show();

	/**
	 * 显示弹出窗口
	 * 
	 * @param waittings
	 *            毫秒数
	 */
	void show(long waittings);

	/**
	 * 取消弹出框
	 */
	void cancel();

	/**
	 * 将弹出框解散
	 */
	void dismiss();

	/**
	 * 设置定时事件
	 * 
	 * @param alarmListener
	 */
	void setAlarmListener(AlarmListener alarmListener);

	/**
	 * 定时事件监听
	 * 
	 */
	interface AlarmListener
	{
		void onCancel(Dialog2 receiver);
		void onShow(Dialog2 receiver);
		void onDismiss(Dialog2 receiver);
	}

	Context getContext();
}
