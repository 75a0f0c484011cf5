/*
 * Saves a Bitmap either as a file under the app's external data folder or as a new MediaStore
 * image row, and turns a Uri into a file system path. save2Local builds its folder from appPath
 * and writes there directly. saveToPicDir inserts a MediaStore row and writes the bitmap through
 * the returned Uri. It then resolves a path with getRealFilePath and, on API 26 and above, passes
 * that Uri to sendBroadcastToPic to have the media scanner index it. Both save methods catch and
 * print exceptions from their try blocks, returning whatever path was set before the failure.
 */
package com.evdanix.video.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import unnamed.AppContextHolder
import com.blankj.utilcode.util.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * Holds no state of its own; appPath is recomputed on every read from the external storage
 * directory and the package name taken from AppContextHolder, e.g. "/sdcard" and "com.example.app"
 * give "/sdcard/Android/data/com.example.app".
 */
object PicFileUtils {

    /**
     * 初始化SD卡储存位置
     *
     * @return SD卡位置路径
     */
    val appPath: String
        get() = Environment.getExternalStorageDirectory().absolutePath +
                File.separator +
                "Android/data/" +
                AppContextHolder.context().packageName

    fun getRealFilePath(context: Context, uri: Uri?): String? {
        if (null == uri) {
            return null
        }
        val scheme = uri.scheme
        var data: String? = null
        if (scheme == null) {
            data = uri.path
        } else if (ContentResolver.SCHEME_FILE == scheme) {
            data = uri.path
        } else if (ContentResolver.SCHEME_CONTENT == scheme) {
            val cursor = context.contentResolver
                    .query(uri, arrayOf(MediaStore.Images.ImageColumns.DATA), null, null, null)
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    if (index > -1) {
                        data = cursor.getString(index)
                    }
                }
                // The cursor is closed whether or not a row was read.
                cursor.close()
            }
        }
        return data
    }

    /**
     * 保存截屏到自己app的目录
     * @param bitmap bitmap
     */
    fun save2Local(context: Context,bitmap: Bitmap): String?{
        var targetPath: String? = null
        // Both the extension and the encoder follow hasAlpha, so a bitmap with alpha becomes
        // "png"/PNG and one without becomes "jpeg"/JPEG, keeping the file name in step with the
        // encoded bytes.
        val format: String = if (bitmap.hasAlpha()) {
            "png"
        } else {
            "jpeg"
        }
        val format2: Bitmap.CompressFormat = if (bitmap.hasAlpha()) {
            Bitmap.CompressFormat.PNG
        } else {
            Bitmap.CompressFormat.JPEG
        }
        // The name is the current time in milliseconds plus the extension, e.g. 12345 gives
        // "12345.jpeg"; two saves in the same millisecond produce the same name.
        val name = System.currentTimeMillis().toString() + "." + format
        try {
            val r = File(appPath + "/SharePhoto/")
            val f = File(appPath + "/SharePhoto/" + name)
            // The bitmap is written only when the directory check returns true; otherwise the
            // method returns null without creating the file.
            if (FileUtils.createOrExistsDir(r)) {
                FileOutputStream(f).use { out ->
                    bitmap.compress(format2, 100, out)
                }
                // The path is recorded only after use has closed the stream, so a failed write
                // leaves the result null.
                targetPath = f.absolutePath
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
        return targetPath
    }

    /*保存到系统相册*/
    fun saveToPicDir(context: Context,bitmap: Bitmap):String?{
        //设置保存图片命名
        val format: String = if (bitmap.hasAlpha()) {
            "png"
        } else {
            "jpeg"
        }
        val format2: Bitmap.CompressFormat = if (bitmap.hasAlpha()) {
            Bitmap.CompressFormat.PNG
        } else {
            Bitmap.CompressFormat.JPEG
        }
        val name = System.currentTimeMillis().toString() + "." + format
        var uri : Uri
        var target : String? = null
        var out : OutputStream? = null
        //设置文件参数到ContentValues中
        var values = ContentValues()
        values.put(MediaStore.Images.ImageColumns.TITLE, name)
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name)
        values.put(MediaStore.Images.ImageColumns.DESCRIPTION, "描述文件")
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/$format")
        try {
            // When the provider returns no Uri, the method returns null at once; the finally block
            // still runs with out still null.
            uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
            out = context.contentResolver.openOutputStream(uri)
            bitmap.compress(format2, 100, out)
            //根据URI获取路径
            target = getRealFilePath(context, uri)
            // The scan is requested only on API 26 (O) and above.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
                sendBroadcastToPic(context,uri)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }finally {
            // Flushing and closing in finally releases the provider stream even when compress, the
            // path lookup or the scan throws.
            out?.flush()
            out?.close()
        }
        return target
    }


    /*拍摄完后让缩略图显示*/
    private fun sendBroadcastToPic(context:Context,imageUri: Uri) {
        var filePath: String
        // Looks up the file path behind the Uri through the DATA column, falling back to the Uri's
        // own path when the query returns no cursor, then hands that single path to the media
        // scanner with no MIME type and no callback.
        val imageCursor = context.contentResolver.query(
                imageUri, arrayOf(MediaStore.Images.ImageColumns.DATA), null, null, null)
        if (imageCursor == null) {
            filePath = imageUri.path!!
        } else {
            imageCursor.moveToFirst()
            val imagePathColumn = imageCursor
                    .getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            filePath = imageCursor.getString(imagePathColumn)
            imageCursor.close()
        }
        /*让系统相册刷新*/
        // 调用系统方法刷新媒体库
        MediaScannerConnection.scanFile(context, arrayOf(filePath), null, null)

    }

}
