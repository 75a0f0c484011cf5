/*
 * Captures the generic type List<VodChatMessageItem> as a Gson TypeToken, so the full element type
 * is available when reading a JSON list.
 */
package com.evdanix.living_sdk.living.ui.vod.chatbiz;

import com.evdanix.living_sdk.living.chat.vod.VodChatMessageItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class VODFragmentModel$OffLineChatDataBiz$1 extends TypeToken<List<VodChatMessageItem>> {
    final VODFragmentModel.OffLineChatDataBiz this$1;
    VODFragmentModel$OffLineChatDataBiz$1(VODFragmentModel.OffLineChatDataBiz biz) {
        this.this$1 = biz;
    }
}
