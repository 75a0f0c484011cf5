/*
 * Holds one SKU's detailed settings, including background and icon URLs, a sort order and integer
 * flags; only xnId may be null.
 */
package com.evdanix.duiabang.sku.bean

data class SkuDetailInfo(
    var id:Int,
    var moduleId:Int,
    var  groupName:String,
    var enName:String,
    var skuId:Int,
    var creator:Int,
    var createTime:Long,
    var bkgUrl:String,
    var icon:String,
    var  title:String,
    var searchTopic:String,
    var remark:String,
    var sort:Int,
    var isOpen:Int,
    var classTopic:Int,
    var xnId:String?,
    var validateMobile:Int,
    var icons:String,
    var icond:String


)
