/*
 * Queues gift notices so they are announced one after another. produceGift hands each notice to a
 * shared StackBasket, which appends it to a blocking queue. When the static queueState is IDEL, it
 * marks the state BUSINESS and passes an EventTypeMsg holding the queue head and 0 to the default
 * EventBus's c method. resumeGift sets the state back to IDEL, turns on rectifyQueueState and
 * removes the head. The static initializer creates the queue, basket and bus before any call.
 */
package com.evdanix.living_sdk.living.emotion;

import com.evdanix.living_sdk.living.View.EventTypeMsg;

import de.greenrobot.event.EventBus;

import java.util.concurrent.BlockingQueue;

public class LivingGiftNoticeManager {
    private static BlockingQueue<NoticeGift> queue;
    static StackBasket ss;
    private static EventBus eventBus;
    public static STATES queueState = STATES.IDEL;
    public static boolean rectifyQueueState = false;

    public enum STATES{
        IDEL,BUSINESS
    }

    static {
        load();
    }

    public static void produceGift(LivingGiftNoticeManager.NoticeGift gift){
        ss.offerGift(gift);
    }

    public static class NoticeGift{
        String sendName;
        String img_url;
        String giftText;
        String id;
        public NoticeGift(String id,String sendName,String img_url,String giftText){
            this.id=id;
            this.sendName=sendName;
            this.img_url=img_url;
            this.giftText=giftText;
        }

        public String getId() {
            return id;
        }

        public String getSendName() {
            return sendName;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getGiftText() {
            return giftText;
        }
    }

    private static final void load(){
        queue = new duia.lib.core.util.concurrent.queue.DefaultBlockingQueue<NoticeGift>();
        ss = new StackBasket();
    eventBus = EventBus.getDefault();
}

static class StackBasket {
    public synchronized void offerGift(NoticeGift gift) {
        try {
            // 队列满 150 条时等待
            while (queue.size() == 150) {
                wait();
            }
            notify();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }catch (IllegalMonitorStateException e){
            e.printStackTrace();
        }
        queue.offer(gift);
        // Only the first offer after an idle state sends a message; later offers just queue unless
        // rectifyQueueState has been set.
        if (queueState == STATES.IDEL) {
            queueState = STATES.BUSINESS;
            eventBus.c(new EventTypeMsg(getNext(), 0));

        } else if (rectifyQueueState) {
            NoticeGift next = getNext();
            eventBus.c(new EventTypeMsg(next, 0));
        }
    }

    public NoticeGift getNext(){
        return queue.peek();
    }

    public synchronized int getIndex(){
        return queue.size();
    }

    public synchronized boolean removeGift(NoticeGift gift,int code){
        try {
            // An empty queue blocks the caller until offerGift queues a notice and notifies.
            while (queue.size() == 0) {
                wait();
            }
            notify();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }catch (IllegalMonitorStateException e){
            e.printStackTrace();
        }
        boolean remove = queue.remove(gift);
        // With code 1 the removed notice itself, not the new head, is sent and the state returns
        // to BUSINESS; any other code leaves the IDEL state that resumeGift set.
        if(remove&&code==1){
            queueState = STATES.BUSINESS;
            eventBus.c(new EventTypeMsg(gift, 0));

        }
        return remove;
    }
}

public static void resumeGift(int code){
    rectifyQueueState = true;
    queueState = STATES.IDEL;
    // With A and B queued, resumeGift(1) removes A and sends A, while resumeGift(0) removes A
    // silently, and the next offer then sends the new head, B.
    if(ss.getIndex()>0){
        ss.removeGift(ss.getNext(),code);
    }
}
}
