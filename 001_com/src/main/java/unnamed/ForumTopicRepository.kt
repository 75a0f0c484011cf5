/*
 * Sends forum requests through ForumHttpServer as RxJava chains. getTopicCate fetches topic
 * categories for the current group, and sendTopic posts a topic built from user, group, category,
 * title, content and audio length. Every chain subscribes on a new thread, delivers to the
 * caller's ApiObserver on the Android main thread and is bound to the activity's lifecycle, so
 * results arrive only through that observer. sendTopic picks one of four endpoints depending on
 * whether an audio file and pictures are present.
 */
package unnamed

import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.luntan.http.ForumHttpServer
import com.evdanix.duiba.luntan.sendtopic.entity.TopicCates
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody

class ForumTopicRepository {

    /**
     * 获取话题分类
     */
    fun getTopicCate(context: RxAppCompatActivity, observer: ApiObserver<BaseModle<List<TopicCates>>>) {
        val map = HashMap<String, String>()
        map["a"] = SkuHelper.SKU_ID_CURRENT.toString()
        map["b"] = "0"
        map["c"] = "1"
        // The category list is requested by the current group id, widened to Long.
        ForumHttpServer.getForumHttpApi().getTopicCates(SkuHelper.GROUP_ID.toLong())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindToLifecycle())
                .subscribe(observer)

    }

    /**
     * 发布话题
     */
    fun sendTopic(context: RxAppCompatActivity, observer: ApiObserver<BaseModle<String>>, cid: Int, title: String, content: String, audioLenght: Long, picList: ArrayList<File>, audio: File?, t: Int) {
        // These form fields go with the multipart endpoints; the text-only call passes the same
        // values as separate arguments instead.
        val map = HashMap<String, String>()
        map["uid"] = UserHelper.USERID.toString()
        map["gid"] = SkuHelper.GROUP_ID.toString()
        map["t"] = t.toString()
        map["cid"] = cid.toString()//话题分类id
        map["tl"] = title
        map["ct"] = content
        // The fixed "2" here matches the literal 2 passed on the text-only path.
        map["s"] = "2"
        map["at"] = AppTypeHelper.APP_TYPE.toString()
        // The text-only path converts this length with toInt, which keeps only the low 32 bits of
        // the Long.
        map["aus"] = audioLenght.toString()
        val fileUploadHelper = FileUploadHelper()
        val file = fileUploadHelper.getRequestBodyMapByFileList(picList)


        // Branch order decides the endpoint: audio with at least one picture uses sendTopic, audio
        // alone uses sendTopicOnlyAudio, pictures alone use sendTopicOnlyPic, and neither sends
        // plain text. For example, null audio with two pictures reaches the third branch.
        if (audio != null && picList.size > 0) {
            val fileName = audio.name
            // MediaType.parse returns null for a malformed type string, and the audio body is then
            // created without a content type.
            val mediaType = MediaType.parse(fileUploadHelper.guessMimeType(fileName))
            val audioBody = RequestBody.create(mediaType, audio)
            ForumHttpServer
                    .getForumSendTopicApi()
                    .sendTopic(map, file, audioBody)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(context.bindToLifecycle())
                    .subscribe(observer)
        } else if (audio != null) {
            //只有音频
            val fileName = audio.name
            val mediaType = MediaType.parse(fileUploadHelper.guessMimeType(fileName))
            val audioBody = RequestBody.create(mediaType, audio)
            ForumHttpServer
                    .getForumSendTopicApi()
                    .sendTopicOnlyAudio(map,audioBody)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(context.bindToLifecycle())
                    .subscribe(observer)

        } else if (picList.size > 0) {
            //只有图片
            ForumHttpServer
                    .getForumSendTopicApi()
                    .sendTopicOnlyPic(map,file)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(context.bindToLifecycle())
                    .subscribe(observer)
        } else {
            //纯文本
            ForumHttpServer.getForumSendTopicApi()
                    .sendTopicOnlyText(UserHelper.USERID.toLong(), SkuHelper.GROUP_ID.toLong(), t, cid, title, content, 2, AppTypeHelper.APP_TYPE, audioLenght.toInt())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(context.bindToLifecycle())
                    .subscribe(observer)
        }
    }
}
