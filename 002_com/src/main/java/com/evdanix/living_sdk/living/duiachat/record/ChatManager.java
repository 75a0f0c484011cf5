/*
 * Keeps a list of chat messages behind the inherited read-write lock mLock. Messages are filtered
 * on add, and reads hand out copies.
 */
package com.evdanix.living_sdk.living.duiachat.record;

import com.evdanix.living_sdk.living.util.LivingUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatManager extends AbstractChatManager{
	private List<AbsChatMessage> chatMsgList = new ArrayList<AbsChatMessage>();
	public void addMsg(AbsChatMessage chatMsg){
		mLock.writeLock().lock();
		try{
			// A message whose text LivingUtils.checkChatByNet reports as true is dropped; only the
			// others are stored.
			if (!LivingUtils.checkChatByNet(chatMsg.getMsg())) {
				chatMsgList.add(chatMsg);
			}
			
		} finally{
			mLock.writeLock().unlock();
		}
	}
	
	public List<AbsChatMessage> getMsgList(){
		mLock.readLock().lock();
		try{
			// Returns a snapshot copy, so callers can iterate it without holding the lock while
			// addMsg or clearAll run.
			return new ArrayList<AbsChatMessage>(chatMsgList);
		} finally{
			mLock.readLock().unlock();
		}
	}
	
	public void clearAll(){
		mLock.writeLock().lock();
		try{
			chatMsgList.clear();
		} finally{
			mLock.writeLock().unlock();
		}
	}
}
