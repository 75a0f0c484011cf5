package unnamed

import android.app.Activity
import android.os.Environment
import android.util.Log
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import okio.buffer
import okio.sink
import okio.source

object OaidSpStore {
    val TAG = OaidSpStore::class.java.simpleName
    var SP_FILE_NAME = "unique_id"
        private set
    var SP_MSA_SUPPORT_KEY = "MSA_SUPPORT"
        private set
    var FILE_NAME = ".deviceId"
        private set

    private val chatDirs = arrayListOf(
        "/", "/Tencent/MicroMsg", "/Tencent/MobileQQ",
        "/alipay/com.eg.android.AlipayGphone"
    )
    private val publicDirs = arrayListOf(
        "/ExampleCo/files", "/", "/Tencent", "/alipay"
    )

    fun getMD5(message: String, upperCase: Boolean = false): String {
        val result: String
        try {
            val md5: MessageDigest
            md5 = MessageDigest.getInstance("MD5")
            val digest = md5.digest(message.toByteArray())
            result = bytesToHex(digest, upperCase)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        return result
    }

    fun bytesToHex(bytes: ByteArray, upperCase: Boolean): String {
        val md5str = StringBuffer()
        bytes.forEach { b ->
            var i = b.toInt()
            if (i < 0)
                i += 256
            if (i < 16)
                md5str.append("0")
            md5str.append(Integer.toHexString(i))
        }
        return if (upperCase) md5str.toString().toUpperCase();else md5str.toString().toLowerCase()
    }

    fun getSign(content: String) = (content + "<SIGN_SALT>").MD5()
    fun getSignedID(content: String) = "$content,${getSign(content)}"
    fun checkContent(content: String) = content.split(",").run {
        size == 2 && getSign(get(0)) == get(1)
    }

    fun getFileDirs(): List<File> {
        val dirs = ArrayList<File>()
        dirs.add(AppContextHolder5.context().filesDir)
        val sdDir = Environment.getExternalStorageDirectory().absolutePath + File.separator
        publicDirs.forEach { dir ->
            dirs.add(File(sdDir, dir))
        }
        chatDirs.forEach { dir ->
            val chatDir = File(sdDir, dir)
            if (!chatDir.exists() || chatDir.list().isNullOrEmpty()) dirs.add(chatDir)
            else {
                chatDir.listFiles()?.forEach {
                    if (it.isDirectory) dirs.add(it)
                }
            }
        }
        return dirs

    }


    fun detectBackup(): List<File> {
        val result = ArrayList<File>()
        try {
            getFileDirs().forEach { dirFile ->
                var file = File(dirFile, FILE_NAME)
                if (file.isDirectory) {
                    file.delete()
                    result.add(dirFile)
                } else {
                    if (readFile(file).run { isNullOrEmpty() || !checkContent(this) })
                        result.add(dirFile)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "检测备份异常\n${e.message}")
        }
        return result
    }

    fun getIDFromFile(): String {
        getFileDirs().forEach { dirFile ->
            val content = readFile(File(dirFile, FILE_NAME))
            Log.i(TAG, "${dirFile.absolutePath} = $content")
            if (checkContent(content))
                return content.split(",")[0]
        }
        return ""
    }

    fun getMSASupportStatusFromSP(): Boolean {
        val preferences = AppContextHolder5.context().getSharedPreferences(SP_FILE_NAME, Activity.MODE_PRIVATE)
        return preferences.getBoolean(SP_MSA_SUPPORT_KEY, true)
    }

    fun saveMSASupportStatusToSP(isSupport: Boolean) {
        val preferences = AppContextHolder5.context().getSharedPreferences(SP_FILE_NAME, Activity.MODE_PRIVATE)
        preferences.edit().putBoolean(SP_MSA_SUPPORT_KEY, isSupport).apply()
    }

    fun readFile(file: File): String {
        if (!file.exists()) {
            return ""
        } else if (file.isDirectory()) {
            return ""
        }
        val sb = StringBuffer()
        try {
            val source = file.source().buffer()
            while (true) {
                val line = source.readUtf8Line() ?: break
                sb.append(line)
            }
            source.close()
            return sb.toString()
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        }
    }

    fun writeFile(file: File, content: String) {
        try {
            if (file.exists()) {
                file.delete()
            }
            if (!file.exists()) {
                file.createNewFile()
            }
            val sink = file.sink().buffer()
            sink.writeUtf8(content)
            sink.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun writeToDirs(content: String, dirs: List<File> = getFileDirs()) {
        dirs.forEach { fileDir ->
            try {
                if (!fileDir.exists()) {
                    fileDir.mkdirs()
                }
                writeFile(File(fileDir, FILE_NAME), content)
            } catch (e: Exception) {

            }

        }
    }

    fun deleteAllFile() {
        getFileDirs().forEach { fileDir ->
            val file = File(fileDir, FILE_NAME)
            if (file.exists())
                file.delete()
        }
    }

    fun restoreBackup() {
        try {
            val list = detectBackup()
            if (list.isEmpty()) return
            val ID = getIDFromFile()
            if (ID.isNotEmpty())
                writeToDirs(getSignedID(ID), list)
        } catch (e: Exception) {
            Log.e(TAG, "恢复备份异常\n${e.message}")
        }

    }

}
