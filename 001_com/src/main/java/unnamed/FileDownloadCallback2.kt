package unnamed

interface FileDownloadCallback2 {
    fun onSuccess(filePath: String)
    fun onError()
}
