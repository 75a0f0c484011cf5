package unnamed

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2
import com.evdanix.duiba.luntan.giftgiving.entity.GoodsDetail
import com.evdanix.duiba.luntan.giftgiving.entity.UserIntegral
import io.reactivex.Observable

/**
 * 描述：操作礼物赠送相关API
 *
 */
interface GiftGivingApi {
    /**
     * 根据商品类型type获取商品列表
     */
    fun getGoodsListWithGoodsType(
            userId: Long,
            goodsType: Int,
            minId: Long,
            goodsLenght: Int,
            onHttpResponseListenner: OnHttpResponseListenner2<List<GoodsDetail>>?
    ): Observable<BaseModle<List<GoodsDetail>>>

    /**
     * 获取我的积分
     */
    fun getUserIntegral(
            userId: Long,
            onHttpResponseListenner: OnHttpResponseListenner2<UserIntegral>?
    ): Observable<BaseModle<UserIntegral>>

    /**
     * 送礼物并更新积分
     *
     */
    fun rewardsTopic(
            userId: Long,
            topicId: Long,
            goodsId: Long,
            onHttpResponseListenner: OnHttpResponseListenner2<Int>?
    ): Observable<BaseModle<Int>>
}
