package com.evdanix.note.mvp.model

import com.evdanix.note.mvp.data.BaseNoteBean
import com.evdanix.note.mvp.data.NoteBean
import com.google.gson.reflect.TypeToken

/**
 * Keeps the generic list type at runtime for the cached note list.
 */
class BookNoteListTypeToken : TypeToken<BaseNoteBean<List<NoteBean>>>()
