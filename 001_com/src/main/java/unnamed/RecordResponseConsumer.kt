/*
 * Consumer for live-room record responses. The companion holds one shared instance for subscribe
 * calls, and accept leaves the model untouched.
 */
package unnamed

import com.android.duia.flash.model.BaseModel
import io.reactivex.functions.Consumer

/**
 * 直播间记录统计请求的响应类
 */
internal class RecordResponseConsumer<T> : Consumer<BaseModel<String>> {

    companion object {
        /**
         * 响应对象
         */
        val INSTANCE = RecordResponseConsumer<Any>()
    }

    override fun accept(model: BaseModel<String>) {

    }

}
