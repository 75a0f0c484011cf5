/*
 * Describes a book record that Gson fills from JSON and turns it into string request parameters.
 * If creatorId is not given, it defaults to the logged-in user's id as text.
 */
package com.evdanix.note.mvp.data

import com.google.gson.annotations.SerializedName
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import java.util.HashMap

data class BookResInfo(
    @SerializedName("isbnCode")
    val isbnCode:String= "",  //图书条形码
    @SerializedName("bgPicUrl")
    val bgPicUrl:String= "",
    @SerializedName("author")
    val author:String= "",
    @SerializedName("name")
    val name:String= "",
    @SerializedName("publishDate")
    val publishDate:String= "",
    @SerializedName("creatorId")
    val creatorId:String= "" + LoginUserInfoHelper.getInstance().getUserId(),//创建者id
    @SerializedName("publisher")
    val publisher:String= "",
    @SerializedName("id")
    val id:Int= 0//书刊id
){
  fun bookInfo2RequestMap(isbnCode :String ?):HashMap<String,String>{
    val params :HashMap<String, String> = HashMap()
    name?.run(block = {
      params.put("name",this)
    })
    publisher?.run(block = {
      params.put("publisher",this)
    })
    publishDate?.run(block = {
      params.put("publishDate",this)
    })
    this.author?.run(block = {
      params.put("author",this)
    })
    creatorId?.run(block = {
      params.put("creatorId",this)
    })
    // The numeric id is always sent as text under bookLibBid, so an id of 0 becomes "0".
    params.put("bookLibBid",""+id)

    // Here isbnCode is the method parameter, which hides the property of the same name. Passing
    // null leaves this key out even when the property is set.
    isbnCode?.run(block = {
      params.put("isbnCode",this)
    })
    return params
  }
}
