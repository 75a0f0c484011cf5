/*
 * Binds each red packet record to a list row: the user name, the amount with 元 appended (an amount
 * of 1.5 shows as 1.5元), and an avatar loaded from the address that PicUrlHelper builds from
 * picUrl.
 */
package duia.living.sdk.core.dialog

import android.content.Context
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView

import duia.living.sdk.R
import duia.living.sdk.core.commonadapter.CommonAdapter
import duia.living.sdk.core.commonadapter.ViewHolder
import duia.living.sdk.core.model.RedpacketRecordDetailEntity

import java.util.ArrayList

import unnamed.PicUrlHelper

class LivingRedPacketGuysAdapter(context: Context?, list: ArrayList<RedpacketRecordDetailEntity>?, layoutId: Int) : CommonAdapter<RedpacketRecordDetailEntity>(context, list, layoutId) {

    /**
     * The casts assume that the layout passed as layoutId holds these ids with these view types; a
     * mismatch throws ClassCastException.
     */
    override fun convert(holder: ViewHolder, t: RedpacketRecordDetailEntity, position: Int) {
        (holder.getView(R.id.red_packet_guys_item_name) as TextView).text = t.userName//昵称
        (holder.getView(R.id.red_packet_guys_item_num) as TextView).text = "${t.amount}元"//数目
        val headIv = holder.getView(R.id.red_packet_guys_item_head_iv) as SimpleDraweeView
        headIv.setImageURI(PicUrlHelper.getPicUrl(t.picUrl))
    }
}
