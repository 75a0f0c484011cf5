/*
 * Binds each saved search keyword to one record row, showing its text and registering the row's
 * delete icon so that taps on it reach the adapter's child-click listener.
 */
package com.evdanix.duiba.luntan.topicsearch

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.duiba.luntan.R

/**
 * @Description 搜索记录适配期
 */
class SearchRecordAdapter(searchTopicKeyWords : List<String>):
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.lt_item_search_record,searchTopicKeyWords){
    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.lt_item_search_record_tv,item)
        helper.addOnClickListener(R.id.lt_item_search_record_delete_itv)
    }
}
