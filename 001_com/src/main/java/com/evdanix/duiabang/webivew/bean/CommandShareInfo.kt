/*
 * Holds one share record: its ids, its share type, title, content and link for text shares, plus a
 * file link, Weibo image and content, and a link type code. All twelve fields are var, and
 * data-class equality compares all of them.
 */
package com.evdanix.duiabang.webivew.bean

data class CommandShareInfo(var id : Int,//分享记录id
                            var appId : Int,
                            var skuId : Int,
                            var shareTypeId : Int,//分享类型
                            var txTitle : String,//标题
                            var txContent : String, //内容
                            var txLink : String, //h5 链接
                            var txUrl : String, //	文件下载连接
                            var weiboLink : String,//微博图片
                            var weiboContent : String,//微博内容
                            var shareTypeName : String, //分享类型名字
                            var userOriLink : Int //链接类型
)
