package unnamed;

import android.content.Context;

import com.evdanix.zhibo.bean.VideoList;

/**
 * Posted on the EventBus when a live-show row's subscribe button is tapped and the host handles
 * subscriptions itself (ZhiboLiveHelper.getSubscribeEventEnable): the session, the row's context and the
 * adapter to redraw once the host has subscribed.
 */
public class SubscribeEvent {

    public final Context context;
    public final AdapterControl adapterControl;
    public final VideoList video;

    public SubscribeEvent(Context context, AdapterControl adapterControl, VideoList video) {
        this.context = context;
        this.adapterControl = adapterControl;
        this.video = video;
    }
}
