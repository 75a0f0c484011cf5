/*
 * Full-width popup that lists TerrainEntity choices through QbankPopTerrainAdapter and reports the
 * outcome to an OnTerrainSelectListener. The caller sets the listener with setSureClick, fills the
 * list with setTerrainData, then calls show. show places the popup below an anchor view and resets
 * the confirm flag. Confirm reports the adapter's current selection. Cancel, a tap on the backdrop
 * layout or any other dismissal reports null, because the dismiss listener checks isSuerClick.
 */
package unnamed

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.list.QbankPopTerrainAdapter
import com.evdanix.qbank.bean.list.TerrainEntity

/**
 * subId is used by show to reset a stale selection. paperSource is handed to the adapter once, at
 * construction.
 */
class TerrainPopupWindow(context: Activity, var subId: Long, paperSource: Int) : PopupWindow(context) {

    var view: View? = null
    var qbank_ll_pop: LinearLayout? = null
    var qbank_rv_pop_terrain: RecyclerView? = null
    var qbank_tv_pop_terrain_cancel: TextView? = null
    var qbank_tv_pop_terrain_sure: TextView? = null
    var qbankTerrainPopAdapter: QbankPopTerrainAdapter = QbankPopTerrainAdapter()
    var mContext: Activity = context
    var listener: OnTerrainSelectListener? = null
    var isSuerClick = false   //标记是否点击了确定按钮

    init {
        view = LayoutInflater.from(context).inflate(R.layout.nqbank_list_pop_terrain, null)
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0x4D000000))
        isOutsideTouchable = false
        qbankTerrainPopAdapter.setPaperSource(paperSource)
        qbank_ll_pop = view?.findViewById(R.id.qbank_ll_pop)
        qbank_rv_pop_terrain = view?.findViewById(R.id.qbank_rv_pop_terrain)
        qbank_tv_pop_terrain_cancel = view?.findViewById(R.id.qbank_tv_pop_terrain_cancel)
        qbank_tv_pop_terrain_sure = view?.findViewById(R.id.qbank_tv_pop_terrain_sure)
        //初始化recycler
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        qbank_rv_pop_terrain?.layoutManager = layoutManager
        qbank_rv_pop_terrain?.adapter = qbankTerrainPopAdapter

        //点击取消按钮
        qbank_tv_pop_terrain_cancel?.setOnClickListener(
            View.OnClickListener {
                dismiss()
            }
        )

        //点击pop以外的界面
        qbank_ll_pop?.setOnClickListener(
            View.OnClickListener {
                dismiss()
            }
        )

        //点击确认按钮
        qbank_tv_pop_terrain_sure?.setOnClickListener(
            View.OnClickListener {
                // Set before dismiss so the dismiss listener skips its null callback, which gives
                // exactly one listener call per confirm.
                isSuerClick = true
                listener?.onClickListener(qbankTerrainPopAdapter.getSelectData())
                dismiss()
            }
        )

        //pop消失时的回调
        setOnDismissListener {
            //如果没有点确认 则传给列表null
            if (!isSuerClick) {
                listener?.onClickListener(null)
            }
            dismiss()
        }
    }

    /**
     * Gets the confirmed entity, or null when the popup closes without confirm.
     */
    interface OnTerrainSelectListener {
        fun onClickListener(data: TerrainEntity?)
    }

    fun setSureClick(listener: OnTerrainSelectListener) {
        this.listener = listener
    }

    //设置数据
    fun setTerrainData(data: List<TerrainEntity>) {
        qbankTerrainPopAdapter.setNewData(data)
    }

    fun show(view: View, text: String) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // location holds the anchor's screen x and y. Gravity 0 places the popup's top-left at the
        // anchor's x, 43dp below the anchor's top.
        showAtLocation(view, 0, location[0].toInt(), location[1] + DensityUtils.dp2px(43f))
        val terrainEntity = qbankTerrainPopAdapter.getSelectData()
        // A null selection never equals text, so it also triggers the reset. For example, text "A"
        // against a selected cityName "B" clears the selection by way of subId.
        if (!text.equals(terrainEntity?.cityName)) {
            qbankTerrainPopAdapter.setSelectData(false, subId)
        }
        // Reset on every show, so that a confirm from an earlier showing can't suppress this
        // showing's null callback.
        isSuerClick = false

    }
}
