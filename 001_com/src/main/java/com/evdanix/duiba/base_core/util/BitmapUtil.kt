package com.evdanix.duiba.base_core.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * 获取压缩图片
 */
fun getBitmapByUrlAndCompress(neturl: String): Bitmap? {
    var isInputStream: BufferedInputStream? = null
    try {
        val url = URL(neturl)
        val conn = url.openConnection() as HttpURLConnection
        isInputStream = BufferedInputStream(conn.inputStream)
        //如果有任何输入流提供给Java虚拟机，这些流读写操作只能在保留最小读入标志允许的字节数，如果更多的字节被读取，那么调用mark（）不再有任何效果。
        isInputStream.mark(1 * 1024 * 1024)

        // 获取压缩比例 BEGIN
        val overviewOptions = BitmapFactory.Options()
        //If set to true, the decoder will return null (no bitmap), but the out... fields will still be set, allowing the caller to query the bitmap without having to allocate the memory for its pixels.
        overviewOptions.inJustDecodeBounds = true
        //将输入流其解析成图片
        BitmapFactory.decodeStream(isInputStream, null, overviewOptions)
        //获得解析后的图片的高度和宽度
        var scaleWidth = overviewOptions.outWidth
        var scaleHeight = overviewOptions.outHeight
        //设定缩放的大小为70*70，这个参数可以随意调整
        val DesireWidth = 70
        val DesireHeight = 70
        var scale = 1
        // The scale doubles per halving, e.g. 560x560 halves three times
        // to 70x70, giving scale 8.
        while (scaleWidth / 2 >= DesireWidth && scaleHeight / 2 >= DesireHeight) {
            scaleWidth /= 2
            scaleHeight /= 2
            scale *= 2
        }

        // 配置 bitmap 属性
        val selectOptions = BitmapFactory.Options()
        selectOptions.inJustDecodeBounds = false
        // The decoder rounds inSampleSize down to a power of two, so a scale of 3 samples like 2.
        selectOptions.inSampleSize = scale
        // 重置流
        isInputStream.reset()
        //重新调取方法获取到解析了的图片，但是这次inSampleSize这个参数是设定值
        val bitmap = BitmapFactory.decodeStream(isInputStream, null, selectOptions)
        // On any exception this disconnect is skipped, and only the stream is closed in finally.
        conn.disconnect()
        return bitmap
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    } finally {
        try {
            isInputStream?.close()
        } catch (e: Exception) {
        }
    }
}
