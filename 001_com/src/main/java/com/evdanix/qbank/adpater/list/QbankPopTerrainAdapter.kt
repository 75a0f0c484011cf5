/*
 * Lists terrain entries by city name and shades the rows whose isSelect flag is set. A tap clears
 * every flag, marks the tapped item and keeps it in selectedEntity, which the getters return.
 * setSelectData sets the flags from a stored city name instead, keyed by subject id and the type
 * given to setPaperSource, so that setter must run first.
 */
package com.evdanix.qbank.adpater.list

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.list.TerrainEntity
import unnamed.SettingsStore

class QbankPopTerrainAdapter : BaseQuickAdapter<TerrainEntity, QbankPopTerrainAdapter.PopTerrainViewHolder>(R.layout.nqbank_item_pop_terrain) {

    private var selectedEntity : TerrainEntity? =null
    var type = 0

    override fun convert(helper: PopTerrainViewHolder, item: TerrainEntity) {
        helper.qbank_tv_terrainpop_name?.text = item.cityName
        if(item.isSelect){
            helper.qbank_tv_terrainpop_name?.setBackgroundColor(mContext.resources.getColor(R.color.qbank_c_f2f3f5))
        }else{
            helper.qbank_tv_terrainpop_name?.setBackgroundColor(mContext.resources.getColor(R.color.qbank_c_ffffff))
        }
        // Clearing all flags first leaves only the tapped item marked, and notifyDataSetChanged
        // repaints the old highlight.
        helper.qbank_tv_terrainpop_name?.setOnClickListener {
            mData.forEach {
                if(it.isSelect){
                    it.isSelect = false
                }
            }
            item.isSelect =true
            selectedEntity =item
            notifyDataSetChanged()
        }
    }


    class PopTerrainViewHolder(view: View) : BaseViewHolder(view){
        lateinit var qbank_tv_terrainpop_name: TextView
        init {
            qbank_tv_terrainpop_name = view.findViewById(R.id.qbank_tv_terrainpop_name) as TextView
        }
    }

    // Restores the stored terrain selection for the current paper source (3 = history, 5 = better).
    fun setSelectData(b: Boolean,subId:Long) {
        // With b true nothing changes.
        if(!b){
            var terrainEntity = when(type){
                // For subId 12 this reads "12historyterrain", and a missing key gives the default
                // name.
                3->SettingsStore.getInstance("qbank-setting").getString(subId.toString()+"historyterrain", "全部");
                5->SettingsStore.getInstance("qbank-setting").getString(subId.toString()+"betterrain", "全部");
                else -> ""
            }
            mData.forEach {
                // Every entry with a matching cityName is marked, and selectedEntity is left
                // unchanged.
                if(it.cityName == terrainEntity){
                    it.isSelect = true
                }else{
                    it.isSelect = false
                }
            }
            setNewData(mData)
        }
    }

    fun getTerrainEntity() = selectedEntity

    fun setTerrainEntity(entity: TerrainEntity?) {
        selectedEntity =entity
    }

    /**
     * Returns the same field as getTerrainEntity.
     */
    fun getSelectData() = selectedEntity

    fun setPaperSource(m: Int) {
        type =m
    }


}
