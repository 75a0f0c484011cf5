/*
 * Exposes note and custom-note Retrofit services built against the duiaBang base URL. Each getter
 * calls createBaseService on every access instead of keeping the result.
 */
package unnamed

import com.evdanix.duiba.base_core.http.HttpServer
import com.evdanix.duiba.base_core.http.HttpUrlUtils

object NoteServiceProvider : NoteServiceProvider2 {
    val instance: NoteServiceProvider get() = this
    override val noteService: NoteApi get() {
        return HttpServer.createBaseService(HttpUrlUtils.duiaBangBaseServerUrl, NoteApi::class.java) as NoteApi
    }
    override val customNoteService: CustomNoteApi get() {
        return HttpServer.createBaseService(HttpUrlUtils.duiaBangBaseServerUrl,CustomNoteApi::class.java) as CustomNoteApi
    }
}
