/*
 * Fetches forum topic lists and one textbook-area record over HTTP with RxJava, with one method
 * for each request in ForumTopicListDataSource. Every topic-list method takes the same path. It
 * asks ForumHttpServer.getForumHttpApi() for an Observable, runs the subscription on
 * Schedulers.io() and moves delivery to the Android main thread. It then subscribes a
 * request-specific observer built from the caller's listener and the request arguments, and
 * returns that same Observable. getTextbookArea differs: it uses getTextAreaHttpApi(), subscribes
 * the caller's own Observer and returns nothing.
 */
package unnamed

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2
import com.evdanix.duiba.duiabang_core.bean.TextbookAreaInfo
import com.evdanix.duiba.luntan.http.ForumHttpServer
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralRelyMe
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralTop3
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecial
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecialRelyMe
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The class holds no fields, so each call builds its own chain and no call depends on an earlier
 * one or on call order.
 */
class ForumTopicListRepository : ForumTopicListDataSource {

    /**
     * onHttpResponseListenner may be null. It goes as-is into TopicListTopObserver with userId and
     * groupId, and that observer alone decides what a null listener means; every other topic-list
     * method here does the same.
     */
    override fun getTopicListTop(userId: Long, groupId: Long, onHttpResponseListenner: OnHttpResponseListenner2<List<TopicGeneralTop3>>?): Observable<BaseModle<List<TopicGeneralTop3>>> {
        // subscribeOn(Schedulers.io()) starts the upstream subscription, and so the request, on an
        // IO thread. observeOn(AndroidSchedulers.mainThread()) then delivers onNext, onError and
        // onComplete on the main thread, so the observer may touch views. Each topic-list chain in
        // this class ends with these two operators.
        val observable = ForumHttpServer.getForumHttpApi().getTopicListTop(userId, groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // Subscribing here starts the request before the method returns, so the listener is
        // reached even if the caller ignores the returned Observable.
        observable.subscribe(TopicListTopObserver(onHttpResponseListenner, userId, groupId))
        // The caller gets the same chain back. Each further subscribe on it runs the chain again
        // for that subscriber, and whether that sends a second request depends on the source the
        // API returns.
        return observable
    }

    override fun getTextbookArea(userId: Long, skuId: Int, appType: Int, commodityId: String, subscriber: Observer<BaseModle<TextbookAreaInfo>>) {
        // Unlike the other methods, the caller's Observer is subscribed directly and nothing is
        // returned, so result and error handling belong wholly to the caller.
        ForumHttpServer.getTextAreaHttpApi().getTextBookArea(userId, skuId, appType, commodityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)
    }

    override fun getTopicListLunTanHomeMain(userId: Long, groupId: Long, lastMinTopicId: Long, lenght: Int, type: Int, lastInsertTopicmmId: Long, onHttpResponseListenner: OnHttpResponseListenner2<List<TopicGeneral>>?, lastShaizhengID: Long): Observable<BaseModle<List<TopicGeneral>>> {
        // The API receives the arguments in declaration order with the listener left out, so
        // lastShaizhengID, declared after the listener, is sent last, after lastInsertTopicmmId.
        val observable = ForumHttpServer.getForumHttpApi().getTopicListLunTanHomeMain(userId, groupId, lastMinTopicId, lenght, type, lastInsertTopicmmId, lastShaizhengID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // The observer gets every request argument except lastShaizhengID, which only reaches the
        // API.
        observable.subscribe(TopicListHomeMainObserver(onHttpResponseListenner, userId, groupId, lastMinTopicId, lenght, type, lastInsertTopicmmId))
        return observable
    }


    override fun getTopicListShaiZheng(userId: Long, groupId: Long, lastMinTopicId: Long, lenght: Int, onHttpResponseListenner: OnHttpResponseListenner2<List<TopicGeneral>>?): Observable<BaseModle<List<TopicGeneral>>> {
        // Pages by lastMinTopicId and lenght rather than by a page index, as getTopicListQiuZhu
        // also does.
        val observable = ForumHttpServer.getForumHttpApi().getTopicListShaiZheng(userId, groupId, lastMinTopicId, lenght)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // TopicGeneralShaiZhengObserver receives the listener and all four request arguments, in
        // the order of the API call.
        observable.subscribe(TopicGeneralShaiZhengObserver(onHttpResponseListenner, userId, groupId, lastMinTopicId, lenght))
        return observable
    }


    //筛选科目
    override fun getTopicListLunTanHomeMainFiltrateCategory(userId: Long, type: Int, groupId: Long, categoryId: Long, pageIndex: Int, lengh: Int, onHttpResponseListenner: OnHttpResponseListenner2<List<TopicGeneral>>?): Observable<BaseModle<List<TopicGeneral>>> {
        // categoryId is the fifth API argument, between groupId and pageIndex. The sibling filter
        // methods below keep this order and only swap in a different id.
        val observable = ForumHttpServer.getForumHttpApi().getTopicListLunTanHomeMainFiltrateCategory(userId, type, groupId, categoryId, pageIndex, lengh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // The observer is built from the listener plus the same six values sent to the API, in the
        // same order.
        observable.subscribe(TopicListFiltrateCategoryObserver(onHttpResponseListenner, userId, type, groupId, categoryId, pageIndex, lengh))
        return observable
    }


    //筛选例题
    override fun getTopicListLunTanHomeMainFiltrateExample(userId: Long, type: Int, groupId: Long, exampleId: Long, pageIndex: Int, lengh: Int, onHttpResponseListenner: OnHttpResponseListenner2<List<TopicGeneral>>?): Observable<BaseModle<List<TopicGeneral>>> {
        // Same shape as the category filter, with exampleId in the id slot.
        val observable = ForumHttpServer.getForumHttpApi().getTopicListLunTanHomeMainFiltrateExample(userId, type, groupId, exampleId, pageIndex, lengh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // TopicListFiltrateExampleObserver receives exampleId and the paging values alongside the
        // listener.
        observable.subscribe(TopicListFiltrateExampleObserver(onHttpResponseListenner, userId, type, groupId, exampleId, pageIndex, lengh))
        return observable
    }


    //筛选考点
    override fun getTopicListLunTanHomeMainFiltrateLabel(userId: Long, type: Int, groupId: Long, labelId: Long, pageIndex: Int, lengh: Int, onHttpResponseListenner: OnHttpResponseListenner2<List<TopicGeneral>>?): Observable<BaseModle<List<TopicGeneral>>> {
        // Same shape again, with labelId in the id slot.
        val observable = ForumHttpServer.getForumHttpApi().getTopicListLunTanHomeMainFiltrateLabel(userId, type, groupId, labelId, pageIndex, lengh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // TopicListFiltrateLabelObserver gets the listener and the six request values unchanged.
        observable.subscribe(TopicListFiltrateLabelObserver(onHttpResponseListenner, userId, type, groupId, labelId, pageIndex, lengh))
        return observable
    }


    //筛选话题
    override fun getTopicListLunTanHomeMainFiltrateSpecialTopic(userId: Long, type: Int, groupId: Long, specailType: Long, pageIndex: Int, lengh: Int, onHttpResponseListenner: OnHttpResponseListenner2<List<TopicGeneral>>?): Observable<BaseModle<List<TopicGeneral>>> {
        // specailType is a Long in the id slot, separate from the Int type argument that comes
        // second.
        val observable = ForumHttpServer.getForumHttpApi().getTopicListLunTanHomeMainFiltrateSpecialTopic(userId, type, groupId, specailType, pageIndex, lengh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // TopicListFiltrateSpecialTopicObserver receives specailType as passed, with the same
        // paging values.
        observable.subscribe(TopicListFiltrateSpecialTopicObserver(onHttpResponseListenner, userId, type, groupId, specailType, pageIndex, lengh))
        return observable
    }

    //关键字搜索
    override fun getTopicListLunTanHomeMainSearchKeyWord(userId: Long, type: Int, groupId: Long, topicKeyword: String, pageIndex: Int, lengh: Int, onHttpResponseListenner: OnHttpResponseListenner2<List<TopicGeneral>>?): Observable<BaseModle<List<TopicGeneral>>> {
        // topicKeyword is sent unchanged; this method neither trims it nor checks whether it is
        // empty.
        val observable = ForumHttpServer.getForumHttpApi().getTopicListLunTanHomeMainSearchKeyWord(userId, type, groupId, topicKeyword, pageIndex, lengh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // TopicSearchObserver receives the keyword together with type, groupId and the paging
        // values.
        observable.subscribe(TopicSearchObserver(onHttpResponseListenner, userId, type, groupId, topicKeyword, pageIndex, lengh))
        return observable
    }

    override fun getTopicListLunTanHomeMainSearchKeyWordNewBang(groupId: Long, topicTitle: String, pageIndex: Int, lengh: Int, onHttpResponseListenner: OnHttpResponseListenner2<List<TopicGeneral>>?): Observable<BaseModle<List<TopicGeneral>>> {
        // Takes no userId. It searches by topicTitle within groupId and pages with pageIndex and
        // lengh.
        val observable = ForumHttpServer.getForumHttpApi().getTopicListLunTanHomeMainSearchKeyWordNewBang(groupId, topicTitle, pageIndex, lengh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // RecommendTopicListObserver gets the title and paging values but no user id, since none
        // is passed in.
        observable.subscribe(RecommendTopicListObserver(onHttpResponseListenner, groupId, topicTitle, pageIndex, lengh))
        return observable
    }

    override fun getTopicListMainPageGeneral(userId: Long, groupId: Long, pageIndex: Int, lenght: Int, onHttpResponseListenner: OnHttpResponseListenner2<List<TopicGeneral>>?, lastShaizhengID: Long): Observable<BaseModle<List<TopicGeneral>>> {
        // lastShaizhengID reaches the API as the fifth argument but, as in
        // getTopicListLunTanHomeMain, is not handed to the observer.
        val observable = ForumHttpServer.getForumHttpApi().getTopicListMainPageGeneral(userId, groupId, pageIndex, lenght, lastShaizhengID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // MainPageGeneralObserver receives userId, groupId, pageIndex and lenght with the
        // listener.
        observable.subscribe(MainPageGeneralObserver(onHttpResponseListenner, userId, groupId, pageIndex, lenght))
        return observable
    }

    override fun getTopicListMainPageTop3(userId: Long, groupId: Long, onHttpResponseListenner: OnHttpResponseListenner2<List<TopicSpecial>>?): Observable<BaseModle<List<TopicSpecial>>> {
        // Only userId and groupId are sent, and the result list holds TopicSpecial rather than
        // TopicGeneral.
        val observable = ForumHttpServer.getForumHttpApi().getTopicListMainPageTop3(userId, groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // MainPageTop3Observer receives the same two ids as the API call.
        observable.subscribe(MainPageTop3Observer(onHttpResponseListenner, userId, groupId))
        return observable
    }


    override fun getTopicListQiuZhu(userId: Long, groupId: Long, lastMinTopicId: Long, lenght: Int, onHttpResponseListenner: OnHttpResponseListenner2<List<TopicGeneral>>?): Observable<BaseModle<List<TopicGeneral>>> {
        // Same argument set and paging style as getTopicListShaiZheng, sent to a different API
        // method.
        val observable = ForumHttpServer.getForumHttpApi().getTopicListQiuZhu(userId, groupId, lastMinTopicId, lenght)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // QiuZhuTopicObserver receives all four request values with the listener.
        observable.subscribe(QiuZhuTopicObserver(onHttpResponseListenner, userId, groupId, lastMinTopicId, lenght))
        return observable
    }

    override fun getTopicListQiuZhuFixedNoFix(userId: Long, groupId: Long, lastMinTopicId: Long, lenght: Int, type: Int, onHttpResponseListenner: OnHttpResponseListenner2<List<TopicGeneral>>?): Observable<BaseModle<List<TopicGeneral>>> {
        // Calls the API method spelled getTopicListQiuZhuFixedNoFie, and the extra type argument
        // is passed last.
        val observable = ForumHttpServer.getForumHttpApi().getTopicListQiuZhuFixedNoFie(userId, groupId, lastMinTopicId, lenght, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // TopicQiuZhuFixedObserver gets type as well, so both sides see the same five values.
        observable.subscribe(TopicQiuZhuFixedObserver(onHttpResponseListenner, userId, groupId, lastMinTopicId, lenght, type))
        return observable
    }

    override fun getTopicListRplyThisUserGeneral(willSelectedUserId: Long, lastMinTopicId: Long, lenght: Int, appType: Int, onHttpResponseListenner: OnHttpResponseListenner2<List<TopicGeneralRelyMe>>?): Observable<BaseModle<List<TopicGeneralRelyMe>>> {
        // Targets willSelectedUserId and sends appType; no logged-in user id is part of this
        // request.
        val observable = ForumHttpServer.getForumHttpApi().getTopicListRplyThisUserGeneral(willSelectedUserId, lastMinTopicId, lenght, appType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // TopicGeneralRelyMeObserver receives the four request values unchanged.
        observable.subscribe(TopicGeneralRelyMeObserver(onHttpResponseListenner, willSelectedUserId, lastMinTopicId, lenght, appType))
        return observable
    }

    override fun getTopicListRplyThisUserSpecial(willSelectedUserId: Long, type: Int, lastMinTopicId: Long, lenght: Int, appType: Int, onHttpResponseListenner: OnHttpResponseListenner2<List<TopicSpecialRelyMe>>?): Observable<BaseModle<List<TopicSpecialRelyMe>>> {
        // type comes before lastMinTopicId here, unlike getTopicListQiuZhuFixedNoFix, where type
        // is last.
        val observable = ForumHttpServer.getForumHttpApi().getTopicListRplyThisUserSpecial(willSelectedUserId, type, lastMinTopicId, lenght, appType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // TopicSpecialRelyMeObserver receives all five values in the API's order.
        observable.subscribe(TopicSpecialRelyMeObserver(onHttpResponseListenner, willSelectedUserId, type, lastMinTopicId, lenght, appType))
        return observable
    }

    override fun getTopicListSpecial(userId: Long, groupId: Long, type: Int, lastMinTopicId: Long, lenght: Int, onHttpResponseListenner: OnHttpResponseListenner2<List<TopicSpecial>>?): Observable<BaseModle<List<TopicSpecial>>> {
        // type is the third API argument, after userId and groupId and before the paging pair.
        val observable = ForumHttpServer.getForumHttpApi().getTopicListSpecial(userId, groupId, type, lastMinTopicId, lenght)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // TopicSpecialListObserver gets every request argument, type included.
        observable.subscribe(TopicSpecialListObserver(onHttpResponseListenner, userId, groupId, type, lastMinTopicId, lenght))
        return observable
    }

    override fun getTopicListSpecialSearch(userId: Long, groupId: Long, type: Int, topicKeyword: String, pageIndex: Int, lenght: Int, onHttpResponseListenner: OnHttpResponseListenner2<List<TopicSpecial>>?): Observable<BaseModle<List<TopicSpecial>>> {
        // Pages by pageIndex, unlike getTopicListSpecial, which uses lastMinTopicId for the same
        // TopicSpecial result type.
        val observable = ForumHttpServer.getForumHttpApi().getTopicListSpecialSearch(userId, groupId, type, topicKeyword, pageIndex, lenght)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // The observer is not given type, although the API receives it.
        observable.subscribe(TopicListSpecialSearchObserver(onHttpResponseListenner, userId, groupId, topicKeyword, pageIndex, lenght))
        return observable
    }

    override fun getTopicListThisUserCellectGeneral(willSelectedUserId: Long, loginUserId: Long, lastMinCollect: Long, lenght: Int, onHttpResponseListenner: OnHttpResponseListenner2<List<TopicGeneral>>?): Observable<BaseModle<List<TopicGeneral>>> {
        // Sends both willSelectedUserId and loginUserId, and lastMinCollect takes the place that
        // lastMinTopicId holds in other argument lists.
        val observable = ForumHttpServer.getForumHttpApi().getTopicListThisUserCellectGeneral(willSelectedUserId, loginUserId, lastMinCollect, lenght)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // TopicListUserCollectGeneralObserver receives both user ids and the paging pair.
        observable.subscribe(TopicListUserCollectGeneralObserver(onHttpResponseListenner, willSelectedUserId, loginUserId, lastMinCollect, lenght))
        return observable
    }

    override fun getTopicListThisUserCellectSpecial(willSelectedUserId: Long, loginUserId: Long, type: Int, lastMinCollectId: Long, lenght: Int, onHttpResponseListenner: OnHttpResponseListenner2<List<TopicSpecial>>?): Observable<BaseModle<List<TopicSpecial>>> {
        // type is placed after the two user ids and before lastMinCollectId.
        val observable = ForumHttpServer.getForumHttpApi().getTopicListThisUserCellectSpecial(willSelectedUserId, loginUserId, type, lastMinCollectId, lenght)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // TopicListUserCollectSpecialObserver receives all five request values.
        observable.subscribe(TopicListUserCollectSpecialObserver(onHttpResponseListenner, willSelectedUserId, loginUserId, type, lastMinCollectId, lenght))
        return observable
    }

    override fun getTopicListThisUserSendTopicRecord(willSelectedUserId: Long, currentLoginedUserId: Long, lastMinTopicId: Long, lenght: Int, appType: Int, onHttpResponseListenner: OnHttpResponseListenner2<List<TopicGeneral>>?): Observable<BaseModle<List<TopicGeneral>>> {
        // Sends both willSelectedUserId and currentLoginedUserId, plus appType, to the API.
        val observable = ForumHttpServer.getForumHttpApi().getTopicListThisUserSendTopicRecord(willSelectedUserId, currentLoginedUserId, lastMinTopicId, lenght, appType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // The observer gets currentLoginedUserId but not willSelectedUserId.
        observable.subscribe(TopicListUserSendRecordObserver(onHttpResponseListenner, currentLoginedUserId, lastMinTopicId, lenght, appType))
        return observable
    }

    /**
     * Uses TopicListUserJoinHuoDongObserver, not TopicSpecialListObserver, because the argument list has
     * no groupId or type.
     */
    override fun getTopicListUserJoinHuoDong(willSelectedUserId: Long, lastMinTopicId: Long, lenght: Int, onHttpResponseListenner: OnHttpResponseListenner2<List<TopicSpecial>>?): Observable<BaseModle<List<TopicSpecial>>> {
        // Sends only willSelectedUserId, lastMinTopicId and lenght.
        val observable = ForumHttpServer.getForumHttpApi().getTopicListUserJoinHuoDong(willSelectedUserId, lastMinTopicId, lenght)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // The observer receives exactly the three values sent to the API, with the listener first.
        observable.subscribe(TopicListUserJoinHuoDongObserver(onHttpResponseListenner, willSelectedUserId, lastMinTopicId, lenght))
        return observable
    }

}
