/*
 * Backs a class learning-report screen. It fetches report data and the user's rank through
 * ClassLearnModel and passes successful results to ClassLearnReportView. It also formats watch
 * time and pace values for display, and opens the score-query web page. A view can be rendered to
 * a PNG in the app's external data folder, with the outcome reported through a Handler. That path
 * runs in order: layoutView sizes the view, loadBitmapFromView draws it, and viewSaveToImage
 * writes it. The presenter holds no state beyond its view and model.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.os.Handler
import android.view.View

import com.evdanix.ai_class.R
import com.evdanix.ai_class.entity.ClassLearnReportBean
import com.evdanix.ai_class.ui.queryresult.QueryResultWebActivity
import com.evdanix.library.duia_utils.SharePreUtil
import com.evdanix.module_frame.ai_class.ClassListBean
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

import java.io.File
import java.io.FileOutputStream
import java.math.BigDecimal

import pay.clientZfb.paypost.creater.PayCreater
import pay.freelogin.NewWapLoginUrlUtil
import pay.freelogin.WapJumpUtils
import pay.freelogin.WapLoginFree

class ClassLearnPresenter constructor(private val view: ClassLearnReportView) {

    private val model: ClassLearnModel = ClassLearnModel()


    /**
     * 转换时间
     */
    fun convertTimeToString(watchLength: Float): String {
        // Formats to one decimal so that a value whose first decimal is 0 shows as a whole number.
        // For example, 12.04 gives "12.0", which ends in 0, so the result is "12". A value of 3.5
        // gives "3.5" and takes the float branch.
        val watchLengthStr = (String.format("%.1f", watchLength))
        val value: String
        if (watchLengthStr.endsWith("0")) {
            val time = watchLength.toInt()
            // In both branches, values above 10000 are shown as the text 9999+.
            value = if (time > 10000) {
                "9999+"
            } else {
                time.toString()
            }
        } else {
            value = if (watchLength > 10000) {
                "9999+"
            } else {
                watchLength.toString()
            }
        }
        return value
    }

    /**
     * 计算教师速度
     */
    fun getClassAvg(classAvg: Long, teacherProcess: Long): String {
        // Caps the shown pace at 120% or 110% of the class average. With classAvg 100,
        // teacherProcess 125 gives "120", 115 gives "110", and 105 gives "100". Each product
        // passes through its string form into BigDecimal and is rounded half-up to an integer.
        val speed = when {
            teacherProcess > classAvg.toDouble() * 1.2 -> BigDecimal((classAvg.toDouble() * 1.2).toString()).setScale(0, BigDecimal.ROUND_HALF_UP).toString()
            teacherProcess > classAvg.toDouble() * 1.1 -> BigDecimal((classAvg.toDouble() * 1.1).toString()).setScale(0, BigDecimal.ROUND_HALF_UP).toString()
            else -> BigDecimal.valueOf(classAvg).setScale(0, BigDecimal.ROUND_HALF_UP).toString()
        }
        return speed
    }

    /**
     * 报告图片的保存目录
     */
    fun getExternalStoragePath(): String {
        // Builds the app's own folder under the external storage root, ending in a separator.
        // viewSaveToImage creates it when it is missing.
        return Environment.getExternalStorageDirectory().absolutePath + File.separator + "Android/data/" + AppContextHolder5.context().packageName + "/" + File.separator
    }

    fun getLearnReportData(classListBean: ClassListBean) {
        val classId = classListBean.classId
        val skuId = classListBean.skuId
        val baseScheduleUuid = classListBean.baseScheduleUuid
        val classScheduleId = classListBean.classScheduleId
        // Only onSuccess reaches the view. Errors and exceptions are dropped, so the view gets no
        // call when the request fails.
        model.getLearnReportData(classId, skuId, baseScheduleUuid, classScheduleId, object :
                MVPModelCallbacks<ClassLearnReportBean> {
            override fun onError(e: Throwable) {}
            override fun onException(model: BaseModel<*>) {}
            override fun onSuccess(data: ClassLearnReportBean) {
                view?.updateStudyProgress(data)
            }
        })
    }

    fun getUserStaryRankNum(classId: Long) {
        // Follows the same pattern as the report request: failures are silent and only a
        // successful rank reaches updateRank.
        model.getUserStaryRankNum(classId, object : MVPModelCallbacks<Long> {
            override fun onError(e: Throwable) {}
            override fun onException(model: BaseModel<*>) {}
            override fun onSuccess(data: Long) {
                view?.updateRank(data)
            }
        })
    }

    fun headImgRoundCorner(view: SimpleDraweeView) {
        val roundingParams = RoundingParams.fromCornersRadius(35F)
        roundingParams.roundAsCircle = true
        view.hierarchy.roundingParams = roundingParams
        FrescoImageUtils.setImageUri(view, UserInfoHelper.getUserPic(), R.drawable.ai_v489_ic_home_no_login1)
    }

    /** 生成布局宽和高，才能画布 **/
    fun layoutView(v: View, width: Int, height: Int) {
        // A view that was never attached has no size. Measuring with EXACTLY specs and laying out
        // at the measured size gives it the width and height that loadBitmapFromView needs,
        // because createBitmap throws on a zero dimension.
        v.layout(0, 0, width, height)
        val measuredWidth = View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY)
        val measuredHeight = View.MeasureSpec.makeMeasureSpec(height,
                View.MeasureSpec.EXACTLY)
        v.measure(measuredWidth, measuredHeight)
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
    }

    fun loadBitmapFromView(v: View): Bitmap {
        // The bitmap takes the view's current width and height. ARGB_8888 keeps full color and
        // alpha.
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        v.layout(0, 0, v.width, v.height)
        v.draw(c)
        return b
    }

    fun viewSaveToImage(v: View, filename: String, handler: Handler) {
        val cachebmp = loadBitmapFromView(v)
        val file = File(getExternalStoragePath())

        var f: FileOutputStream? = null
        if (!file.exists()) {
            file.mkdirs()
        }

        val file1 = File(file, filename)
        try {
            f = FileOutputStream(file1)
            // PNG is lossless, so the quality value 100 does not change the output. An existing
            // file with the same name is overwritten.
            cachebmp.compress(Bitmap.CompressFormat.PNG, 100, f)
            f.flush()
            f.close()

        } catch (e: Exception) {
            e.printStackTrace()
            // An exception sends 2 here, and the existence check below still sends its own message
            // afterwards.
            handler.sendEmptyMessage(2)
        }
        v.destroyDrawingCache()
        // The result is judged only by whether the file exists: 1 when it does, 2 otherwise.
        if (file1.exists()) {
            handler.sendEmptyMessage(1)
        } else {
            handler.sendEmptyMessage(2)
        }
    }

    /**
     * 跳转成绩查询页面
     */
    fun toQueryResult(activity: Activity, classListBean: ClassListBean) {
        var wapUrl = ""
        val loginFree = WapLoginFree()
        loginFree.userId = UserInfoHelper.getUserId().toString()
        loginFree.setSku(classListBean.skuId.toString())
        loginFree.setAppType(PayCreater.getInstance().appType)
        loginFree.classId = classListBean.classId.toString()
        // Stores the sku and class ids under clr_skuId and clr_classId before the web page opens.
        SharePreUtil.saveStringData(AppContextHolder5.context(), "clr_skuId", classListBean.skuId.toString())
        SharePreUtil.saveStringData(AppContextHolder5.context(), "clr_classId", classListBean.classId.toString())
        wapUrl = NewWapLoginUrlUtil.getWapUrl("68", loginFree)
        val intent = Intent(activity, QueryResultWebActivity::class.java)
        intent.putExtra("url", wapUrl)
        intent.putExtra("skuId", -333)
        // The intent carries the built URL and a fixed skuId of -333, and is started in a new
        // task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }

    companion object {

        /**
         * 跳转成绩查询页面
         *
         * @param classId  班级ID
         */
        fun jumpQueryResult(classId: String) {
            var wapUrl = ""
            val loginFree = WapLoginFree()
            // Unlike toQueryResult, this sets uid instead of userId, sends no sku, saves nothing
            // to preferences, and builds the URL with WapJumpUtils.
            loginFree.uid = UserInfoHelper.getUserId().toString()
            loginFree.setAppType(PayCreater.getInstance().appType)
            loginFree.classId = classId
            wapUrl = WapJumpUtils.getWapUrl("68", loginFree)
            val intent = Intent(AppContextHolder5.context(), QueryResultWebActivity::class.java)
            intent.putExtra("url", wapUrl)
            intent.putExtra("skuId", -333)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Starting an activity from the application context rather than an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            AppContextHolder5.context().startActivity(intent)
        }
    }
}
