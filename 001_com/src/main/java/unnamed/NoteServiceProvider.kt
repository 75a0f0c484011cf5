package unnamed

import com.evdanix.duiba.base_core.http.HttpServer
import com.evdanix.duiba.base_core.http.HttpUrlUtils

/**
 * Each call builds a new service against the same base URL instead of caching one.
 */
object NoteServiceProvider : NoteServiceProvider2 {
    override fun getNoteService(): NoteApi {
        return HttpServer.createBaseService(HttpUrlUtils.getDuiaBangBaseServerUrl(), NoteApi::class.java) as NoteApi
    }
    override fun getCustomNoteService(): CustomNoteApi {
        return HttpServer.createBaseService(HttpUrlUtils.getDuiaBangBaseServerUrl(),CustomNoteApi::class.java) as CustomNoteApi
    }
}
