/*
 * Holds the string settings for an upload: access id, callback, directory, expiry, host, policy,
 * signature and a CDN URL. Each field has a plain getter and setter with no checks, so any field
 * stays null until it is set.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;

public class OssUploadConfig {
	 /**
	  * Public, static and mutable, so it is shared across all instances, unlike the per-instance
	  * fields below.
	  */
	 public  static ChangeQuickRedirect changeQuickRedirect;
	private String accessid;
	private String callback;
	private String dir;
	private String expire;
	private String host;
	private String policy;
	private String signature;
	/**
	 * The accessors are named getnMediaCDNUrl and setnMediaCDNUrl, matching this field name with
	 * its leading lowercase n.
	 */
	private String nMediaCDNUrl;
 
	public String getAccessid() {
		return accessid;
	}
	public String getCallback() {
		return callback;
	}
	public String getDir() {
		return dir;
	}
	public String getExpire() {
		return expire;
	}
	public String getHost() {
		return host;
	}
	public String getPolicy() {
		return policy;
	}
	public String getSignature() {
		return signature;
	}
	public String getnMediaCDNUrl() {
		return nMediaCDNUrl;
	}
	public void setAccessid(String accessid) {
		this.accessid = accessid;
	}
	public void setCallback(String callback) {
		this.callback = callback;
	}
	public void setDir(String dir) {
		this.dir = dir;
	}
	public void setExpire(String expire) {
		this.expire = expire;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public void setPolicy(String policy) {
		this.policy = policy;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public void setnMediaCDNUrl(String nMediaCDNUrl) {
		this.nMediaCDNUrl = nMediaCDNUrl;
	}
}
