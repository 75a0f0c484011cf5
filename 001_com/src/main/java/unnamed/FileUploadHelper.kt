/*
 * Builds multipart upload parts from a list of files, labelling every part as image/jpg whatever
 * the file holds. Separately, it guesses a MIME type from a path's file name.
 */
package unnamed

import java.io.File
import java.net.URLConnection
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class FileUploadHelper {


    fun getRequestBodyMapByFileList(files: List<File>): List<MultipartBody.Part> = ArrayList<MultipartBody.Part>(
            files.size).also {
        files.forEachIndexed { i, file ->
            val requestFile = RequestBody.create(MediaType.parse("image/jpg"), file)
            // Field names are 1-based, so three files give img_1, img_2 and img_3. Each part
            // carries its file's own name.
            it.add(MultipartBody.Part.createFormData("img_" + (i + 1), files[i].name, requestFile))
        }
    }


    fun guessMimeType(path: String): String {
        val fileNameMap = URLConnection.getFileNameMap()
        return fileNameMap.getContentTypeFor(path) ?: "application/octet-stream"
    }
}
