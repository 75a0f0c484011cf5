/*
 * Holds one network quality sample: an action label, a type, a delay, a packet-loss count and a
 * readable rating text. setNetState turns a delay into that text by counting thresholds, while
 * setDelay stores the raw delay on its own, so the two fields are set by separate calls.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sskt.base.R;

public class NetStatus {
	private String action = "netStatus";
	private String netState = LogUtil.getString(R.string.cc_netStatus_general);
	private int type;
	private int delay = 0;
	private int packetLost = 0;
	public static ChangeQuickRedirect changeQuickRedirect;
	
	public NetStatus() {
		
	}

	public String getAction() {
		return action;
	}
	
	public int getDelay() {
		return delay;
	}

	public String getNetState() {
		return netState;
	}
	
	public int getPacketLost() {
		return packetLost;
	}
	
	public int getType() {
		return type;
	}

	public void setAction(String action) {
		this.action = action;
	}
	
	public void setDelay(int delay) {
		this.delay = delay;
	}
	

	public void setNetState(int delay) {
		final Object[] object = new Object[]{delay};
		// When PatchProxy reports the call as supported through changeQuickRedirect, the method
		// returns at once and the rating stays unchanged.
		if (PatchProxy.proxy(object, this, changeQuickRedirect, false, 670, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		int netStateStr;
		// the more thresholds the delay falls below, the better the rating
		switch ((delay < 1000 ? 1 : 0) +(delay < 800 ? 1 : 0) + (delay < 500 ? 1 : 0) + (delay < 200 ? 1 : 0) + (delay < 0 ? 1 : 0)) {
		// The sum runs from 0 to 5, and 5 needs every test to pass, which only a negative delay
		// does; for example, delay 300 counts 3 and rates good, while delay 900 counts 1 and rates
		// bad.
		case 5:
            netStateStr = R.string.cc_netStatus_supper_good;
            break;
		case 4:
            netStateStr = R.string.cc_netStatus_very_good; 
            break;
		case 3:
			netStateStr = R.string.cc_netStatus_good;
			break;
			
		case 2:
			netStateStr = R.string.cc_netStatus_general;
			break;
			
		case 1:
			netStateStr = R.string.cc_netStatus_bad;
			break;
			
		case 0:
			netStateStr = R.string.cc_netStatus_very_bad;
			break;
			
		default:
			return;
		}
		this.netState = LogUtil.getString(netStateStr);
	}
	
	public void setPacketLost(int packetLost) {
		this.packetLost = packetLost;
	}
	
	public void setType(int type) {
		this.type = type;
	}

}
