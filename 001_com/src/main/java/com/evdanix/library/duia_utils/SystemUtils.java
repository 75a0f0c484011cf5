/*
 * Collects static Android helpers: task queries and task switching through ActivityManager's
 * running-task list, package label and version lookups through PackageManager, date and two-digit
 * formatting, a click throttle, opening the store page, and sizing a ListView to its rows. The
 * task methods inspect only the top activity of each returned task. They match its package exactly
 * and its class name by substring. The click throttle keeps its last accepted time in a static
 * field shared by all callers and guarded by the class lock.
 */
package com.evdanix.library.duia_utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.evdanix.unique_id.DuiaUniqueID;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class SystemUtils {
	/**
	 * 将本应用所在的任务切换到前台
	 * 
	 * @param context
	 */
	public static void activityBacgroudSwitchForeground(Context context) {
		// Scans up to 100 tasks in the order returned and brings the first one whose top activity
		// belongs to this package to the front; later matches are ignored.
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(100);
		if (tasks != null && tasks.size() > 0) {
			Iterator<ActivityManager.RunningTaskInfo> iterator = tasks.iterator();
			ActivityManager.RunningTaskInfo info;
			while (iterator.hasNext()) {
				info = iterator.next();
				if (TextUtils.equals(info.topActivity.getPackageName(), context.getPackageName())) {// 要切换到栈顶的Activity
					activityManager.moveTaskToFront(info.id, 0);
					return;
				}
			}
		}
	}

	/**
	 * 判断App是否已经启动过
	 * 
	 * @param context
	 * @param appName
	 * @return
	 */
	public static boolean appIsOpen(Context context, String appName) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// 遍历所有的栈结构
		List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(100);
		if (tasks != null && tasks.size() > 0) {
			for (ActivityManager.RunningTaskInfo info : tasks) {
				// A task counts only if its top activity has exactly the package given by appName.
				if (TextUtils.equals(info.topActivity.getPackageName(), appName)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 判断应用是否在前台
	 * 
	 * @param context
	 * @return
	 */
	public static boolean appIsQianTai(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first task is requested and checked against this app's package.
		List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
		if (!list.isEmpty() && list.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
			return true;
		}
		return false;
	}

	/**
	 * 获取月份 日期
	 * @return
	 */
	public static String changeDate() {
		Date date = new Date();
		// Formats the current local date as eight digits: four-digit year, then two-digit month
		// and day.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		String date_ = dateFormat.format(date);
		date_ = date_.replace("-", "");
		return date_;
	}

	/**
	 * 日期格式化
	 * @param data
	 * @return
	 */
	public static String doubleDataFormat(int data) {
		StringBuilder builder = new StringBuilder();
		// Pads single digits: 7 becomes "07", while 12 stays "12".
		if (data < 10) {
			builder.append("0");
		}
		builder.append(data);
		return builder.toString();
	}

	/**
	 * 
	 * 除了当前ＡＣＴＩＶＩＴＹ，该Ａｐｐ在后台，全部切换到前台。
	 * 
	 * @param context
	 * @param activityName
	 */
	public static void exceptActivityBacgroudSwitchForeground(Context context, String activityName) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(100);
		if (tasks != null && tasks.size() > 0) {
			Iterator<ActivityManager.RunningTaskInfo> iterator = tasks.iterator();
			ActivityManager.RunningTaskInfo info;
			String packageName;
			while (iterator.hasNext()) {
				info = iterator.next();
				packageName = info.topActivity.getPackageName();
				// Substring match: activityName "Main" skips tasks topped by MainActivity and
				// DomainActivity alike. The first remaining task of this package is moved to the
				// front and the scan stops.
				if (!info.topActivity.getClassName().contains(activityName)) {
					if (TextUtils.equals(packageName, context.getPackageName())) {// 要切换到栈顶的Activity
						activityManager.moveTaskToFront(info.id, 0);
						return;
					}
				}

			}
		}
	}

	/**
	 * 　如果存在后台activity是除了当前activiy，该Ａｐｐ在后台，返回 true ,否则返回false。
	 * 
	 * @param context
	 * @param packageName
	 * @param activityName
	 */
	public static boolean exceptActivityIsHasActivityRun(Context context, String packageName, String activityName) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(100);
		if (tasks != null && tasks.size() > 0) {
			Iterator<ActivityManager.RunningTaskInfo> iterator = tasks.iterator();
			ActivityManager.RunningTaskInfo info;
			String localPackageName;
			while (iterator.hasNext()) {
				info = iterator.next();
				localPackageName = info.topActivity.getPackageName();
				// Same substring exclusion as above, but the package compared is the caller's
				// argument rather than this app's.
				if (!info.topActivity.getClassName().contains(activityName)) {
					if (TextUtils.equals(localPackageName, packageName)) {
						return true;
					}

				}
			}
		}
		return false;
	}

	/**
	 * 获取应用名称
	 * 
	 * @param context
	 * @return
	 */
	public static String getAppName(Context context) {
		// Holds whichever exception ended the try so it can be logged once after both catch
		// blocks; this point is reached only on failure.
		Exception exception;
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
		} catch (PackageManager.NameNotFoundException e) {
			exception = e;
			e.printStackTrace();
		} catch (Exception e) {
			exception = e;
			e.printStackTrace();
		}
		// Logs through the xlog logger, then returns a fixed fallback label.
		com.tencent.mars.xlog.Log.e("SystemUtils getAppName",
				"getAppName failure e = " + Log.getStackTraceString(exception));
		return "示例平台的应用";
	}

	/**
	 * 获取app版本号
	 * 
	 * @param context
	 * @return
	 */
	public static int getAppVersionCode(Context context) {
		// 获取packagemanager的实例
		PackageManager packageManager = context.getPackageManager();
		// Stays 0 when the package lookup fails.
		int versionCode = 0;
		try {
			PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionCode = packInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionCode;
	}


	/**
	 * 获取设备id
	 * 
	 * @return
	 */
	public static String getDeviceId() {
		// Delegates to the unique-ID singleton; the Context overload below ignores its argument
		// and calls this.
		return DuiaUniqueID.Companion.getINSTANCE().getUniqueID();
	}

	/**
	 * 获取设备id
	 * 
	 * @return
	 */
	public static String getDeviceId(Context context) {
		return getDeviceId();
	}

	/**
	 * 加载assets文件夹下自定义的TrueType字体
	 * 
	 * @param am
	 * @param path
	 * @return
	 */
	public static Typeface getTypeFace(AssetManager am, String path) {
		return Typeface.createFromAsset(am, path);
	}

	/**
	 * 获取app version name
	 * 
	 * @param context
	 * @return
	 */
	public static String getVersionName(Context context) {
		// 获取packagemanager的实例
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		String versionName = packInfo.versionName;
		return versionName;
	}

	public static boolean isAppInstalled(Context context, String uri) {
		PackageManager pm = context.getPackageManager();
		boolean installed = false;
		List<PackageInfo> packages = pm.getInstalledPackages(0);
		List<String> packagesAll = new ArrayList<String>();
		if (packages != null) {
			for (int i = 0; i < packages.size(); i++) {
				packagesAll.add(packages.get(i).packageName);
			}
		}
		// The argument is compared as a full package name against every installed package name.
		installed = packagesAll.contains(uri);
		return installed;
	}

	/**
	 * Shared by all callers of isFastClick; it starts at 0, so the first call is never fast.
	 */
	private static long lastClickTime;//防暴击

	/**
	 * @return 判断是否快速点击
	 */
	synchronized public static boolean isFastClick() {
		boolean isFastClick;
		long time = System.currentTimeMillis();
		// Example: for calls at 1000 ms and 1300 ms, the second is fast and lastClickTime stays
		// 1000, so a call at 1600 ms is accepted and resets the window. Rejected clicks never
		// extend it.
		if (time - lastClickTime < 500) {
			isFastClick = true;
		} else {
			lastClickTime = time;
			isFastClick = false;
		}
		return isFastClick;
	}

	public static boolean isTopActivity(Context context,String className) {//className如VipPayActivity
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
		// Checks only the top activity of the first task, by substring.
		String cmpNameTemp = runningTaskInfos.get(0).topActivity.getClassName();
		return cmpNameTemp.contains(className);
	}

	/**
	 * 打开对应的应用市场
	 *
	 */
	public static void openAppMerket(Context context) {
		try {
			// Builds a market: URI for this app's package so that any installed store can handle
			// the view intent.
			StringBuffer buffer = new StringBuffer("market://details?id=");
			buffer.append(context.getPackageName());
			Uri uri = Uri.parse(buffer.toString());

			if (uri != null) {
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				// 从非Activity的Context启动需要新任务
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		} catch (Exception e) {
			// Any failure to start the intent, such as no app handling market: URIs, ends here
			// with a toast instead of a crash.
			Toast.makeText(context, "请安装应用市场", Toast.LENGTH_SHORT).show();
		}
	}
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		if (listView == null) {
			return;
		}
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}

		int totalHeight = 0;
		// Each row is created fresh without a convert view and measured with two zero, that is
		// unspecified, measure specs, so rows take their natural size regardless of the list's
		// width.
		for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		int temp =totalHeight+1;
		params.height = temp;
		// params.height最后得到的整个ListView完整显示需要的高度
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

		listView.setLayoutParams(params);
	}
}
