package unnamed;

/**
 * Chat room callbacks. Each names the room it applies to, and messages arrive in batches as
 * arrays.
 */
public abstract interface RoomMessageListener {

	/**
	 * 当聊天室消息
	 *
	 * @param roomId
	 * @param messages
	 */
	public abstract void onRecvRoomMessage(String roomId, RoomMessage[] messages);

	/**
	 * 当大聊天室消息
	 * @param roomId
	 * @param bigRoomMessages 大聊天室消息
	 */
	public abstract void onRecvBigRoomMessage(String roomId, BigRoomMessage[] bigRoomMessages);

	/**
	 * 当聊天室更新在线人数时
	 * @param roomId
	 * @param count
	 */
	public abstract void onUpdateOnlineCount(String roomId ,int count);

	/**
	 * 当用户在线状态改变时
	 *
	 * @param user         更新的用户
	 * @param updateType 更新类型
	 * @param roomId 聊天室ID
	 */
	public abstract void onUserUpdate(RoomUser[] user, int updateType ,String roomId);


}
