/*
 * Serializes gift notices for display: producers add gifts to one shared queue capped at 150
 * items, and the head of the queue is announced on the default EventBus as an EventTypeMsg.
 * queueState marks whether a notice is showing; the first gift offered while IDEL switches it to
 * BUSINESS and is posted at once. When a notice ends, resumeGift drops the head and, given a count
 * of 1, posts again.
 */
package com.evdanix.living_sdk.living.emotion;

import com.evdanix.living_sdk.living.view.EventTypeMsg;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

import org.greenrobot.eventbus.EventBus;

/**
 * 礼物通知队列处理
 *
 */
public class LivingGiftNoticeManager {
	static StackBasket ss;

	public static STATES queueState = STATES.IDEL;
	public static boolean rectifyQueueState = false;

	private static EventBus eventBus;

	static {
		load();
	}

	public enum STATES{
		IDEL,BUSINESS
	}

	private static final void load(){
		queue = new LinkedBlockingDeque<>();
		ss = new StackBasket();
		eventBus = EventBus.getDefault();
	}

	public static void produceGift(NoticeGift gift){
		ss.offerGift(gift);
	}

	public static void resumeGift(int count){
		rectifyQueueState = true;
		queueState = STATES.IDEL;
		if(ss.getIndex() > 0){
			NoticeGift next = ss.getNext();
			ss.removeGift(next,count);
		}
	}

	/**
	 * 篮子
	 */
	static class StackBasket{

		/**
		 * 往篮子里面放
		 * @param gift
		 */
		public synchronized void offerGift(NoticeGift gift){
			try {
				// Blocks the producer while the queue holds 150 gifts, until removeGift wakes it.
				while(queue.size() == 150){
					wait();
				}
				notify();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (IllegalMonitorStateException i) {
				i.printStackTrace();
			}
			queue.offer(gift);
			// While busy, offers post nothing until resumeGift has set rectifyQueueState; after
			// that every offer reposts the current head.
			if(queueState == STATES.IDEL){
				queueState = STATES.BUSINESS;
				eventBus.post(new EventTypeMsg(getNext(),0));
			}else {
				if(rectifyQueueState){
					NoticeGift next = getNext();
					eventBus.post(new EventTypeMsg(next,0));
				}
			}
		}

		public NoticeGift getNext(){
			// Not synchronized; returns the head without removing it, or null on an empty queue.
			return queue.peek();
		}

		/**
		 * 篮子里面的礼物数量
		 */
		public synchronized int getIndex(){
			return queue.size();
		}

		/**
		 * 从篮子里面移除指定礼物
		 */
		public synchronized boolean removeGift(NoticeGift gift,int count){

			try {
				while(queue.size() == 0){
					wait();
				}
				notify();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (IllegalMonitorStateException i) {
				i.printStackTrace();
			}

			// NoticeGift does not override equals, so this removes that same object; with count 1
			// the removed gift itself is posted and the state returns to BUSINESS.
			boolean result = queue.remove(gift);
			if(result){
				if(count == 1){
					queueState = STATES.BUSINESS;
					eventBus.post(new EventTypeMsg(gift,0));
				}
			}
			return result;
		}
	}

	private static BlockingQueue<NoticeGift> queue;

	public static class NoticeGift{
		String id;
		String sendName;
		String img_url;
		String giftText;

		public NoticeGift(String id, String sendName, String img_url, String giftText) {
			this.id = id;
			this.sendName = sendName;
			this.img_url = img_url;
			this.giftText = giftText;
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
}
