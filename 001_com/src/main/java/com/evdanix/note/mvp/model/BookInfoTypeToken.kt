package com.evdanix.note.mvp.model

import com.evdanix.note.mvp.data.BaseNoteBean
import com.evdanix.note.mvp.data.BookBean
import com.google.gson.reflect.TypeToken

/**
 * Keeps the generic type at runtime so the cache can rebuild BaseNoteBean<BookBean>.
 */
class BookInfoTypeToken : TypeToken<BaseNoteBean<BookBean>>()
