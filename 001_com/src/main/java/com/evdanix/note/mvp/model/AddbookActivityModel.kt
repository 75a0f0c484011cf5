/*
 * Creates and updates books through the note API, either as a multipart upload or as a plain field
 * map. Both methods copy only the non-null text arguments into a string map. They wrap an optional
 * file as a PNG form part named "file", then choose the endpoint by whether that part exists. The
 * API is fetched lazily from the shared provider on first use.
 */
package com.evdanix.note.mvp.model

import com.evdanix.tool_core.net.BaseModel
import com.evdanix.note.mvp.data.BookBean
import io.reactivex.Observable
import java.io.File
import java.util.HashMap
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import unnamed.BookDataService
import unnamed.NoteApi
import unnamed.NoteServiceProvider

class AddbookActivityModel : BookDataService {

    private val serviceLazy: NoteApi by lazy { NoteServiceProvider.instance.noteService }

    val service: NoteApi get() = serviceLazy

    override fun saveBookData(name: String?, publisher: String?, publishDate: String?, author: String?, creatorId: String?, file: File?): Observable<BaseModel<BookBean>> {
        // Null arguments are left out of the map, not sent as empty values, so the server receives
        // only the fields that were given.
        val map = HashMap<String, String>()
        name?.let {
            map.put("name", it)
        }
        publisher?.let {
            map.put("publisher", it)
        }
        publishDate?.let {
            map.put("publishDate", it)
        }
        author?.let {
            map.put("author", it)
        }
        creatorId?.let {
            map.put("creatorId", it)
        }
      // The part is null when no file is passed, and that null decides which endpoint is used
      // below.
      val part =  file?.let {
          MultipartBody.Part.createFormData("file", file.name,
                  RequestBody.create(MediaType.parse("image/png"), file))
        }
        // With a file, addBook gets the map plus the image part; with file = null, addScanBook
        // gets only the text fields.
        return part?.let {
             service.addBook(map, part)
        } ?: service.addScanBook(map)
    }

    override fun updateBookData(id: String, name: String?, publisher: String?, publishDate: String?, author: String?, creatorId: String?, file: File?): Observable<BaseModel<BookBean>> {
        val map = HashMap<String, String>()
        name?.let {
            map.put("name", it)
        }
        publisher?.let {
            map.put("publisher", it)
        }
        publishDate?.let {
            map.put("publishDate", it)
        }
        author?.let {
            map.put("author", it)
        }
        creatorId?.let {
            map.put("creatorId", it)
        }
        // the book id is always sent
        map.put("id", id)
        val part =  file?.let {
            MultipartBody.Part.createFormData("file", file.name,
                    RequestBody.create(MediaType.parse("image/png"), file))
        }
        // The same choice as in saveBookData: updateBook when an image part exists, updateFormBook
        // otherwise, and both carry the id.
        return part?.let {
            service.updateBook(map, part)
        } ?: service.updateFormBook(map)
    }

}
