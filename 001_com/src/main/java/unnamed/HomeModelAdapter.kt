/*
 * Shows one page of a list of HomeModelInfoEntity items in a GridView, each cell having an icon, a
 * name and badges. curIndex and pageSize choose the page, and every page-relative position is
 * shifted by curIndex * pageSize to index mData. getView reuses cells through a ViewHolder stored
 * in the view tag, sets the icon through imgMatching, and then applies badge rules that may
 * replace that icon.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.home.HomeModelInfoEntity

internal class HomeModelAdapter(context: Context,
                                /**
                                 * 传入数据适配器
                                 */
                                private val mData: ArrayList<HomeModelInfoEntity>,
                                /**
                                 * 当前GridView的分页数
                                 */
                                private var curIndex: Int,
                                /**
                                 * 定义一页展示的最大条目
                                 */
                                private var pageSize: Int) : BaseAdapter() {

    private val mInflater: LayoutInflater
    /**
     * Gives the number of items on this page: a full pageSize unless the list ends within it. For
     * 10 items and pageSize 8, page 0 gives 8 and page 1 gives 10 - 8 = 2.
     */
    override fun getCount(): Int {
        return if (mData.size > (curIndex + 1) * pageSize) {
            pageSize
        } else mData.size - curIndex * pageSize
    }

    override fun getItem(position: Int): Any {
        // Position is relative to the page, so on page 1 with pageSize 8, position 0 maps to
        // mData[8].
        return mData[position + curIndex * pageSize]
    }

    override fun getItemId(position: Int): Long {
        // The id is the absolute index in mData, so it stays unique across the pages of one list.
        return (position + curIndex * pageSize).toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.nqbank_home_item_gridview,
                    parent, false)
            holder = ViewHolder()
            holder.tv = convertView.findViewById<View?>(R.id.qbank_gv_tv) as TextView
            holder.vip = convertView.findViewById<View?>(R.id.qbank_gv_vip) as ImageView
            holder.qbank_nbyt_vip = convertView.findViewById<View?>(R.id.qbank_nbyt_vip) as ImageView
            holder.iv = convertView.findViewById<View?>(R.id.qbank_gv_iv) as ImageView
            // The holder is cached in the tag so that a recycled cell skips the four findViewById
            // lookups.
            convertView!!.tag = holder
        } else {
            holder = convertView.getTag() as ViewHolder
        }
        // Absolute index into mData, computed the same way as in getItem.
        val index = position + curIndex * pageSize
        imgMatching(holder.iv, mData[index].code)
        holder.tv.setText(mData[index].modelName)
        // When the config flag is on, code 20 shows the tuijian drawable in the vip badge slot;
        // every other case shows that badge only when isVip equals 2.
        if (QbankConfigManager.getInstance(mInflater.context).isDuiaqbankAppState && 20 == mData[index].code) {
            holder.vip.visibility = View.VISIBLE
            holder.vip.setImageResource(R.drawable.nqbank_home_gvp_tuijian)
        } else {
            holder.vip.visibility = if (mData[index].isVip == 2) View.VISIBLE else View.GONE
        }
        // This runs after imgMatching, so for code 5 with a vip user it replaces the icon just set
        // and hides the badge chosen by the block above.
        if (5 == mData[index].code && QbankUserInfo.userVip) {
            holder.iv.setImageResource(R.drawable.nqbank_home_gvp_nbyt_vip)
            holder.qbank_nbyt_vip.visibility = View.VISIBLE
            holder.vip.visibility = View.GONE
        } else {
            // The visibility is reset explicitly because a recycled cell may still show this badge
            // from an earlier item.
            holder.qbank_nbyt_vip.visibility = View.GONE
        }
        return convertView
    }

    /**
     * Caches a cell's four child views; the lateinit fields are filled only when a new cell is
     * inflated.
     */
    class ViewHolder {
        lateinit var tv: TextView

        /**
         * vip标识
         */
        lateinit var vip: ImageView

        lateinit var qbank_nbyt_vip: ImageView
        lateinit var iv: ImageView
    }

    /**
     * 图片匹配
     */
    fun imgMatching(iv: ImageView, code: Int) {
        var id = 0
        // Maps a model code to its home icon drawable; only the twelve listed codes change iv.
        when (code) {
            -104 -> id = R.drawable.nqbank_home_gvp_mock
            -103 -> id = R.drawable.nqbank_home_gvp_ztjl
            -101 -> id = R.drawable.nqbank_home_gvp_scj
            -100 -> id = R.drawable.nqbank_home_gvp_ctj
            1 -> id = R.drawable.nqbank_home_gvp_khlx
            2 -> id = R.drawable.nqbank_home_gvp_zjcs
            3 -> id = R.drawable.nqbank_home_gvp_lszt
            5 -> id = R.drawable.nqbank_home_gvp_nbyt
            8 -> id = R.drawable.nqbank_home_gvp_zxlx
            12 -> id = R.drawable.nqbank_home_gvp_kslx
            20 -> id = R.drawable.nqbank_home_gvp_txjx
            21 -> id = R.drawable.nqbank_home_gvp_kdlx
            else -> {
                // 未匹配的 code 不设置图片
                return
            }
        }
        iv.setImageResource(id)
    }

    /**
     * 构造器用于初始化数据
     *
     * @param context
     * @param mData    传入的数据源
     * @param curIndex 请求当前的GridView分页
     * @param pageSize 定义一页显示的最大数量
     */
    init {
        // The inflater also supplies the context that getView passes to QbankConfigManager.
        mInflater = LayoutInflater.from(context)
    }
}
