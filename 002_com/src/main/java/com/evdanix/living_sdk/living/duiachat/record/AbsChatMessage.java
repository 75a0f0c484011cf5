/*
 * Abstract chat message that carries rich text, plain text, a time, the sender's id and name, and
 * a UserInfo. Equality and hashing depend only on the message text and the sender id.
 */
package com.evdanix.living_sdk.living.duiachat.record;

import com.gensee.routine.UserInfo;

public abstract class AbsChatMessage {

	public String rich;
	public String msg;
	public long time;
	public long mSendID;
	public String mSendName;
	public UserInfo userInfo;
	public String getRich() {
		return rich;
	}
	public void setRich(String rich) {
		this.rich = rich;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public long getmSendID() {
		return mSendID;
	}
	public void setmSendID(long mSendID) {
		this.mSendID = mSendID;
	}
	public String getmSendName() {
		return mSendName;
	}
	public void setmSendName(String mSendName) {
		this.mSendName = mSendName;
	}
	/**
	 * Two messages are equal only when they share the same concrete class, have equal msg (two
	 * nulls count as equal) and have the same mSendID. Rich text, time, name and userInfo are
	 * ignored, so the same text sent twice by one sender compares equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AbsChatMessage other = (AbsChatMessage) obj;
		if (msg == null) {
			if (other.msg != null)
				return false;
		} else if (!msg.equals(other.msg))
			return false;

		if (mSendID != other.mSendID) {
			return false;
		}

		return true;
	}
	/**
	 * Combines only msg and mSendID, with the usual 31 multiplier, so it agrees with equals. The
	 * long id is folded by XOR-ing its high and low 32 bits before the int cast.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((msg == null) ? 0 : msg.hashCode());

		result = prime * result + (int) (mSendID ^ (mSendID >>> 32));

		return result;
	}
	public UserInfo getUserInfo() {
		return userInfo;
	}
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
}
