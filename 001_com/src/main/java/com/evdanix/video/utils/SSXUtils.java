/*
 * Static helpers for an Android video app: bitmap shaping and size reduction, soft-keyboard and
 * screen-metric queries, regex checks on user input, connectivity, storage and device lookups,
 * date and time-string conversion, and sharing to WeChat Moments through ShareSDK. comp hands its
 * downsampled bitmap to compressImage for a second, quality-based pass. The storage methods add up
 * file lengths from the download manager's completed list. Every shareToWechat overload ends in
 * the seven-argument form, which may read a stored icon address through ShareUtil. The only shared
 * static state is two date formatters: one shared instance and a per-thread cache.
 */
package com.evdanix.video.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evdanix.library.share.ShareSdkUtil;
import com.evdanix.video.R;
import com.evdanix.video.download.DownloadInfo;
import com.evdanix.video.download.DownloadService;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import duia.duiaapp.login.core.helper.ApplicationsHelper;

public class SSXUtils {


	/**
	 * 圆角Bitmap
	 *
	 * @param bitmap       原图
	 * @param roundPixels 圆角大小
	 * @return 带圆角图片
	 */
	public static Bitmap toRoundCorner(Bitmap bitmap, int roundPixels) {
		// ARGB_8888 keeps an alpha channel, so the cut-off corners stay transparent instead of
		// turning black.
		Bitmap roundConcerImage = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(roundConcerImage);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(rect);
		float roundPx = roundPixels;
		paint.setAntiAlias(true);
		// Clears the canvas to fully transparent. The rounded rectangle drawn next is only a mask;
		// any opaque colour would do.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		// SRC_IN keeps source pixels only where the mask already has alpha. The original bitmap is
		// therefore drawn only inside the rounded rectangle.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return roundConcerImage;

	}

	/**
	 * The keyboard is hidden only when the input method is active and some view has focus, because
	 * the window token comes from that focused view.
	 */
	public static void hiddenInput(Activity activity) {
		if (((InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()
				&& activity.getCurrentFocus() != null) {
			((InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(activity.getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Returns -1 when any reflective step throws, so callers must treat a negative value as
	 * unknown.
	 */
	public static int getStatusHeight(Context context) {
		int statusHeight = -1;
		try {
			// Reads the status_bar_height resource id from the platform's internal dimen class by
			// reflection. It then resolves that id to pixels against the app's resources.
			Class<?> clazz = Class.forName("com.android.internal.R$dimen");
			Object object = clazz.newInstance();
			int height = Integer
					.parseInt(clazz.getField("status_bar_height").get(object)
							.toString());
			statusHeight = context.getResources().getDimensionPixelSize(height);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusHeight;

	}

	public static void showInput(EditText edittext) {
		// 可获取焦点
		edittext.setFocusableInTouchMode(true);
		// In touch mode a view must be focusable in touch mode before requestFocus can succeed,
		// which is why the flag is set first.
		edittext.requestFocus();
		InputMethodManager imm = (InputMethodManager) edittext.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(edittext, 0);
	}

	/**
	 * Caps a count for badge display: 100 gives "99+", while 99 and any negative number come back
	 * unchanged as their own digits.
	 */
	public static String formatNumber(int number) {
		String string = String.valueOf(number);
		if (number > 99) {
			string = "99+";
		}
		return string;
	}

	/**
	 * A missing active network or one that reports itself unavailable both count as no connection.
	 */
	public static final boolean hasNetWorkConection(Context context) {
		boolean hasConnection = true;
		NetworkInfo network = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (network == null || !network.isAvailable()) {
			hasConnection = false;
		}
		return hasConnection;

	}

	/**
	 * 图片按比例大小压缩方法
	 * 
	 * @param mBitmap 原图
	 * @return 压缩后的图片
	 */

	public static Bitmap comp(Bitmap mBitmap) {
		// First pass: encode at full quality and measure. The integer division means only output
		// of at least 1025 KiB is re-encoded at quality 50.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		if (baos.toByteArray().length / 1024 > 1024) {// 判断如果图片大于1M,进行压缩
			baos.reset();// 重置baos即清空baos
			mBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);// 这里压缩50%，把压缩后的数据存放到baos中
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds 设为true，只读取尺寸
		newOpts.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this decode only fills outWidth and outHeight and returns
		// null, so the bitmap variable is overwritten later.
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		// 目标尺寸为800*480
		float hh = 800f;// 这里设置高度为800f
		float ww = 480f;// 这里设置宽度为480f
		// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int be = 1;// be=1表示不缩放
		// Only one side drives the sample size. For 1920x1080, the width wins and be =
		// (int)(1920/480) = 4. A square image matches neither branch and keeps be = 1. Per
		// BitmapFactory, the decoder rounds the sample size down to a power of two.
		if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
			be = (int) (newOpts.outWidth / ww);
		} else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
			be = (int) (newOpts.outHeight / hh);
		}
		if (be <= 0)
			be = 1;
		newOpts.inSampleSize = be;// 设置缩放比例
		// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
		isBm = new ByteArrayInputStream(baos.toByteArray());
		// Second decode from a fresh stream over the same bytes, now at the reduced sample size.
		// The result then goes through compressImage's quality loop.
		bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
		return compressImage(bitmap);// 压缩好比例大小后再进行质量压缩
	}

	/**
	 * Lowers JPEG quality until the encoded size is at most 100 KiB. Each pass re-encodes the
	 * original bitmap at quality 100, 90, 80 and so on, so losses do not stack. The first loop
	 * pass repeats quality 100 before the value starts dropping.
	 */
	private static Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
		int options = 100;
		while (baos.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
			baos.reset();// 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;// 每次都减少10
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
		return bitmap;
	}




	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive results to the nearest pixel. For example,
		// 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int px2dip(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Uses the same rounding as dip2px in reverse: 28 px at density 2.75 gives 10.18 + 0.5,
		// truncated to 10 dp.
		return (int) (pxValue / scale + 0.5f);
	}

	public static String parseString(String str) {
		String parseStr = str;
		// Strings of length 0 or 1 are returned as is, so a lone trailing space or newline is
		// kept.
		if (parseStr.length() > 1) {
			parseStr = ps(parseStr);
		}
		return parseStr;
	}

	/**
	 * 递归去掉末尾的换行、退格、回车和空格
	 */
	public static String ps(String str) {
		// Strips one trailing newline, backspace, carriage return or space per call and recurses
		// until none is left. For example, "ab \r\n" becomes "ab".
		if (str.endsWith("\n") || str.endsWith("\b") || str.endsWith("\r")
				|| str.endsWith(" ")) {
			str = str.substring(0, str.length() - 1);
			return ps(str);
		}
		return str;
	}

	/**
	 * 获取当前手机屏幕的宽度
	 *
	 * @return 以像素（px）为单位
	 */
	public static int getWidth(Activity activity) {
		// Reports the width from the window's default display metrics, so it follows the current
		// orientation.
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = activity.getWindowManager();
		wm.getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * 获取当前手机屏幕的高度(包括底部Bar)
	 *
	 * @return 以像素（px）为单位
	 */
	public static int getHeight(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		// Above API 21 the real display size is used, which includes the navigation bar. Older
		// versions fall back to heightPixels from the display metrics.
		if (Build.VERSION.SDK_INT > 21) {
			// 竖屏存放在0，横屏存放在1
			Point[] points = new Point[2];
			// Get activity orientation
			int orientation = activity != null ?activity.getResources().getConfiguration().orientation: activity.getResources().getConfiguration().orientation;
			// The points array is created on each call, so the slot is always empty here and the
			// real size is queried every time.
			if (points[orientation == Configuration.ORIENTATION_PORTRAIT ? 0 : 1] == null) {
				WindowManager wm = activity != null ? (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE) : (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
				if (wm == null) {
					activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
					return dm.heightPixels;
				}
				Display display = wm.getDefaultDisplay();
				Point point = new Point();
				display.getRealSize(point);
				points[orientation == Configuration.ORIENTATION_PORTRAIT ? 0 : 1] = point;
			}
			Log.e("getHeight", "getHeight :" +points[orientation == Configuration.ORIENTATION_PORTRAIT ? 0 : 1].y);
			return points[orientation == Configuration.ORIENTATION_PORTRAIT ? 0 : 1].y;
		}else {
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			return dm.heightPixels;
		}
	}


	/**
	 * 按设定的尺寸重设图片的宽高
	 *
	 * @param drawable
	 * @param newWidth
	 * @param newHeight
	 * @return
	 */
	public static Bitmap zoomDrawable(Bitmap drawable, int newWidth,
									  int newHeight) {
		Matrix matrix = new Matrix();
		// Sets the output width to 630 px. A crop wider than 630 keeps its aspect ratio: 1260x1000
		// scales by 0.5 on both axes and gives 630x500. A narrower crop is stretched to 800 px
		// tall: 500x400 scales by 1.26 and 2.0 and gives 630x800. The source must be at least
		// newWidth by newHeight, because the crop starts at (0,0).
		matrix.postScale((float) 630 / newWidth, (float) (newWidth > 630 ? (int) (630.0f / newWidth * newHeight) : 800) / newHeight);
		return Bitmap.createBitmap(drawable, 0, 0, newWidth, newHeight, matrix,
				true);
	}

	/**
	 * 正则检查邮箱
	 *
	 * @param email
	 * @return
	 */
	public static boolean checkEmail(String email) {
		// A null address makes the matcher throw inside the try, so the method returns false.
		try {
			Pattern pattern = Pattern
					.compile("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
			Matcher matcher = pattern.matcher(email);
			return matcher.matches();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 检测手机号码格式
	 *
	 * @param phoneNumber
	 * @return
	 */
	public static boolean checkNum(String phoneNumber) {
		try {
			// Accepts 7 to 11 digits with no leading zero. "1234567" passes and "0123456" fails.
			String regex = "^[1-9]\\d{6,10}$"; // 正则表达式
			Pattern p = Pattern.compile(regex);
			Matcher m = p.matcher(phoneNumber);
			return m.matches();
		} catch (Exception e) {
			return false;
		}
	}
	/**
	 * Masks every run of 5 to 11 digits with the same number of asterisks and leaves other text
	 * untouched. For example, "tel 13800138000" becomes "tel ***********".
	 */
	private String checkNumToX(String input) {
		StringBuffer r = new StringBuffer();
		Pattern p = Pattern.compile("\\d{5,11}");
		Matcher m = p.matcher(input);
		while (m.find()) {
			String altercate = m.group();
			String altercate_re = "";
			for (int i=0;i<altercate.length();i++){
				altercate_re+="*";
			}
			// appendReplacement copies the text between matches and the mask together. appendTail
			// then adds whatever follows the last match.
			m.appendReplacement(r, altercate_re);
		}

		m.appendTail(r);
		return r.toString();
	}

	public static String filterNumber(String string) {
		// The character class also keeps parentheses, because they sit inside the brackets. For
		// example, "(010) 88-99" becomes "(010)8899".
		string = string.replaceAll("[^(0-9)]", "");
		return string;
	}

	/**
	 * 判断手机号码是否合法
	 *
	 * @param mobile
	 * @return
	 */
	public static boolean isMobileNO(String mobile) {
		boolean flag = false;
		if (!TextUtils.isEmpty(mobile)) {
			// Requires exactly 11 digits that start with 1 followed by 3, 5 or 8. "13912345678"
			// passes and "17912345678" fails.
			flag = mobile.matches("[1][358]\\d{9}");
		}

		return flag;
	}

	/**
	 * 正则表达式对edit_text输入框输入的内容进行非法字符检查
	 *
	 * @param string
	 * @return
	 */
	public static boolean hasCrossScriptRisk(String string) {
		// 此方法正则表达式检查非法字符
		boolean hasCrossScriptRisk = true;
		hasCrossScriptRisk = !string.matches("[a-zA-Z0-9_\u4e00-\u9fa5]*");
		return hasCrossScriptRisk;
	}

	/**
	 * 判断服务是否存在
	 *
	 * @param context
	 * @param className
	 * @return
	 */
	public static boolean isServiceRunning(Context context, String className) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first 30 running services are checked, so a service beyond that limit is
		// reported as not running.
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager
				.getRunningServices(30);
		if (!(serviceList.size() > 0)) {
			return false;
		}
		for (int i = 0; i < serviceList.size(); i++) {
			if (serviceList.get(i).service.getClassName().equals(className) == true) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

	public static final boolean hasWifiConnection(Context context) {
		boolean hasWifiConnection = true;
		NetworkInfo network = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// Only the active network counts. With Wi-Fi connected but not active, this returns false.
		if (network == null || network.getType() != ConnectivityManager.TYPE_WIFI) {
			hasWifiConnection = false;
		}
		return hasWifiConnection;
	}

	public static final boolean has234Connection(Context context) {
		boolean has234Connection = true;
		NetworkInfo network = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// Returns true only when the active network is of the mobile type.
		if (network == null || network.getType() != ConnectivityManager.TYPE_MOBILE) {
			has234Connection = false;
		}
		return has234Connection;
	}

	/**
	 * Gives the share of downloaded files as a whole percent of downloads plus free external
	 * space. For example, 2 GB of files and 6 GB free give 25. If both are zero, the division
	 * yields NaN, which the int cast turns into 0.
	 */
	public static int getCachePro(Context context) {
		int usePro = 0;
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			File sdcardFile = Environment.getExternalStorageDirectory();

			StatFs statFs = new StatFs(sdcardFile.getPath());
			double blockSize = statFs.getBlockSize();
			double availableSize = blockSize * statFs.getAvailableBlocks();// 剩余空间大小

			double fileSize = 0;
			final List<DownloadInfo> downloadInfoslist = DownloadService.getDownloadManager(context).getAllDownloadOkList();
			for (DownloadInfo downloadInfo : downloadInfoslist) {
				fileSize += downloadInfo.getFileLength();
			}

			usePro = (int) (fileSize * 100 / (fileSize + availableSize));
		}
		return usePro;
	}

	public static String readSDCard(Context context) {
		String state = Environment.getExternalStorageState();
		String str = "";
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			File sdcardFile = Environment.getExternalStorageDirectory();

			StatFs statFs = new StatFs(sdcardFile.getPath());
			double blockSize = statFs.getBlockSize();
			double blockTotalItems = statFs.getBlockCount();
			// Dividing by 1073741824 (1024³) converts bytes to GiB.
			double unusedSize = blockSize * blockTotalItems / 1073741824;// 总空间
			double availableSize = blockSize * statFs.getAvailableBlocks()
					/ 1073741824;// 剩余空间大小

			double fileSize = 0;
			final List<DownloadInfo> downloadInfoslist = DownloadService.getDownloadManager(context).getAllDownloadOkList();
			for (DownloadInfo downloadInfo : downloadInfoslist) {
				fileSize += downloadInfo.getFileLength();
			}
			DecimalFormat df = new DecimalFormat("#.00");
			// fileSize is in bytes, and dividing by 1048576 gives MiB. Above 1024 MiB the text
			// switches to GB: 1536 MiB reads as 1.50GB. Free space is always shown in GB.
			if ((fileSize / 1048576) > 1024) {
				str = "已缓存" + df.format((fileSize / 1048576) / 1024f) + "GB"
						+ "，" + "剩下" + df.format(availableSize) + "GB可用";
			} else if ((fileSize / 1048576) > 0) {
				str = "已缓存" + df.format((fileSize / 1048576)) + "MB" + "，"
						+ "剩下" + df.format(availableSize) + "GB可用";
			} else {
				str = "已缓存0MB" + "，" + "剩下" + df.format(availableSize) + "GB可用";
			}

		}
		return str;
	}

	/**
	 * 获取系统SDK版本
	 *
	 * @return
	 */
	public static int getAndroidSDKVersion() {
		int version = 0;
		try {
			// VERSION.SDK is the API level as a string. A value that does not parse leaves the
			// result at 0.
			version = Integer.valueOf(android.os.Build.VERSION.SDK);
		} catch (NumberFormatException e) {
		}
		return version;
	}

	/**
	 * 获取系统版本
	 *
	 * @return
	 */
	public static String getAndroidSysVersion() {
		String version = "";
		try {
			version = android.os.Build.VERSION.RELEASE;
		} catch (Exception e) {

		}
		return version;
	}

	/**
	 * 获取手机型号
	 *
	 * @return
	 */
	public static String getAndroidPhoneModel() {
		String model = null;
		try {
			model = android.os.Build.MODEL;
		} catch (Exception e) {

		}
		return model;
	}

	/**
	 * 获取应用当前版本名
	 *
	 * @return
	 */

	public static String getAppVersionCode(Context context) {
		// Returns the package's versionName, or null if the package lookup fails.
		String str = null;
		PackageManager manager = context.getPackageManager();
		PackageInfo info;
		try {
			info = manager.getPackageInfo(context.getPackageName(), 0);
			str = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return str;
	}

	/**
	 * getPackageInfo throws NameNotFoundException for an absent package, and that exception alone
	 * sets the result to false.
	 */
	public static boolean isAppInstalled(Context context, String packagename) {
		boolean installed = true;
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * 分享到微信
	 *
	 * @param shareTo
	 *            要去到WEIXIN
	 * @param title
	 *            标题
	 * @param content
	 *            内容
	 * @param url
	 *            连接地址
	 * @param iwxapi
	 *            未使用
	 * @param imgUrl
	 *            网络图片地址
	 */
	public static void showOnekeyshare(Context context, String shareTo,
									   boolean silent, String title, String content,
									   String url, IWXAPI iwxapi, String imgUrl) {
		// Only the context, image address, title, link, content and target are passed on; silent
		// and iwxapi are not used.
		ShareSdkUtil.showShare(context, imgUrl, title, url,content,shareTo);
	}

	/**
	 * 分享到微信朋友圈
	 *
	 * @param context
	 * @param url
	 *            分享链接，为空时使用应用下载页
	 */
	public static void shareToWechat(@NonNull final Context context, String title,
			String url, final Handler handler,String text,String imgString,PlatformActionListener listener) {
		Platform.ShareParams sp = new Platform.ShareParams();
		// A null or empty link falls back to an app-store page built from this app's package name.
		if (url == null || "".equals(url)) {
			url = "http://a.app.qq.com/o/simple.jsp?pkgname="
					+ context.getPackageName();
		}
		if (title == null) {
			title = context.getString(R.string.app_name);
		}

		if (text == null) {
			text = url;
		}
		sp.setTitle(title);
		sp.setText(text);
		// Image priority: an explicit address first, then a non-empty address stored under
		// "share_icon" through ShareUtil, and otherwise the launcher icon bitmap from getIcon.
		if ((imgString != null && !"".equals(imgString) )) {
			 sp.setImageUrl(imgString);
		}else if(!"".equals(ShareUtil.getStringData(context, "share_icon", ""))){
			sp.setImageUrl(ShareUtil.getStringData(context, "share_icon", ""));
		}
		else {
			sp.setImageData(getIcon(context));
		}
		sp.setTitleUrl(url); // 标题的超链接
		sp.setUrl(url);
		sp.setShareType(Platform.SHARE_WEBPAGE);

		// The listener is set on the Moments platform object before share is called, so the
		// callbacks report on this request.
		Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
		if(listener==null){
			wechat.setPlatformActionListener(new PlatformActionListener() {

				@Override
				public void onError(Platform platform, int errorCode, Throwable err) {
					String name = err.getClass().getSimpleName();
					// Errors are matched by simple class name; the three names here mean WeChat is
					// missing or too old. Other errors are ignored by this default listener.
					if ("WechatClientNotExistException".equals(name)
							|| "WechatTimelineNotSupportedException".equals(name)
							|| "WechatFavoriteNotSupportedException".equals(name)) {
						System.out.println("目前您的微信版本过低或未安装微信，需要安装微信才能使用");
						// The handler, when one is given, receives message code 2184.
						if (handler != null) {
							// 通知微信客户端不可用
							handler.sendEmptyMessage(2184);
						}
					}
				}

				@Override
				public void onComplete(Platform platform, int action,
						HashMap<String, Object> res) {
					Toast.makeText(context,
							context.getString(R.string.kjb_share_completed),
							Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onCancel(Platform platform, int errorCode) {
					Toast.makeText(context,
							context.getString(R.string.share_canceled),
							Toast.LENGTH_SHORT).show();
				}

			});

		}else{
			wechat.setPlatformActionListener(listener);
		}
		wechat.share(sp);
	}

	/**
	 * 获取apk的图标
	 */
	public static Bitmap getIcon(Context context) {
		Bitmap bitamp = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.ic_launcher);
		return bitamp;
	}

	public static void shareToWechat(Context context, String title, String url,
			Handler handler) {
		shareToWechat(context, title, url, handler,null,null,null);
	}

	public static void shareToWechat(Context context, String title) {
		shareToWechat(context, title, null, null,null,null,null);
	}

	public static void shareToWechat(Context context) {
		shareToWechat(context, null, null, null,null,null,null);
	}

	/**
	 * Scans every installed package for the fixed name and stops at the first match. A null
	 * package list yields false.
	 */
	public static boolean isWxAliav(Context context) {
		/**
		 * 判断微信是否安装
		 */
		boolean isWxAliva = false;
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> pinfo = pm.getInstalledPackages(0);
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if (pn.equals("com.tencent.mm")) {
					isWxAliva = true;
					break;
				}
			}
		}
		return isWxAliva;
	}

	/**
	 * 判断是否在后台
	 *
	 * @param context
	 * @return
	 */
	public static boolean isBackground(Context context) {

		// The process is matched on its name, which must equal the package name.
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
		if (appProcesses != null && appProcesses.size() > 0) {
			// The process named after the package is looked up and its importance decides; an empty or
			// null list counts as foreground.
			for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
				if (appProcess.processName.equals(context.getPackageName())) {
					if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
						Log.i("前台", appProcess.processName);
						// isRunningForeGround
						return false;
					} else {
						// isRunningBackGround
						Log.e("DownloadFinish", "后台" + appProcess.processName);
						return true;
					}
				}
			}
			// The list is non-empty but has no process named after this package, so the app is
			// reported as in the background.
			return true;
		}
		return false;

	}

	/**
	 * One formatter shared by all callers, using the default locale with the pattern
	 * year-month-day.
	 */
	public static SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * 毫秒时间戳转为日期字符串，为0时返回空串
	 * 
	 * @param milliseconds
	 * @return
	 */
	public static String getStringDateFromMilliseconds(long milliseconds) {

		String string = "";
		// Zero is treated as no date and returns an empty string instead of the epoch date.
		if (milliseconds == 0) {
			return string;
		}
		Date date = new Date(milliseconds);
		string = yyyyMMdd.format(date);
		return string;
	}

	/**
	 * Holds one formatter per thread, created lazily by getDateFormat.
	 */
	private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<SimpleDateFormat>();

	/**
	 * Compares calendar year and day of year in the default time zone. A time from 23:59 yesterday
	 * is false even though it is one minute old.
	 */
	public static boolean IsToday(long str) {//判断传入的时间是否是今天
		Calendar pre = Calendar.getInstance();
		Date predate = new Date(System.currentTimeMillis());
		pre.setTime(predate);

		Calendar cal =null;
		cal = Calendar.getInstance();
		Date date = new Date(str);
		cal.setTime(date);
		// Checking the year first keeps the same day of year in another year from counting as
		// today.
		if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
			int diffDay  = ((int) (pre.get(Calendar.DAY_OF_YEAR) - cal
					.get(Calendar.DAY_OF_YEAR)));
			if(diffDay == 0){
				return true;
			}
		}
		return false;
	}

	/**
	 * The first call on each thread stores a new Locale.CHINA formatter; later calls on that
	 * thread get the same one.
	 */
	public static SimpleDateFormat getDateFormat() {
		if (null == DateLocal.get()) {
			DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));

		}
		return DateLocal.get();
	}

	/**
	 * Converts "h:m:s" or "m:s" to seconds. For example, "01:02:03" gives 3723 and "05:30" gives
	 * 330. Any other number of parts gives 0, and a non-numeric part throws NumberFormatException.
	 */
	public static long formatTurnSecond(String time) {
		int totalMs = 0;
		String timeArry[] = time.split(":");

		if (timeArry.length == 3) {
			int h = 60 * 60;
			int m = 60;
			int one = Integer.parseInt(timeArry[0]) * h;
			int two = Integer.parseInt(timeArry[1]) * m;
			int three = Integer.parseInt(timeArry[2]);
			totalMs = (one + two + three);
		} else if (timeArry.length == 2) {
			int m = 60;
			int one = Integer.parseInt(timeArry[0]) * m;
			int two = Integer.parseInt(timeArry[1]);
			totalMs = (one + two);

		}
		Log.e("ssssssss", "formatTurnSecond: 时间== " + totalMs);
		return totalMs;
	}

	/**
	 * 返回当前网络类型
	 */
	/** Colours the status bar of the page with the colour resource. */
	public static void setStatusBarColor(Activity activity, int colorRes) {
		// The window must draw system bar backgrounds for setStatusBarColor to take effect. That
		// call requires API 21 or later.
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
	}

	/** The app's name (its label). */
	public static String getAppName() {
		// The context comes from ApplicationsHelper.context() instead of a parameter, so that
		// helper must be initialised before this is called.
		Context context = ApplicationsHelper.context();
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	/**
	 * Returns the active network's type name, such as WIFI or MOBILE, or null when no network is
	 * active and available.
	 */
	public static String getNetworkName(Context context) {
		String name = null;
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			name = info.getTypeName();
		}
		return name;
	}
}
