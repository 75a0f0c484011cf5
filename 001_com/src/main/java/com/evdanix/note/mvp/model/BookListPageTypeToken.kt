package com.evdanix.note.mvp.model

import com.evdanix.note.mvp.data.BaseNoteBean
import com.evdanix.note.mvp.data.BookBean
import com.google.gson.reflect.TypeToken

/**
 * Same generic type as BookListTypeToken, used for the getBookDataFromNet cache entry.
 */
class BookListPageTypeToken : TypeToken<BaseNoteBean<List<BookBean>>>()
