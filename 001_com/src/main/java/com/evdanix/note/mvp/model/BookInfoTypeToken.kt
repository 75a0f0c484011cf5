/*
 * Gson type token that keeps BaseModel<BookBean> available at runtime despite erasure.
 */
package com.evdanix.note.mvp.model

import com.evdanix.tool_core.net.BaseModel
import com.evdanix.note.mvp.data.BookBean
import com.google.gson.reflect.TypeToken

class BookInfoTypeToken : TypeToken<BaseModel<BookBean>>()
