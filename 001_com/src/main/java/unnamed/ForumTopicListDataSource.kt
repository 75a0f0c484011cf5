package unnamed

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2
import com.evdanix.duiba.duiabang_core.bean.TextbookAreaInfo
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralRelyMe
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralTop3
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecial
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecialRelyMe
import io.reactivex.Observable
import io.reactivex.Observer

/**
 * Each list query returns an Observable of BaseModle and also takes an OnHttpResponseListenner2,
 * which may be null. Paging follows one of two schemes: a cursor such as lastMinTopicId or
 * lastMinCollectId, or a pageIndex number. Either way a length sets how many items are asked for.
 */
interface ForumTopicListDataSource {

    /**
     * Unlike the other methods, this one returns nothing and delivers the result only through the
     * given Observer.
     */
    fun getTextbookArea(userId: Long, skuId: Int, appType: Int, commodityId: String, subscriber: Observer<BaseModle<TextbookAreaInfo>>)

    /**
     * 首页通用帖子列表获取
     * @userId  登录的userId
     * @groupId sku
     * @lastMinTopicId 下拉的时候，提供最小的topicId，或者上拉的时候，最大的topicId,必须
     * @lenght  返回长度
     */
    fun getTopicListLunTanHomeMain(
        userId: Long, groupId: Long, lastMinTopicId: Long, lenght: Int, type: Int,
        lastInsertTopicmmId: Long, onHttpResponseListenner: OnHttpResponseListenner2<List<TopicGeneral>>?, lastShaizhengID: Long
    ): Observable<BaseModle<List<TopicGeneral>>>

    /**
     * 按分类帖子查询
     * @userId  登录的userId
     * @groupId sku
     * @pageIndex 页码
     * @lengh  返回长度
     */
    fun getTopicListLunTanHomeMainFiltrateCategory(
        userId: Long, type: Int, groupId: Long, categoryId: Long, pageIndex: Int, lengh: Int,
        onHttpResponseListenner: OnHttpResponseListenner2<List<TopicGeneral>>?
    ): Observable<BaseModle<List<TopicGeneral>>>

    /**
     * 标签分类帖子查询
     * @userId  登录的userId
     * @groupId sku
     * @pageIndex 页码
     * @lengh  返回长度
     */
    fun getTopicListLunTanHomeMainFiltrateLabel(
        userId: Long, type: Int, groupId: Long, labelId: Long, pageIndex: Int, lengh: Int,
        onHttpResponseListenner: OnHttpResponseListenner2<List<TopicGeneral>>?
    ): Observable<BaseModle<List<TopicGeneral>>>

    /**
     * 真题分类帖子查询
     * @userId  登录的userId
     * @groupId sku
     * @pageIndex 页码
     * @lengh  返回长度
     */
    fun getTopicListLunTanHomeMainFiltrateExample(
        userId: Long, type: Int, groupId: Long, exampleId: Long, pageIndex: Int, lengh: Int,
        onHttpResponseListenner: OnHttpResponseListenner2<List<TopicGeneral>>?
    ): Observable<BaseModle<List<TopicGeneral>>>

    /**
     * 专题搜索帖子查询
     * @userId  登录的userId
     * @groupId sku
     * @pageIndex 页码
     * @lengh  返回长度
     */
    fun getTopicListLunTanHomeMainFiltrateSpecialTopic(
        userId: Long, type: Int, groupId: Long, specailType: Long, pageIndex: Int, lengh: Int,
        onHttpResponseListenner: OnHttpResponseListenner2<List<TopicGeneral>>?
    ): Observable<BaseModle<List<TopicGeneral>>>

    /**
     * 首页通用关键字搜索帖子查询
     * @userId  登录的userId
     * @groupId sku
     * @topicKeyword 关键字
     * @pageIndex 页码
     * @lengh  返回长度
     */
    fun getTopicListLunTanHomeMainSearchKeyWord(
        userId: Long, type: Int, groupId: Long, topicKeyword: String, pageIndex: Int,
        lengh: Int, onHttpResponseListenner: OnHttpResponseListenner2<List<TopicGeneral>>?
    ): Observable<BaseModle<List<TopicGeneral>>>

    /**
     * 搜索帖子, 新榜单入口专用
     * @param groupId skuId
     * @param topicTitle 关键字
     * @param lengh 长度
     * @param pageIndex 页码
     */
    fun getTopicListLunTanHomeMainSearchKeyWordNewBang(
        groupId: Long, topicTitle: String, pageIndex: Int, lengh: Int,
        onHttpResponseListenner: OnHttpResponseListenner2<List<TopicGeneral>>?
    ): Observable<BaseModle<List<TopicGeneral>>>

    /**
     * 获取置顶帖
     * @groupId  sku
     * @userId  userid
     */
    fun getTopicListTop(
        userId: Long, groupId: Long,
        onHttpResponseListenner: OnHttpResponseListenner2<List<TopicGeneralTop3>>?
    ): Observable<BaseModle<List<TopicGeneralTop3>>>

    /**
     * 获取专题
     * @groupId  sku
     * @userId  userid
     */
    fun getTopicListMainPageTop3(
        userId: Long, groupId: Long,
        onHttpResponseListenner: OnHttpResponseListenner2<List<TopicSpecial>>?
    ): Observable<BaseModle<List<TopicSpecial>>>

    /**
     * 获取常规帖
     * @groupId  sku
     * @userId  userid
     * @pageIndex 页码
     * @lenght  返回长度
     */
    fun getTopicListMainPageGeneral(
        userId: Long, groupId: Long, pageIndex: Int, lenght: Int,
        onHttpResponseListenner: OnHttpResponseListenner2<List<TopicGeneral>>?, lastShaizhengID: Long
    ): Observable<BaseModle<List<TopicGeneral>>>

    // ==================================我的===============================================================
    /**
     * 我收藏的专题
     * @param willSelectedUserId  被查看用户的id
     * @param loginUserId  当前登陆用户
     * @param lastMinCollectId 最小的收藏id
     * @param lenght 要查询的条目数
     */
    fun getTopicListThisUserCellectSpecial(
        willSelectedUserId: Long, loginUserId: Long, type: Int, lastMinCollectId: Long, lenght: Int,
        onHttpResponseListenner: OnHttpResponseListenner2<List<TopicSpecial>>?
    ): Observable<BaseModle<List<TopicSpecial>>>

    /**
     * 我收藏的常规帖
     * @willSelectedUserId  被查看用户的id
     * @loginUserId  当前登陆用户
     * @lastMinCollectId 最小的收藏id
     * @lenght 要查询的条目数
     */
    fun getTopicListThisUserCellectGeneral(
        willSelectedUserId: Long, loginUserId: Long, lastMinCollectId: Long, lenght: Int,
        onHttpResponseListenner: OnHttpResponseListenner2<List<TopicGeneral>>?
    ): Observable<BaseModle<List<TopicGeneral>>>

    /**
     * 我参与的专题
     * @param willSelectedUserId  被查询用户的id
     * @param lastMinTopicId 最小的topicid
     * @param lenght 要查询的条目数
     */
    fun getTopicListUserJoinHuoDong(
        willSelectedUserId: Long, lastMinTopicId: Long, lenght: Int,
        onHttpResponseListenner: OnHttpResponseListenner2<List<TopicSpecial>>?
    ): Observable<BaseModle<List<TopicSpecial>>>

    /**
     * 我回复他人的常规帖子
     * @param willSelectedUserId  我的userId
     * @param lastMinTopicId   最小的topicId
     */
    fun getTopicListRplyThisUserGeneral(
        willSelectedUserId: Long, lastMinTopicId: Long, lenght: Int, appType: Int,
        onHttpResponseListenner: OnHttpResponseListenner2<List<TopicGeneralRelyMe>>?
    ): Observable<BaseModle<List<TopicGeneralRelyMe>>>

    /**
     * 他人回复我的专题
     * @param willSelectedUserId 当前用户id
     * @param type 类型
     * @param lastMinTopicId  最小的topicId
     * @param lenght  每页的条目数
     */
    fun getTopicListRplyThisUserSpecial(
        willSelectedUserId: Long, type: Int, lastMinTopicId: Long, lenght: Int, appType: Int,
        onHttpResponseListenner: OnHttpResponseListenner2<List<TopicSpecialRelyMe>>?
    ): Observable<BaseModle<List<TopicSpecialRelyMe>>>

    /**
     * 获取晒证帖
     * @userId  用户id
     * @lastMinTopicId  起始的topicId
     * @groupId  sku
     * @lenght  数据数量
     */
    fun getTopicListShaiZheng(
        userId: Long, groupId: Long, lastMinTopicId: Long, lenght: Int,
        onHttpResponseListenner: OnHttpResponseListenner2<List<TopicGeneral>>?
    ): Observable<BaseModle<List<TopicGeneral>>>

    /**
     * 获取专题分类集合生成选择专题列表列表
     * @userId     userId
     * @lastMinTopicId  最小的topicId
     * @lenght  当前页数据的数量
     * @type       专题分类的type
     * @groupId    sku
     */
    fun getTopicListSpecial(
        userId: Long, groupId: Long, type: Int, lastMinTopicId: Long, lenght: Int,
        onHttpResponseListenner: OnHttpResponseListenner2<List<TopicSpecial>>?
    ): Observable<BaseModle<List<TopicSpecial>>>

    /**
     * 搜索专题
     * @userId     userId
     * @type       专题分类的type
     * @groupId    sku
     * @topicKeyword  关键字
     * @pageIndex  页面
     * @lenght  每页的数量
     */
    fun getTopicListSpecialSearch(
        userId: Long, groupId: Long, type: Int, topicKeyword: String, pageIndex: Int,
        lenght: Int, onHttpResponseListenner: OnHttpResponseListenner2<List<TopicSpecial>>?
    ): Observable<BaseModle<List<TopicSpecial>>>


    /**
     * 按类型查询求助帖
     * @param userId
     * @param groupId
     * @param lastMinTopicId
     * @param lenght
     * @param type
     * @param onHttpResponseListenner
     */
    fun getTopicListQiuZhuFixedNoFix(
        userId: Long, groupId: Long, lastMinTopicId: Long, lenght: Int, type: Int,
        onHttpResponseListenner: OnHttpResponseListenner2<List<TopicGeneral>>?
    ): Observable<BaseModle<List<TopicGeneral>>>

    /**
     * 求助
     * @param userId
     * @param groupId
     * @param lastMinTopicId
     * @param lenght
     * @param onHttpResponseListenner
     */
    fun getTopicListQiuZhu(
        userId: Long, groupId: Long, lastMinTopicId: Long, lenght: Int,
        onHttpResponseListenner: OnHttpResponseListenner2<List<TopicGeneral>>?
    ): Observable<BaseModle<List<TopicGeneral>>>

    /**
     * 我的发帖列表加载数据
     *
     * @param willSelectedUserId 将要查看的userId
     * @param currentLoginedUserId 当前登录的userId
     * @param lastMinTopicId  topicId
     * @param lenght  每页数量
     */
    fun getTopicListThisUserSendTopicRecord(
        willSelectedUserId: Long, currentLoginedUserId: Long, lastMinTopicId: Long,
        lenght: Int, appType: Int, onHttpResponseListenner: OnHttpResponseListenner2<List<TopicGeneral>>?
    ): Observable<BaseModle<List<TopicGeneral>>>
}
