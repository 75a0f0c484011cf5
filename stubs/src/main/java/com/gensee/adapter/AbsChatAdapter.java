// Stand-in for the Gensee SDK's AbsChatAdapter (com.gensee.adapter.AbsChatAdapter; the SDK's binary is not served here): the chat list
// adapter, whose rows are the chat messages it was last given.
package com.gensee.adapter;

import android.content.Context;

import com.gensee.chat.msg.AbsChatMessage;

import java.util.List;

public abstract class AbsChatAdapter extends AbstractAdapter<AbsChatMessage> {

    public AbsChatAdapter(Context context) {
        super(context);
    }

    public void notifyData(List<AbsChatMessage> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }
}
