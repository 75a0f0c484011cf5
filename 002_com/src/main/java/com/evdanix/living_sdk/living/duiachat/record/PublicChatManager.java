/*
 * Single shared ChatManager instance for public chat, created lazily on the first getIns call.
 */
package com.evdanix.living_sdk.living.duiachat.record;

public class PublicChatManager extends ChatManager{
	private static PublicChatManager publicChatManager = null;
	public static PublicChatManager getIns() {
		
		// Locking on the class on every call means concurrent first calls still create only one
		// instance.
		synchronized (PublicChatManager.class)  {
			if (publicChatManager == null) {
				publicChatManager = new PublicChatManager();
			}
		}
		
		return publicChatManager;
	}
	
}
