package com.evdanix.note.mvp.model

import com.evdanix.note.mvp.data.BaseNoteBean
import com.evdanix.note.mvp.data.BookBean
import com.google.gson.reflect.TypeToken

/**
 * Type token for the cached paged book list.
 */
class BookListTypeToken : TypeToken<BaseNoteBean<List<BookBean>>>()
