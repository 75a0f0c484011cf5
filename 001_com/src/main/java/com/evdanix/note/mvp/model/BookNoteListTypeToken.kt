/*
 * Gson type token that keeps BaseModel<List<NoteBean>> available at runtime despite erasure.
 */
package com.evdanix.note.mvp.model

import com.evdanix.tool_core.net.BaseModel
import com.evdanix.note.mvp.data.NoteBean
import com.google.gson.reflect.TypeToken

class BookNoteListTypeToken : TypeToken<BaseModel<List<NoteBean>>>()
