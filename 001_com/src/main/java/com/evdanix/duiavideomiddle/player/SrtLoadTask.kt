/*
 * Downloads an SRT subtitle file on a background thread, caches it in the external "srts"
 * directory under a name generated from the URL, and parses it into the player's subtitle reader
 * and line list. The response body is read through the player's getData and written to the cache
 * file. The file is then read back from disk, with UTF-8 as the default charset. Any exception is
 * printed and swallowed, and the task always returns null, so callers get no result through
 * onPostExecute.
 */
package com.evdanix.duiavideomiddle.player

import android.os.AsyncTask
import android.util.Log
import com.evdanix.duiavideocache.file.Md5FileNameGenerator
import com.evdanix.duiavideomiddle.base.appContext
import com.evdanix.modulevideo.utils.StorageUtils
import com.zlm.subtitlelibrary.SubtitleReader
import com.zlm.subtitlelibrary.formats.srt.SrtSubtitleFileReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

internal class SrtLoadTask(private val url: String, private val player: DuiaVideoPlayer) : AsyncTask<String, Int, String>() {

    override fun doInBackground(vararg params: String?): String? {
        try {
            val generate = Md5FileNameGenerator().generate(url)
            //获取外存目录
            Log.e("luyang", "$url......$generate....${StorageUtils.getExternalDir(appContext, "srts").absolutePath}")
            // This local shadows the url property with the cache path; this.url below still refers
            // to the remote address.
            val url = StorageUtils.getExternalDir(appContext, "srts").absolutePath + File.separator + generate
            val file = File(url)
            val fos = FileOutputStream(url)
            var inStream: InputStream? = null
            // 请求网络
            Log.e("luyang", "下载开始")
            // 下载
            val urlConn = URL(this.url).openConnection() as HttpURLConnection
            urlConn.requestMethod = "GET"
            urlConn.connectTimeout = 5000
            // Only a 200 response body is written to the cache file; parsing below runs either
            // way.
            if (urlConn.responseCode == 200) {
                inStream = urlConn.inputStream
                val data = player.getData(inStream)
                fos.write(data!!)
                Log.e("luyang", "下载成功")
            } else {
                Log.e("luyang", "下载失败")
            }
            val other: InputStream = FileInputStream(file)
            val subtitleFileReader = SrtSubtitleFileReader()
            subtitleFileReader.setDefaultCharset(Charsets.UTF_8)
            val subtitleInfo = subtitleFileReader.readInputStream(other)
            player.mSubtitleReader = SubtitleReader()
            player.mSubtitleReader!!.setSubtitleInfo(subtitleInfo)
            Log.e("luyang", "mSubtitleLineInfos000......$subtitleInfo...")
            Log.e("luyang", "mSubtitleLineInfos111......${subtitleInfo.subtitleLineInfos}...")
            // The existing line list is refilled in place rather than replaced, so anything
            // holding the same list sees the new lines; a null list is left untouched.
            player.mSubtitleLineInfos?.apply {
                clear()
                addAll(subtitleInfo.subtitleLineInfos)
            }
            inStream?.close()
            fos.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
