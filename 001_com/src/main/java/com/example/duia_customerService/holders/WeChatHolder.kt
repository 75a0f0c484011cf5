/*
 * Binds a chat-list row that shows a sales contact's info, phone number, chat ID and QR code, and
 * wires three throttled buttons: dial, copy the chat ID then open the messaging app, and save the
 * QR image. render stores the bound WeChatInfoBean and clears the cached bitmap. The click
 * handlers read those fields at tap time, so they act on whatever data was bound last. The QR code
 * is loaded twice, once for display and once as a Bitmap kept for saving.
 */
package com.example.duia_customerService.holders

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.example.duia_customerService.R
import com.example.duia_customerService.model.ChatInfo
import com.example.duia_customerService.model.Options
import com.example.duia_customerService.model.WeChatInfoBean
import com.jakewharton.rxbinding2.view.RxView
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

class WeChatHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Set by render; the dial and copy handlers return early while it is null, so taps before the
     * first bind do nothing.
     */
    private var weChatInfo: WeChatInfoBean? = null
    private val infoView: TextView = itemView.findViewById(R.id.tv1)
    private val phoneView: TextView = itemView.findViewById(R.id.tv2)
    private val chatView: TextView = itemView.findViewById(R.id.tv4)
    private val dialView: TextView = itemView.findViewById(R.id.tv3)
    private val copyView: TextView = itemView.findViewById(R.id.tv5)
    private val saveView: TextView = itemView.findViewById(R.id.tv7)
    private val qrImageView: ImageView = itemView.findViewById(R.id.image)
    private var qrBitmap: Bitmap? = null

    init {
        // throttleFirst passes the first tap and drops further taps for the next 2100 ms.
        // ACTION_DIAL only opens the dialer with the number filled in, e.g. salesPhone 123 becomes
        // tel:123; it does not place the call.
        RxView.clicks(dialView).throttleFirst(2100, TimeUnit.MILLISECONDS)
            .subscribe(object : Consumer<Any> {
                @Throws(Exception::class)
                override fun accept(o: Any) {
                    val info = weChatInfo ?: return
                    val intent = Intent(Intent.ACTION_DIAL)
                    val data = Uri.parse("tel:${info.salesPhone}")
                    intent.data = data
                    itemView.context.startActivity(intent)
                }
            })
        RxView.clicks(copyView).throttleFirst(2100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Any> {
                @Throws(Exception::class)
                override fun accept(o: Any) {
                    if (weChatInfo == null) return
                    // Observable.just evaluates its argument immediately, so the clipboard copy
                    // and toast happen at tap time and only the app launch waits 1000 ms.
                    // bindToLifecycle drops the delayed launch if the activity's lifecycle ends
                    // first, and the cast requires the row's context to be an RxAppCompatActivity.
                    Observable.just(copyWeixin(weChatInfo?.salesChat!!))
                        .delay(1000, TimeUnit.MILLISECONDS)
                        .compose((itemView.context as RxAppCompatActivity).bindToLifecycle<Boolean>())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<Boolean> {
                            @Throws(Exception::class)
                            override fun accept(aBoolean: Boolean) {
                                go2Weixin()
                            }
                        })
                }
            })
        RxView.clicks(saveView).throttleFirst(2100, TimeUnit.MILLISECONDS)
            .subscribe(object : Consumer<Any> {
                @Throws(Exception::class)
                override fun accept(o: Any) {
                    // Without write permission the tap only requests both storage permissions with
                    // request code 1 and saves nothing; a later tap made after the grant does the
                    // save.
                    if (ContextCompat.checkSelfPermission(
                            itemView.context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions(
                            itemView.context as Activity,
                            PERMISSIONS,
                            1
                        )
                    } else {
                        // Saving needs render's bitmap load to have finished for the current data;
                        // until then the tap is silently ignored.
                        if (weChatInfo == null || qrBitmap == null) return
                        saveImageToGallery(itemView.context, qrBitmap!!)
                    }
                }
            })
    }

    /**
     * Puts the text on the clipboard with an empty label and shows a toast; the constant true is
     * only an item for the caller's Observable to emit.
     */
    private fun copyWeixin(string: String): Boolean {
        val cmb = itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val data = ClipData.newPlainText("", string)
        cmb.setPrimaryClip(data)
        ToastUtils.showShort("微信号已复制到剪贴板,即将跳转到微信")
        return true
    }

    /**
     * Starts the messaging app's launcher activity by explicit component, in its own task because
     * of FLAG_ACTIVITY_NEW_TASK.
     */
    private fun go2Weixin() {
        val intent = Intent(Intent.ACTION_MAIN)
        val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.component = cmp
        itemView.context.startActivity(intent)
    }

    var PERMISSIONS = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Writes bmp into a ZoomImage folder at the external storage root, or under /mnt/sdcard when
     * storage is not reported mounted. mkdir creates only that last folder. The file name is the
     * current time in milliseconds plus .png.
     */
    private fun saveImageToGallery(context: Context, bmp: Bitmap) {
        // 首先保存图片
        val storePath =
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED, ignoreCase = true)) Environment.getExternalStorageDirectory().absolutePath else "/mnt/sdcard"

        val appDir = File("$storePath/ZoomImage/")
        if (!appDir.exists()) {
            appDir.mkdir()
        }
        val fileName = System.currentTimeMillis().toString() + ".png"
        val file = File(appDir, fileName)
        try {
            if (!file.exists()) file.createNewFile()
            val fos = FileOutputStream(file)
            // On FileNotFoundException or IOException the trace is printed and the method returns
            // before the gallery broadcast and toast, so a failed save shows no message.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }
        // 最后通知图库更新
        val uri = Uri.fromFile(file)
        // The media scanner broadcast lets the gallery list the new file.
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
        Toast.makeText(context, "已保存到本地相册", Toast.LENGTH_LONG).show()
    }

    /**
     * Every render fills the views and starts loads, since the holder may be new or recycled;
     * runFirst is cleared afterwards. dada must be a non-empty List<Options> whose first option is non-null.
     */
    fun render(chatInfo: ChatInfo<Any>, weChatInfoBean: WeChatInfoBean?) {
        run {
            val dada = chatInfo.dada as List<Options>
            weChatInfo = weChatInfoBean
            // Clearing first keeps a recycled holder from saving the previous row's QR code while
            // the new load is pending.
            qrBitmap = null
            infoView.text = dada[0].option!!.salerInfoMsg
            phoneView.text = weChatInfoBean?.salesPhone
            chatView.text = weChatInfoBean?.salesChat
            Glide.with(itemView.context)
                .load(weChatInfoBean?.salesQRCode)
                .centerCrop()
                .into(qrImageView)
            Glide.with(itemView.context)
                .asBitmap()
                .load(weChatInfoBean?.salesQRCode)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The identity check drops a stale result: if the holder was rebound to
                        // another WeChatInfoBean before this load finished, the bitmap is
                        // discarded.
                        if (this@WeChatHolder.weChatInfo === weChatInfoBean) this@WeChatHolder.qrBitmap = resource
                    }

                })
            chatInfo.runFirst = false
        }
    }
}
