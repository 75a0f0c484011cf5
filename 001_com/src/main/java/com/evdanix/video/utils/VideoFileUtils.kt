/*
 * Writes a Bitmap to disk in one of two places and maps a Uri to a file path. save2Local
 * compresses into a SharePhoto folder under appPath. saveToPicDir creates an entry in the shared
 * images collection, streams the bitmap into it and reads back its path through getRealFilePath.
 * On API 26 and above it also passes the new Uri to sendBroadcastToPic so the media scanner
 * indexes the file. Neither save method lets an exception from its try block escape; each prints
 * it and returns the path gathered so far, or null.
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
import com.mob.tools.utils.FileUtils
import unnamed.AppContextHolder
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * A singleton with no fields; each read of appPath rebuilds the string from the current external
 * storage root and the package name from AppContextHolder.
 */
object VideoFileUtils {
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

    /**
     * Outcome by scheme: none or file yields uri.path directly, content yields the DATA value from
     * the first query row, and anything else, an empty result or a column index of -1 yields null.
     */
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
                // Closing sits inside the non-null branch, after the row read, so it runs whether
                // or not moveToFirst found a row.
                cursor.close()
            }
        }
        return data
    }


    /**
     * 保存截屏到自己app的目录
     * @param bitmap bitmap
     */
    fun save2Local(context: Context, bitmap: Bitmap): String?{
        var targetPath: String? = null
        // hasAlpha decides the extension and the CompressFormat together: with alpha the file is
        // "png" and PNG encoded, without it "jpeg" and JPEG encoded.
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
        // With 67890 ms on the clock the name is "67890.png" or "67890.jpeg"; a second save in the
        // same millisecond reuses that name.
        val name = System.currentTimeMillis().toString() + "." + format
        try {
            val r = File(appPath + "/SharePhoto/")
            val f = File(appPath + "/SharePhoto/" + name)
            // Nothing is written, and null is returned, unless the directory call returns true.
            if (FileUtils.createOrExistsDir(r)) {
                FileOutputStream(f).use { out ->
                    bitmap.compress(format2, 100, out)
                }
                // Set only after the use block has closed the stream without throwing.
                targetPath = f.absolutePath
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
        return targetPath
    }

    /*保存到系统相册*/
    fun saveToPicDir(context: Context, bitmap: Bitmap): String?{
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
            // A null Uri from insert ends the method with null before any stream is opened.
            uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
            out = context.contentResolver.openOutputStream(uri)
            bitmap.compress(format2, 100, out)
            //根据URI获取路径
            target = getRealFilePath(context, uri)
            // Below API 26 no scan is requested after writing.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
                sendBroadcastToPic(context, uri)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }finally {
            // Runs on every exit from the try block, including a failure in the path lookup or
            // scan, so the output stream is flushed and released.
            out?.flush()
            out?.close()
        }
        return target
    }


    /*拍摄完后让缩略图显示*/
    private fun sendBroadcastToPic(context: Context, imageUri: Uri) {
        // Reads the DATA column of the first row for the Uri, or uses the Uri path if the query
        // gives no cursor, and asks MediaScannerConnection to scan that one path with no MIME type
        // and no completion listener.
        var filePath: String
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
