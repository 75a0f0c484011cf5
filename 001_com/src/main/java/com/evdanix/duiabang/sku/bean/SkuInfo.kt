/*
 * Holds one SKU row's data; isselect is mutable selection state, and only mechat may be null.
 */
package com.evdanix.duiabang.sku.bean

data class SkuInfo(var id:Int,var groupName:String,var enName:String,var skuId:Int, var icon:String,var remark:String,
                   var classTopic:Int,var xnId:String,var validateMobile:Int,
                   var icons:String,var icond:String,var isselect:Boolean,var mechat:String?)
