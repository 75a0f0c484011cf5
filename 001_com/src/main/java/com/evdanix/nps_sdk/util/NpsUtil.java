/*
 * Submits scores to the server and remembers a failed submission so it can be retried.
 * submitMarkScore reads appType from manifest metadata and the app version, posts through
 * HttpServer.getHttp, and records in shared preferences whether the attempt failed. init, called
 * from NpsConfig.creat, resends the stored score only when that flag is set. The lazily created
 * singleton keeps no state of its own; all persisted state lives in shared preferences.
 */
package com.evdanix.nps_sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.evdanix.library.duia_utils.SharePreUtil;
import com.evdanix.library.duia_utils.SystemUtils;
import com.evdanix.nps_sdk.bean.ResultBean;
import com.evdanix.nps_sdk.http.HttpServer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NpsUtil {
	private static NpsUtil npsUtil;

	public static NpsUtil getInstance() {
		if (null == npsUtil) {
			npsUtil = new NpsUtil();
		}
		return npsUtil;
	}

	/*
	 * 从清单文件获取appType的值
	 */
	public int getAppTypeByMetaData(Context context) {
		ApplicationInfo appInfo = null;
		try {
			appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Gives -1 when the package lookup fails or there is no metadata; if metadata exists but
		// has no appType entry, Bundle.getInt returns 0.
		if (null != appInfo && null != appInfo.metaData) {
			return appInfo.metaData.getInt("appType");
		}
		return -1;
	}

	/*检测本地评分是否提交成功，若没有上传成功，尝试重新上传*/
	public static final String SHARE_KEY_LAST_SUBMIT_MARK_SCORE_FAIL = "lastSubmitMarkScoreFail";
	public static final String SHARE_KEY_LAST_MARK_SCORE = "lastMarkScore";

	public void init(Context context, int userId) {
		// A user id of 0 or below skips the retry entirely.
		if (0 >= userId) {
			return;
		}
		//失败标志位不为true，直接返回
		boolean lastSubmitMarkScoreFail = SharePreUtil.getBooleanData(context, SHARE_KEY_LAST_SUBMIT_MARK_SCORE_FAIL, false);
		if (!lastSubmitMarkScoreFail) {
			return;
		}
		//上次失败的分数不大于0，直接返回
		int SHARE_KEY_LAST_MARK_SCORE_value = SharePreUtil.getIntData(context, SHARE_KEY_LAST_MARK_SCORE, -1);
		// A missing score reads as -1 and stops here, so only scores above 0 are resent.
		if (0 >= SHARE_KEY_LAST_MARK_SCORE_value) {
			return;
		}
		//上报结果
		submitMarkScore(context, SHARE_KEY_LAST_MARK_SCORE_value, userId, null);
	}

	public void submitMarkScore(final Context context, int score, int userId, final OnSubmitMarkScoreCallBack onSubmitMarkScoreCallBack) {
		int appTypeByMetaData = getAppTypeByMetaData(context);
		String versionName = SystemUtils.getVersionName(context);
		// The request runs asynchronously through enqueue; the callback argument may be null, as
		// it is for init's retry.
		HttpServer.getHttp(context)
				.insertNPS(appTypeByMetaData, 1, versionName, score, userId)
				.enqueue(new Callback<ResultBean>() {
					@Override
					public void onFailure(Call<ResultBean> call, Throwable t) {
						//打标志位，下次初始化时重新上报
						SharePreUtil.saveBooleanDataAsync(context, SHARE_KEY_LAST_SUBMIT_MARK_SCORE_FAIL, true);
						if (null != onSubmitMarkScoreCallBack) {
							onSubmitMarkScoreCallBack.onFail();
						}
					}

					@Override
					public void onResponse(Call<ResultBean> call, Response<ResultBean> response) {
						// A reply counts as success only when the body is present and its state is
						// 0; any other state, for example 1, goes through onFailure, so the retry
						// flag is set and onFail fires.
						if (null == response || null == response.body() || 0 != response.body().getState()) {
							Throwable throwable = new Throwable("null == response || null == response.body() || response.body().getState() != 0");
							onFailure(null, throwable);
							return;
						}
						//打标志位，无失败
						SharePreUtil.saveBooleanDataAsync(context, SHARE_KEY_LAST_SUBMIT_MARK_SCORE_FAIL, false);
						if (null != onSubmitMarkScoreCallBack) {
							onSubmitMarkScoreCallBack.onSucess();
						}
					}
				});
	}

	public interface OnSubmitMarkScoreCallBack {
		public void onSucess();

		public void onFail();
	}
}
