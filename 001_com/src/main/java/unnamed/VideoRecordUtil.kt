/*
 * Stores a per-key daily record as a JSON pair of day and count in shared string storage.
 * Recording updates today's count, and the check answers whether the step is still needed.
 */
package unnamed

import android.text.TextUtils
import com.evdanix.video.utils.ShareUtil.getStringData
import com.evdanix.video.utils.ShareUtil.saveStringData
import com.google.gson.reflect.TypeToken

object VideoRecordUtil {

	fun watchStartAdOnce() {
		watchAd("watchStartAd")
	}

	fun isNeedWatchStartAd(): Boolean {
		return isNeedWatchAd("watchStartAd")
	}

	fun closePauseAdOnce() {
		watchAd("watchPauseAd")
	}

	fun isNeedWatchPauseAd(): Boolean {
		return isNeedWatchAd("watchPauseAd")
	}

	fun shareWxOnce() {
		watchAd("shareWx")
	}

	fun isNeedShareWx(): Boolean {
		return isNeedWatchAd("shareWx")
	}

	private fun watchAd(key: String) {
		val currentDay = VideoTimeUtils.getTimeInMillisOfToDay()
		var data = currentDay to 1
		val record = getStringData(AppContextHolder5.context(), key, "")
		if(!TextUtils.isEmpty(record)) {
			val savedData = JsonUtils.fromJson<Pair<Long, Int>>(record, object: TypeToken<Pair<Long, Int>>() {}.type)
			val savedDay = savedData.first
			if(currentDay == savedDay) {
				// A same-day record sets the count to 2, computed from the fresh value 1. A record
				// from another day leaves the count at 1.
				data = currentDay to (data.second + 1)
			}
		}
		AppLogger.d("VideoRecordUtil", "$key : $data")
		saveStringData(AppContextHolder5.context(), key, JsonUtils.toJson(data))
	}

	private fun isNeedWatchAd(key: String): Boolean{
		var need = true
		var data: Pair<Long, Int> ?= null
		val record = getStringData(AppContextHolder5.context(), key, "")
		if(!TextUtils.isEmpty(record)) {
			data = JsonUtils.fromJson<Pair<Long, Int>>(record, object: TypeToken<Pair<Long, Int>>() {}.type)
			val savedDay = data.first
			val watchedTimes = data.second

			// The step is not needed only when today's record shows at least two. For example, a
			// record of (today, 2) gives false and (yesterday, 5) gives true.
			if(VideoTimeUtils.getTimeInMillisOfToDay() == savedDay && watchedTimes >= 2) {
				need = false
			}
		}

		AppLogger.d("VideoRecordUtil", "isNeedWatchAd $key: $need -> $record  ")

		return need
	}
}
