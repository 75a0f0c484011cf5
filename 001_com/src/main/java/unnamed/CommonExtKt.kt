/*
 * Extension helpers for Android screens. They format epoch milliseconds or a Date with a pattern
 * the caller passes in. They run Rx Observables on the io scheduler and deliver results on the
 * main thread, and can also bind the stream to an RxLifecycle activity or fragment. They also
 * convert dp to px, show toasts, show and hide the soft keyboard, and launch a system crop intent.
 * The functions are independent and keep no shared state.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.evdanix.duiba.base_core.api.xlog.XlogApi
import com.evdanix.note.mvp.ui.NoteFragment
import com.lidroid.xutils.util.ToastUtil
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.trello.rxlifecycle2.components.support.RxFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * A new SimpleDateFormat is built on every call with the default locale and time zone, so the
 * function is thread-confined by construction; a malformed pattern throws
 * IllegalArgumentException.
 */
@SuppressLint("SimpleDateFormat")
fun Long.covert2Date(format: String): String =
    SimpleDateFormat(format).format(Date(this))

@SuppressLint("SimpleDateFormat")
fun Date.todateString(format: String): String =
    SimpleDateFormat(format).format(this)

/**在 io 线程订阅，在主线程观察*/
fun <T> Observable<T>.applySchedulers(): Observable<T> {
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

fun <T> Observable<T>.applySchedulersWithLifeCycle(rxAppCompatActivity: RxAppCompatActivity): Observable<T> {
    // The lifecycle transformer is composed after observeOn, so emissions reaching the main thread
    // stop once the activity hits the teardown event that bindToLifecycle pairs with its state at
    // subscription.
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).compose(rxAppCompatActivity.bindToLifecycle<T>())
}
fun <T> Observable<T>.applySchedulersWithLifeCycle(rxFragment: RxFragment): Observable<T> {
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).compose(rxFragment.bindToLifecycle<T>())
}

/**
 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
 */
fun Int.dp2px(): Int {
    val scale = Resources.getSystem().displayMetrics.density
    // Adding 0.5f before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
    // + 0.5 = 28. The density comes from the system resources, not from any activity's
    // configuration.
    return (this * scale + 0.5f).toInt()
}

fun FragmentActivity.activityShowToast(str: String) {
    ToastUtil.showToast(this, str)
}

fun Fragment.fragmentShowToast(str: String) {
    ToastUtil.showToast(activity, str)
}

/**
 *获取当前时间的字符串
 */
fun FragmentActivity.getPhotoFileName(): String {
    val date = Date(System.currentTimeMillis())
    // The quoted 'IMG' is emitted literally, so names are IMG_ plus date and time to the second;
    // two calls within the same second return the same name.
    val dateFormat = SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss")
    return dateFormat.format(date) + ".jpg"
}

/**
 * 隐藏键盘
 */
fun FragmentActivity.hideSoftInput(view: View) {
    val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(
        view.windowToken,
        InputMethodManager.HIDE_NOT_ALWAYS
    )
}

fun FragmentActivity.showSoftInput(view: View) {
    val manager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The view takes focus first because the input method attaches to the focused view; showing it
    // for an unfocused view has no target.
    view.requestFocus()
    manager.showSoftInput(view, 0)
}

/**
 * 启动系统裁剪图片
 */
fun FragmentActivity.startPhotoZoom(uri: Uri?, size: Int, aspectX: Int, aspectY: Int, userIconName: String) {
    // A null uri launches nothing and only shows a failure toast.
    if (uri != null) {
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")
        intent.putExtra("crop", "true")
        //设置宽高比例
        intent.putExtra("aspectX", aspectX)
        intent.putExtra("aspectY", aspectY)
        //设置裁剪图片宽高
        intent.putExtra("outputX", size)
        // Integer division runs before the multiply: size 300 with aspect 4:3 gives 300/4 = 75,
        // then 75*3 = 225, and size 301 also gives 225. aspectX must be non-zero or this throws
        // ArithmeticException.
        intent.putExtra("outputY", size / aspectX * aspectY)
        //是否返回数据
        intent.putExtra("return-data", false)
        // The directory is created before its file URI is built. With return-data false, the crop
        // app writes into this URI, and the clipData plus grant flags give it write access. The
        // result comes back through onActivityResult with NoteFragment.ZOOM_PICTURE.
        FileUtils2.checkFileDir(FileUtils2.SDPATH_OtherApp(this))
        val cropUri = FileProviderUtils.getUriForFile(this, File(FileUtils2.SDPATH_OtherApp(this) + userIconName))
        intent.putExtra("output", cropUri)
        intent.clipData = ClipData.newRawUri("output", cropUri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        startActivityForResult(intent, NoteFragment.ZOOM_PICTURE)
        XlogApi.d("", "剪裁头像")
    } else {
        activityShowToast("获取图片失败！")
    }
}
